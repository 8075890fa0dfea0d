package com.braveno.i18n;

import com.braveno.core.GameContext;

public class Localizer {
	/**
	 * Without an explicit language this uses GameContext.language; the varargs forms format the
	 * message with args.
	 */
	public static String translate(String key){
		return translate(key, GameContext.language);
	}

	public static String translate(String key, Language lang){
		return lang.getBundle().get(key);
	}

	public static String translate(String key, Language lang, Object... args){
		return lang.getBundle().format(key, args);
	}

	public static String translate(String key, Object... args){
		return translate(key, GameContext.language, args);
	}
}
