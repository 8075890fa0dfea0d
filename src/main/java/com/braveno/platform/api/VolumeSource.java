/*
 * Exposes a current and a maximum volume as floats, both taken from the platform.
 */
package com.braveno.platform.api;

public interface VolumeSource {
	public float getVolume();
	public float getMaxVolume();
}
