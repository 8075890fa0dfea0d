/*
 * Builds FreeType loader parameters for a font of the given pixel size, with full hinting and
 * linear filtering. It chooses "zhf.ttf" when the language service reports the simplified Chinese
 * locale and "Oduda-Bold.otf" otherwise.
 */
package com.braveno.dashrun.game;

import com.badlogic.gdx.graphics.Texture;
import com.braveno.core.GameServices;

import java.util.Locale;

public class FontFactory {
    public static com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader.FreeTypeFontLoaderParameter createParameter(int size) {
        com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader.FreeTypeFontLoaderParameter param = new com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader.FreeTypeFontLoaderParameter();

        param.fontFileName = Locale.SIMPLIFIED_CHINESE.equals(GameServices.language.getLocale()) ?
                "zhf.ttf" : "Oduda-Bold.otf";

        param.fontParameters.size = size;
        param.fontParameters.hinting = com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.Hinting.Full;
        // Only ASCII letters and digits are rendered up front; with incremental set, any other
        // glyph is rendered when it is first drawn.
        param.fontParameters.characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";

        param.fontParameters.minFilter = Texture.TextureFilter.Linear;
        param.fontParameters.magFilter = Texture.TextureFilter.Linear;

        param.fontParameters.incremental = true;

        return param;
    }
}
