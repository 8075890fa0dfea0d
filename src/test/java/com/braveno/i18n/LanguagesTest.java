/*
 * Checks Languages.forLocale's matching, Localizer's message lookup and number formatting, and
 * FontFactory's choice of font by language.
 */
package com.braveno.i18n;

import static org.junit.Assert.*;

import com.braveno.core.GameServices;
import com.braveno.dashrun.game.FontFactory;
import com.braveno.screen.Host;

import java.util.Locale;

import org.junit.Test;

public class LanguagesTest {
	@Test
	public void theLocalePicksItsLanguageElseEnglish() {
		for (Locale locale : new Locale[] {Locale.ENGLISH, Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, Locale.JAPANESE}) {
			assertEquals(locale, Languages.forLocale(locale).getLocale());
		}
		// German has no match and falls back to English. Locale.JAPAN matches Japanese by
		// language, while zh-HK matches neither Chinese and gets English.
		assertEquals(Locale.ENGLISH, Languages.forLocale(Locale.GERMAN).getLocale());
		assertEquals(Locale.JAPANESE, Languages.forLocale(Locale.JAPAN).getLocale());
		assertEquals(Locale.ENGLISH, Languages.forLocale(new Locale("zh", "HK")).getLocale());
	}

	@Test
	public void textsComeFromTheMessagesAndMetersFormatsItsNumber() throws Exception {
		Host.start();
		assertEquals("Game Over", Localizer.translate("game_over"));
		assertEquals("12 m", Localizer.translate("meters", 12));
		// Asking in Japanese for click_to_jump gives "Tap to jump", the English text.
		assertEquals("Tap to jump", Localizer.translate("click_to_jump", Languages.forLocale(Locale.JAPANESE)));
	}

	@Test
	public void simplifiedChineseGetsItsOwnFont() {
		// GameServices.language is global, so it is saved and put back in finally for later tests.
		Language saved = GameServices.language;
		try {
			GameServices.language = Languages.forLocale(Locale.SIMPLIFIED_CHINESE);
			// Simplified Chinese gets zhf.ttf, while traditional Chinese gets Oduda-Bold.otf.
			assertEquals("zhf.ttf", FontFactory.createParameter(32).fontFileName);
			GameServices.language = Languages.forLocale(Locale.TRADITIONAL_CHINESE);
			assertEquals("Oduda-Bold.otf", FontFactory.createParameter(80).fontFileName);
			// The size passed in, 80, becomes the font parameters' size.
			assertEquals(80, FontFactory.createParameter(80).fontParameters.size);
		} finally {
			GameServices.language = saved;
		}
	}
}
