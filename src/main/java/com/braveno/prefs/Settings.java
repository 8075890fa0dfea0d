/*
 * Typed get and put for int and boolean settings, plus flush to persist them.
 */
package com.braveno.prefs;

public interface Settings {
	void flush();
	boolean getBoolean(String key, boolean defaultValue);
	int getInt(String key, int defaultValue);
	void putInt(String key, int value);
	void putBoolean(String key, boolean value);
}
