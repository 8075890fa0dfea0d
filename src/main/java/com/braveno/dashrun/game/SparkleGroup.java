package com.braveno.dashrun.game;

import com.badlogic.gdx.scenes.scene2d.b_2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.a_2;
import com.braveno.core.GameServices;

public class SparkleGroup extends b_2 {
    private a_2<Image> sparkles;

    /**
     * Creates numSparkles images that share the "par" drawable; zero or a negative count gives an
     * empty group. The loop counts the parameter down, so it is only used for the capacity
     * beforehand.
     */
    public SparkleGroup(int numSparkles) {
        sparkles = new a_2<>(numSparkles);
        com.badlogic.gdx.scenes.scene2d.b.g particle = GameServices.skin.getDrawable("par");
        while (numSparkles-- > 0) {
            Image sparkle = new Image(particle);
            resetSparkle(sparkle);
            sparkles.a(sparkle);
        }
    }

    private com.badlogic.gdx.scenes.scene2d.a_2 createSparkleAction() {
        float time = com.badlogic.gdx.math.g.a(0.6f, 1.5f);
        return com.badlogic.gdx.scenes.scene2d.a.a.b(com.badlogic.gdx.scenes.scene2d.a.a.b(0, 0, time),
                com.badlogic.gdx.scenes.scene2d.a.a.b(time));
    }

    /**
     * Only a sparkle with no pending actions is reset. It moves to a random point inside this
     * group's bounds.
     */
    private void resetSparkle(Image sparkle) {
        if (!sparkle.hasActions()) {
            sparkle.setPosition(getX() + com.badlogic.gdx.math.g.a(0, getWidth()),
                    getY() + com.badlogic.gdx.math.g.a(0, getHeight()));
            sparkle.setScale(0.6f);
            sparkle.getColor().L = 1.0f;
            sparkle.addAction(createSparkleAction());
        }
    }

    /**
     * Does not call super, so only the sparkles advance; actions added to the group itself never
     * run.
     */
    @Override
    public void act(float delta) {
        for(int i = 0; i < sparkles.b; i++) {
            Image sparkle = sparkles.a(i);
            sparkle.act(delta);
        }
    }

    /**
     * Sparkles ignore parentAlpha and draw with alpha 1. The reset after each draw restarts
     * finished ones, so the effect repeats while the group is drawn.
     */
    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        final com.badlogic.gdx.graphics.b old = batch.c();

        for(int i = 0; i < sparkles.b; i++) {
            Image sparkle = sparkles.a(i);
            sparkle.draw(batch, 1);
            resetSparkle(sparkle);
        }

        batch.a(old);
    }
}
