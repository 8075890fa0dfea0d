/*
 * Player image whose drawable and tint follow the character and colour chosen in GameState. The
 * "p_run.p" particle effect is restarted whenever it completes and is drawn 20 units above the
 * actor's position. layout applies the current choice again, so a change takes effect on the next
 * layout pass.
 */
package com.braveno.dashrun.game;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.braveno.core.GameServices;

public class PlayerActor extends Image {
    private com.badlogic.gdx.graphics.g2d.ParticleEffect runAnimation;

    public PlayerActor() {
        super(GameServices.skin, GameState.getInstance().getActorName());
        runAnimation = GameServices.assets.get("p_run.p", com.badlogic.gdx.graphics.g2d.ParticleEffect.class);
        runAnimation.setPosition(0, 0);
        setOrigin(Align.center);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Restarting the effect when it completes keeps it running without a break.
        if (runAnimation.isComplete()) {
            runAnimation.start();
        }

        runAnimation.update(delta);
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // The effect's position is set just before it is drawn, so it follows the actor even
        // though it isn't a child actor.
        runAnimation.setPosition(getX(), getY() + 20);
        runAnimation.draw(batch);
    }

    @Override
    public void layout() {
        this.setDrawable(GameServices.skin, GameState.getInstance().getActorName());
        this.setColor(GameState.getInstance().getActorColor());
        super.layout();
    }
}
