/*
 * Click listener that plays "click.mp3" on each touch down and briefly bounces the touched actor:
 * it scales up by 0.2 over 0.2 seconds and then back. Normal click handling is left to
 * ClickListener.
 */
package com.braveno.dashrun.game;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ClickBounceListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    @Override
    public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
        AudioUtils.playSound("click.mp3");

        Actor target = event.getListenerActor();
        // The bounce starts only when the actor has no running actions, so rapid taps don't stack
        // bounces or take an already enlarged scale as the base; for example, scale 1 goes to 1.2
        // and back to 1.
        if (!target.hasActions()) {
            final float scaleX = target.getScaleX();
            final float scaleY = target.getScaleY();
            final float scaleSpeed = 0.2f;

            target.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(scaleX + scaleSpeed, scaleY + scaleSpeed, scaleSpeed),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(scaleX, scaleY, scaleSpeed)));
        }

        // Returning the superclass result keeps ClickListener's press tracking, so its click
        // detection still works.
        return super.touchDown(event, x, y, pointer, button);
    }
}
