/*
 * Pairs a locale with a numeric code and a display label. The i18n/message bundle for that locale
 * is loaded on the first getBundle call and cached for later calls.
 */
package com.braveno.i18n;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

public class LanguageOption implements Language {
	private int code;
	private Locale locale;
	private String label;
	private I18NBundle bundle;

	public LanguageOption(int code, String label, Locale locale){
		this.code = code;
		this.label = label;
		this.locale = locale;
	}

	@Override
	public Locale getLocale() {
		return locale;
	}

	@Override
	public I18NBundle getBundle(){
		if(this.bundle == null){
			this.bundle = I18NBundle.createBundle(Gdx.files.internal("i18n/message"), locale, "utf-8");
		}
		return this.bundle;
	}
}
