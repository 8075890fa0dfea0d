/*
 * Keeps a fixed set of dust specks, each of which shrinks and fades at a random spot inside the
 * camera view and then reappears elsewhere. update advances their actions. draw paints them and
 * then gives any speck whose action has finished a new place and a new action, so the set loops
 * without making new objects.
 */
package com.braveno.dashrun.world;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.braveno.dashrun.scene.GameLayer;
import com.braveno.core.GameServices;

public class DustParticles extends GameLayer {
	private com.badlogic.gdx.graphics.Camera camera;
	private com.badlogic.gdx.utils.Array<Image> particles = new com.badlogic.gdx.utils.Array<Image>();

	public DustParticles(com.badlogic.gdx.graphics.Camera camera, int numParticles) {
		this.camera = camera;

		Drawable particleDrawable = GameServices.skin.getDrawable("par");
		// A numParticles of zero or less makes no specks.
		while (numParticles-- > 0) {
			Image particle = new Image(particleDrawable);
			placeParticle(particle);
			particles.add(particle);
		}
	}

	private com.badlogic.gdx.scenes.scene2d.Action createDriftAction() {
		// Each cycle lasts 0.6 to 1.5 seconds, with scale and alpha reaching zero together.
		float duration = com.badlogic.gdx.math.MathUtils.random(0.6f, 1.5f);
		return com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(0.0f, 0.0f, duration),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(duration));
	}

	private void placeParticle(Image particle) {
		// Only a speck with no running action is moved, so calling this every frame leaves live
		// specks alone.
		if (!particle.hasActions()) {
			// With camera.position.x = 640 and camera.viewportWidth = 1280, x falls in 100..1180.
			particle.setPosition(camera.position.x - camera.viewportWidth / 2.0f + com.badlogic.gdx.math.MathUtils.random(100.0f, camera.viewportWidth - 100.0f),
					camera.position.y - camera.viewportHeight / 2.0f + com.badlogic.gdx.math.MathUtils.random(130.0f, camera.viewportHeight - 10.0f));
			particle.setScale(0.6f);
			particle.getColor().a = 1.0f;
			particle.addAction(createDriftAction());
		}
	}

	@Override
	public void update(float delta) {
		for (int i = 0; i < particles.size; i++) {
			particles.get(i).act(delta);
		}
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
		// The batch color is saved and restored because Image.draw sets it to each speck's color.
		com.badlogic.gdx.graphics.Color savedColor = batch.getColor().cpy();
		for (int i = 0; i < particles.size; i++) {
			Image particle = particles.get(i);
			particle.draw(batch, 1.0f);
			placeParticle(particle);
		}
		batch.setColor(savedColor);
	}
}
