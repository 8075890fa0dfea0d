/*
 * Describes a selectable language by its locale and the message bundle it supplies.
 */
package com.braveno.i18n;

import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

public interface Language {
	Locale getLocale();
	I18NBundle getBundle();
}
