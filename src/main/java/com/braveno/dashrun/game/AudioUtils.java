/*
 * Plays and stops sounds and music fetched by name from the shared asset store, at a volume equal
 * to the current volume divided by its maximum. Playback is skipped when the "sound" or "music"
 * setting is false, and both settings default to true. Any exception, such as an asset that is not
 * loaded, is logged under the "AudioUtils" tag and not thrown to the caller.
 */
package com.braveno.dashrun.game;

import com.braveno.core.GameServices;

public class AudioUtils {
    public static void playSound(String name) {
        if (!GameServices.settings.getBoolean("sound", true))
            return;
        try {
            com.badlogic.gdx.audio.Sound sound = GameServices.assets.get(name, com.badlogic.gdx.audio.Sound.class);
            if (sound != null) {
                sound.play(GameServices.volume.getVolume() / GameServices.volume.getMaxVolume());
            }
        } catch(Exception e) {
            com.badlogic.gdx.Gdx.app.error("AudioUtils", e.getMessage(), e);
        }
    }

    public static void playMusic(String name, boolean loop) {
        if (!GameServices.settings.getBoolean("music", true))
            return;
        try {
            com.badlogic.gdx.audio.Music music = GameServices.assets.get(name, com.badlogic.gdx.audio.Music.class);
            // Music starts only when it is not already playing, so a repeated call doesn't restart
            // the track; this also means volume and looping aren't updated for a track that is
            // already playing.
            if (!music.isPlaying()) {
                music.setVolume(GameServices.volume.getVolume() / GameServices.volume.getMaxVolume());
                music.setLooping(loop);
                music.play();
            }
        } catch(Exception e) {
            com.badlogic.gdx.Gdx.app.error("AudioUtils", e.getMessage(), e);
        }
    }

    public static void stopMusic(String name) {
        try {
            com.badlogic.gdx.audio.Music music = GameServices.assets.get(name, com.badlogic.gdx.audio.Music.class);
            // stopMusic doesn't check the music setting, so a track can still be stopped after
            // music has been turned off.
            if (music.isPlaying()) {
                music.stop();
            }
        } catch(Exception e) {
            com.badlogic.gdx.Gdx.app.error("AudioUtils", e.getMessage(), e);
        }
    }
}
