package com.braveno.dashrun.game;

import com.badlogic.gdx.graphics.m;
import com.braveno.core.GameServices;

import java.util.Locale;

public class FontFactory {
    public static com.badlogic.gdx.graphics.g2d.freetype.c.a createParameter(int size) {
        com.badlogic.gdx.graphics.g2d.freetype.c.a param = new com.badlogic.gdx.graphics.g2d.freetype.c.a();

        // Simplified Chinese gets its own font file; every other language uses the other font.
        param.b = Locale.SIMPLIFIED_CHINESE.equals(GameServices.language.getLanguage()) ?
                "zhf.ttf" : "Oduda-Bold.otf";

        param.c.a_4 = size;
        param.c.c_3 = com.badlogic.gdx.graphics.g2d.freetype.a.c.Full;
        // Only ASCII letters and digits are listed; punctuation is not in this string.
        param.c.p = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";

        param.c.u = m.a.Linear;
        param.c.v = m.a.Linear;

        param.c.w = true;

        return param;
    }
}
