package com.braveno.stub;

import com.braveno.platform.api.VolumeSource;

/**
 * Stand-in for the device volume on the desktop: a fixed level out of a maximum.
 */
public class StandInVolume implements VolumeSource {
	private final float volume, maxVolume;

	public StandInVolume(float volume, float maxVolume) {
		this.volume = volume;
		this.maxVolume = maxVolume;
	}

	@Override
	public float getVolume() {
		return volume;
	}

	@Override
	public float getMaxVolume() {
		return maxVolume;
	}
}
