package com.braveno.dashrun.world;

import com.badlogic.gdx.scenes.scene2d.b.g;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.braveno.dashrun.scene.GameLayer;
import com.braveno.framework.GameServices;

/**
 * A few dust images scattered around the camera. Each one moves to a new random spot only after
 * its drift action has finished.
 */
public class DustParticles extends GameLayer {
	private com.badlogic.gdx.graphics.a_2 camera;
	private com.badlogic.gdx.utils.a_2<Image> particles = new com.badlogic.gdx.utils.a_2<Image>();

	public DustParticles(com.badlogic.gdx.graphics.a_2 camera, int numParticles) {
		this.camera = camera;

		g particleDrawable = GameServices.skin.getDrawable("par");
		// Runs numParticles times, so zero or a negative count creates no particles.
		while (numParticles-- > 0) {
			Image particle = new Image(particleDrawable);
			placeParticle(particle);
			particles.a(particle);
		}
	}

	private com.badlogic.gdx.scenes.scene2d.a_2 createDriftAction() {
		// A random duration from 0.6 to 1.5, shared by both nested actions.
		float duration = com.badlogic.gdx.math.g.a(0.6f, 1.5f);
		return com.badlogic.gdx.scenes.scene2d.a.a.b(com.badlogic.gdx.scenes.scene2d.a.a.b(0.0f, 0.0f, duration),
				com.badlogic.gdx.scenes.scene2d.a.a.b(duration));
	}

	private void placeParticle(Image particle) {
		// A particle with an action still pending keeps its current spot.
		if (!particle.hasActions()) {
			// With camera.a.a = 640 and camera.j = 1280, x falls in 100..1180.
			particle.setPosition(camera.a.a - camera.j / 2.0f + com.badlogic.gdx.math.g.a(100.0f, camera.j - 100.0f),
					camera.a.b - camera.k / 2.0f + com.badlogic.gdx.math.g.a(130.0f, camera.k - 10.0f));
			particle.setScale(0.6f);
			particle.getColor().L = 1.0f;
			particle.addAction(createDriftAction());
		}
	}

	@Override
	public void update(float delta) {
		for (int i = 0; i < particles.b; i++) {
			particles.a(i).act(delta);
		}
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.a batch) {
		// Image drawing can change the batch color, so it is restored afterwards.
		com.badlogic.gdx.graphics.b savedColor = batch.c();
		for (int i = 0; i < particles.b; i++) {
			Image particle = particles.a(i);
			particle.draw(batch, 1.0f);
			placeParticle(particle);
		}
		batch.a(savedColor);
	}
}
