package com.braveno.dashrun.game;

import com.badlogic.gdx.Preferences;
import com.braveno.prefs.BaseSettings;

/**
 * BaseSettings backed by a file at "com.braveno.dashrun/data.db" and a preferences set named
 * "com.braveno.dashrun.data".
 */
public class GameDatabase extends BaseSettings {
    public GameDatabase(boolean autoFlush) {
        super(autoFlush);
    }

    @Override
    protected com.badlogic.gdx.files.FileHandle getFile() {
        return com.badlogic.gdx.Gdx.files.external("com.braveno.dashrun/data.db");
    }

    @Override
    protected Preferences getPreferences() {
        return com.badlogic.gdx.Gdx.app.getPreferences("com.braveno.dashrun.data");
    }
}
