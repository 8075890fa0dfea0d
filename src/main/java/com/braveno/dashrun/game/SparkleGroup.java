/*
 * Actor that owns a fixed number of sparkle images and acts on and draws them itself, instead of
 * adding them to the stage. Each sparkle is placed at a random point inside the group's bounds at
 * scale 0.6 and full alpha. It then shrinks to nothing and fades out over a random 0.6 to 1.5
 * seconds. After drawing, any sparkle whose action has finished is reset at a new random point.
 */
package com.braveno.dashrun.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.braveno.core.GameServices;

public class SparkleGroup extends Actor {
    private Array<Image> sparkles;

    public SparkleGroup(int numSparkles) {
        sparkles = new Array<>(numSparkles);
        com.badlogic.gdx.scenes.scene2d.utils.Drawable particle = GameServices.skin.getDrawable("par");
        while (numSparkles-- > 0) {
            Image sparkle = new Image(particle);
            // This runs in the constructor before any bounds are set, so the first round of
            // sparkles starts at the default position and size of 0.
            resetSparkle(sparkle);
            sparkles.add(sparkle);
        }
    }

    private com.badlogic.gdx.scenes.scene2d.Action createSparkleAction() {
        float time = com.badlogic.gdx.math.MathUtils.random(0.6f, 1.5f);
        return com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(0, 0, time),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(time));
    }

    private void resetSparkle(Image sparkle) {
        // Only a sparkle with no running action is reset, so calling this every frame leaves
        // sparkles that are still animating alone.
        if (!sparkle.hasActions()) {
            sparkle.setPosition(getX() + com.badlogic.gdx.math.MathUtils.random(0, getWidth()),
                    getY() + com.badlogic.gdx.math.MathUtils.random(0, getHeight()));
            sparkle.setScale(0.6f);
            sparkle.getColor().a = 1.0f;
            sparkle.addAction(createSparkleAction());
        }
    }

    @Override
    public void act(float delta) {
        for(int i = 0; i < sparkles.size; i++) {
            Image sparkle = sparkles.get(i);
            sparkle.act(delta);
        }
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        // A copy is taken because Image.draw sets the batch colour to each sparkle's colour and
        // alpha; the copy is restored after the loop.
        final com.badlogic.gdx.graphics.Color old = batch.getColor().cpy();

        for(int i = 0; i < sparkles.size; i++) {
            Image sparkle = sparkles.get(i);
            // A parent alpha of 1 means the group's own alpha doesn't fade the sparkles.
            sparkle.draw(batch, 1);
            resetSparkle(sparkle);
        }

        batch.setColor(old);
    }
}
