package com.braveno.i18n;

import com.badlogic.gdx.utils.Array;

import java.util.Locale;

public class Languages {
	private static Array<Language> languages = new Array<Language>(4);
	private static final Language defaultLanguage = new LanguageOption(1, "EN", Locale.ENGLISH);

	static{
		languages.add(defaultLanguage);
		languages.add(new LanguageOption(2, "中文", Locale.SIMPLIFIED_CHINESE));
		languages.add(new LanguageOption(3, "中文繁体", Locale.TRADITIONAL_CHINESE));
		languages.add(new LanguageOption(4, "日本語", Locale.JAPANESE));
	}

	public static Language getCurrent(){
		return forLocale(Locale.getDefault());
	}

	public static Language forLocale(Locale locale){
		for(int i = 0;i < languages.size;++i){
			Language lang = languages.get(i);
			// An exact Locale match, or the same language where the option names no country:
			// ja_JP picks JAPANESE ("ja"), zh_HK falls back to English; a null locale throws.
			if(locale.equals(lang.getLocale()) || lang.getLocale().getCountry().isEmpty() && locale.getLanguage().equals(lang.getLocale().getLanguage())){
				return lang;
			}
		}

		return defaultLanguage;
	}
}
