/*
 * Keeps settings in an in-memory string map that subclasses back with a file, with Preferences, or
 * with both. At construction the file's key=value lines are read first and every preference is
 * overlaid after, so a preference wins on a duplicate key. Puts change the map and, with
 * autoFlush, write storage at once. flush prefers the file and clears the preferences after a
 * successful write; it falls back to preferences when there is no file or the write fails.
 * Booleans are stored as "1" or "0".
 */
package com.braveno.prefs;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.StreamUtils;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class BaseSettings implements Settings{
	private FileHandle file;
	private Preferences preferences;
	private ObjectMap<String, String> values;
	private boolean autoFlush;

	/**
	 * getFile and getPreferences are called from this constructor before any subclass field is
	 * initialised, so their implementations must not depend on subclass instance state.
	 */
	public BaseSettings(boolean autoFlush){
		this.file = this.getFile();
		this.preferences = this.getPreferences();
		this.values = new ObjectMap<String, String>(16);
		this.autoFlush = autoFlush;

		this.load();
	}

	private void load(){
		if(this.file != null){
			BufferedReader reader = null;
			// Any read error, including a missing file, is swallowed, and the entries read before
			// it are kept.
			try {
				reader = this.file.reader(256, "utf-8");

				String line;
				while ((line = reader.readLine()) != null) {
					// The line is split on the first '=', so "a=b=c" stores key "a" with value
					// "b=c"; lines without '=' are skipped and nothing is trimmed.
					int i = line.indexOf('=');
					if (i >= 0) {
						String k = line.substring(0, i);
						String v = line.substring(i + 1);
						this.values.put(k, v);
					}
				}
			}catch(Exception ex){
				//ignore.
			}finally{
				StreamUtils.closeQuietly(reader);
			}
		}

		// load values from the preferences.
		if(this.preferences != null){
			Map<String, ?> map = this.preferences.get();
			if(map != null){
				if(map.isEmpty()) return;
				Set<? extends Map.Entry<String, ?>> entrySet = map.entrySet();
				for(Map.Entry<String, ?> entry : entrySet){
					// Null values are skipped; every other value is stored as its string form, so
					// the integer 5 becomes "5".
					if(entry.getValue() != null)
						this.values.put(entry.getKey(), String.valueOf(entry.getValue()));
				}
			}
		}
	}

	protected abstract FileHandle getFile();
	protected abstract Preferences getPreferences();

	@Override
	public void flush() {
		if(this.file != null){
			try {
				StringBuilder sb = new StringBuilder(256);
				Iterator<ObjectMap.Entry<String, String>> itor = this.values.entries().iterator();
				while(itor.hasNext()){
					ObjectMap.Entry<String, String> entry = itor.next();
					// Writes one line per entry in ObjectMap iteration order, which follows
					// hashing rather than insertion.
					sb.append(entry.key).append('=').append(entry.value).append('\n');
				}

				// Drops the newline after the last entry; with no entries the file is emptied.
				sb.setLength(Math.max(0, sb.length() - 1));
				this.file.writeString(sb.toString(), false, "utf-8");

				//reset the preferences as well.
				if(this.preferences != null){
					// Once the file holds every value, the preferences are emptied; because load
					// applies preferences last, stale copies would otherwise override the file.
					this.preferences.clear();
					this.preferences.flush();
				}
				return;
			}catch(Exception ex){
				//ignore the error and fall back to the preferences.
			}
		}

		//write the values into the preferences.
		if(this.preferences == null){
			// This is reached only when there are no preferences and either there is no file or
			// writing it failed.
			throw new GdxRuntimeException("local database flush failed: didn't find the file or preferences.");
		}

		// Clearing first ensures that keys removed from the map also leave the stored preferences.
		this.preferences.clear();
		Iterator<ObjectMap.Entry<String, String>> itor = this.values.entries().iterator();
		while(itor.hasNext()) {
			ObjectMap.Entry<String, String> entry = itor.next();
			this.preferences.putString(entry.key, entry.value);
		}

		this.preferences.flush();
	}

	@Override
	public boolean getBoolean(String key, boolean defaultValue){
		String s = this.getString(key);
		// Only "1" counts as true; "0", "true" or any other stored text gives false.
		if(s != null) return "1".equals(s);
		return defaultValue;
	}

	@Override
	public int getInt(String key, int defaultValue){
		String s = this.getString(key);
		// Non-numeric text throws NumberFormatException instead of returning the default.
		if(s != null) return Integer.parseInt(s);
		return defaultValue;
	}

	public String getString(String key){
		return this.getString(key, null);
	}

	public String getString(String key, String defaultValue) {
		String s = this.values.get(key);
		if(s != null) return s;
		return defaultValue;
	}

	@Override
	public void putBoolean(String key, boolean value) {
		this.putString(key, value ? "1" : "0");
	}

	@Override
	public void putInt(String key, int value) {
		this.putString(key, String.valueOf(value));
	}

	public void putString(String key, String v){
		// A null value deletes the key, so the next flush drops it from storage.
		if(v == null) this.values.remove(key);
		else this.values.put(key, v);
		// With autoFlush, every put rewrites the whole file or the whole preference set.
		if(this.autoFlush) this.flush();
	}
}
