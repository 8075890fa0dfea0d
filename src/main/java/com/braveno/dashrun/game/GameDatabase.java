package com.braveno.dashrun.game;

import com.badlogic.gdx.n;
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
    protected com.badlogic.gdx.c.a getFile() {
        return com.badlogic.gdx.g.e.c("com.braveno.dashrun/data.db");
    }

    @Override
    protected n getPreferences() {
        return com.badlogic.gdx.g.a.a("com.braveno.dashrun.data");
    }
}
