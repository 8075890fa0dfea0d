/*
 * Image that can draw a second skin drawable over itself, centred at that drawable's minimum size
 * and tinted with a colour that switches between white and red every half second. act runs the
 * switch timer whether or not flashing is on, and setFlashing only decides whether draw paints the
 * overlay. The flash index is only stored and returned here.
 */
package com.braveno.dashrun.game;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class FlashingImage extends Image {
    private static com.badlogic.gdx.graphics.Color flashColor = com.badlogic.gdx.graphics.Color.valueOf("#e74c3c");

    private float timer;
    private int flashIndex;

    private com.badlogic.gdx.graphics.Color currentColor = com.badlogic.gdx.graphics.Color.WHITE;
    private boolean flashing;
    private com.badlogic.gdx.scenes.scene2d.utils.Drawable flashRegion;

    public FlashingImage(Skin skin, String name, String flashRegionName) {
        super(skin, name);
        flashRegion = skin.getDrawable(flashRegionName);
    }

    public void setFlashIndex(int flashIndex) {
        this.flashIndex = flashIndex;
    }

    public void setFlashing(boolean value) {
        flashing = value;
    }

    public boolean isFlashing() {
        return flashing;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The timer keeps any time past 0.5 seconds, so the switches stay on a steady half-second
        // rhythm; for example, 0.45 plus a delta of 0.1 gives 0.55, which switches the colour and
        // leaves 0.05.
        if ((timer += delta)  > 0.5f) {
            timer -= 0.5f;
            // A reference comparison is enough here because currentColor only ever holds the WHITE
            // constant or flashColor.
            currentColor = (currentColor == com.badlogic.gdx.graphics.Color.WHITE) ? flashColor : com.badlogic.gdx.graphics.Color.WHITE;
        }
    }

    public int getFlashIndex() {
        return this.flashIndex;
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if (flashing) {
            if (flashRegion != null) {
                float width = flashRegion.getMinWidth();
                float height = flashRegion.getMinHeight();
                // Centres the overlay in the image; for example, an image 100 wide with an overlay
                // 40 wide puts the overlay at getX() + 30.
                float x = getX() + (getWidth() - width) / 2;
                float y = getY() + (getHeight() - height) / 2;

                batch.setColor(currentColor);
                flashRegion.draw(batch, x, y, width, height);
            }
        }
    }
}
