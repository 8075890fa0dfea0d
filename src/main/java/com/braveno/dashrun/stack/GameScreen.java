package com.braveno.dashrun.stack;

import com.badlogic.gdx.InputProcessor;

/**
 * A screen kept on a ScreenStack: it takes input, updates in render and draws in push.
 */
public interface GameScreen extends InputProcessor {
	// whether unhandled input may pass on to the screens below
	boolean markDirty();
	
	void render(float deltaTime);
	
	void push(com.badlogic.gdx.graphics.g2d.Batch batch);
}
