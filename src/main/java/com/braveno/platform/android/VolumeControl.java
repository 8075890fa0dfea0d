/*
 * Reports the music stream's current and maximum volume from the Android AudioManager as step
 * counts widened to float. Dividing the current value by the maximum gives a 0-to-1 level; for
 * example, 7 of 15 gives about 0.47.
 */
package com.braveno.platform.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.braveno.platform.api.VolumeSource;

@SuppressLint("WrongConstant")
public class VolumeControl implements VolumeSource {
	private AndroidApplication activity;
	private AudioManager audioManager;


	public VolumeControl(AndroidApplication activity){
		this.activity = activity;
		// The audio service is looked up once and reused for every query.
		this.audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
	}

	@Override
	public float getVolume() {
		return this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	@Override
	public float getMaxVolume() {
		return this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

}
