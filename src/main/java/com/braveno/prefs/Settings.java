package com.braveno.prefs;

/**
 * String-keyed settings store; flush writes the current values to persistent storage.
 */
public interface Settings {
	void flush();
	boolean getBoolean(String key, boolean b);
	int getInt(String prefix, int defaultValue);
	void putInt(String key, int value);
	void putBoolean(String key, boolean value);
}
