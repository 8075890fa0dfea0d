/*
 * Loads key=value properties from the internal file lw.properties once, at construction, into a
 * string map. The getters then read that map and return a default when a key is absent. Booleans
 * are parsed with Boolean.parseBoolean, and arrays split the raw value on commas.
 */
package com.braveno.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.PropertiesUtils;
import com.badlogic.gdx.utils.StreamUtils;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.Reader;

public class GameConfig {
	private ObjectMap<String, String> entries;

	public GameConfig(){
		this.entries = new ObjectMap<String, String>();

		//load the `lw.properties` file.
		FileHandle file= Gdx.files.internal("lw.properties");
		// When the file is missing, the map stays empty and every getter returns its default.
		if(file.exists()){
			Reader r = file.reader("utf-8");
			try{
				PropertiesUtils.load(this.entries, r);
			}catch(Exception ex){
				// Read or parse failures are rethrown unchecked, so construction fails instead of
				// running with half the settings.
				throw new GdxRuntimeException(ex);
			}finally {
				StreamUtils.closeQuietly(r);
			}
		}
	}

	public String getString(String key, String defaultValue) {
		String s = this.entries.get(key);
		if(s != null) return s;
		return defaultValue;
	}

	public boolean getBoolean(String key){
		return this.getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean defaultValue){
		String s = this.getString(key);
		// Any text other than "true" (case ignored) gives false; for example, "yes" gives false.
		if(s != null) return Boolean.parseBoolean(s);
		return defaultValue;
	}

	public String[] getStringArray(String key, String[] defaultValue){
		String s = this.getString(key);
		if(s == null) return defaultValue;
		// No trimming is done, so "a, b" yields "a" and " b".
		return s.split(",");
	}

	public String getString(String key){
		return this.getString(key, null);
	}

	public String[] getStringArray(String key){
		return this.getStringArray(key, null);
	}
}
