package com.braveno.i18n;

import com.braveno.core.GameServices;

public class Localizer {
	/**
	 * Without an explicit language this uses GameServices.language; the varargs forms format the
	 * message with args.
	 */
	public static String translate(String key){
		return translate(key, GameServices.language);
	}

	public static String translate(String key, Language lang){
		return lang.getBundle().get(key);
	}

	public static String translate(String key, Language lang, Object... args){
		return lang.getBundle().format(key, args);
	}

	public static String translate(String key, Object... args){
		return translate(key, GameServices.language, args);
	}
}
