/*
 * Turns the screen's render callback into a per-frame update call, so a layer subclass writes only
 * update.
 */
package com.braveno.dashrun.scene;

import com.braveno.dashrun.stack.GameScreenAdapter;

/**
 * A layer of a level on the level stack: render runs its update.
 */
public abstract class GameLayer extends GameScreenAdapter {
	public abstract void update(float delta);

	@Override
	public void render(float deltaTime) {
		update(deltaTime);
	}
}
