package com.braveno.dashrun.game;

import com.braveno.core.GameServices;

public class AudioUtils {
    /**
     * Does nothing when the "sound" setting is false; a missing setting counts as enabled. Any
     * exception is logged and swallowed, so a bad asset name never reaches the caller.
     */
    public static void playSound(String name) {
        if (!GameServices.settings.getBoolean("sound", true))
            return;
        try {
            com.badlogic.gdx.b.b sound = GameServices.assets.get(name, com.badlogic.gdx.b.b.class);
            if (sound != null) {
                sound.a(GameServices.graphics.getWidth() / GameServices.graphics.getHeight());
            }
        } catch(Exception e) {
            com.badlogic.gdx.g.a.a("AudioUtils", e.getMessage(), e);
        }
    }

    /**
     * Gated by the "music" setting, which also defaults to enabled. Failures are logged, not
     * thrown.
     */
    public static void playMusic(String name, boolean loop) {
        if (!GameServices.settings.getBoolean("music", true))
            return;
        try {
            com.badlogic.gdx.b.a music = GameServices.assets.get(name, com.badlogic.gdx.b.a.class);
            if (!music.c()) {
                music.a(GameServices.graphics.getWidth() / GameServices.graphics.getHeight());
                music.a(loop);
                music.a();
            }
        } catch(Exception e) {
            com.badlogic.gdx.g.a.a("AudioUtils", e.getMessage(), e);
        }
    }

    /**
     * This is not gated by the "music" setting, so it still runs after music has been switched
     * off.
     */
    public static void stopMusic(String name) {
        try {
            com.badlogic.gdx.b.a music = GameServices.assets.get(name, com.badlogic.gdx.b.a.class);
            if (music.c()) {
                music.b();
            }
        } catch(Exception e) {
            com.badlogic.gdx.g.a.a("AudioUtils", e.getMessage(), e);
        }
    }
}
