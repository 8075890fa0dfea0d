package com.braveno.dashrun.game;

import com.badlogic.gdx.scenes.scene2d.b_2;

/**
 * Plays "click.mp3" on every press. The bounce starts only when the target has no running actions,
 * so rapid taps never stack, and both steps use the scale read before the press.
 */
public class ClickBounceListener extends com.badlogic.gdx.scenes.scene2d.b.e {
    @Override
    public boolean touchDown(com.badlogic.gdx.scenes.scene2d.f event, float x, float y, int pointer, int button) {
        AudioUtils.playSound("click.mp3");

        b_2 target = event.d();
        if (!target.hasActions()) {
            final float scaleX = target.getScaleX();
            final float scaleY = target.getScaleY();
            final float scaleSpeed = 0.2f;

            target.addAction(com.badlogic.gdx.scenes.scene2d.a.a.a(
                    com.badlogic.gdx.scenes.scene2d.a.a.b(scaleX + scaleSpeed, scaleY + scaleSpeed, scaleSpeed),
                    com.badlogic.gdx.scenes.scene2d.a.a.b(scaleX, scaleY, scaleSpeed)));
        }

        return super.touchDown(event, x, y, pointer, button);
    }
}
