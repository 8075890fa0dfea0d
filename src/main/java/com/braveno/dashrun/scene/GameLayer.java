package com.braveno.dashrun.scene;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.braveno.dashrun.stack.InputAdapter;

/**
 * A layer of a level on the level stack: render runs its update and push its draw.
 */
public abstract class GameLayer extends InputAdapter {
	public abstract void update(float delta);

	public abstract void draw(Batch batch);

	@Override
	public void render(float deltaTime) {
		update(deltaTime);
	}

	@Override
	public void push(Batch batch) {
		draw(batch);
	}
}
