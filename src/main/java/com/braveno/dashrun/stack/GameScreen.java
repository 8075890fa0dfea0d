package com.braveno.dashrun.stack;

import com.badlogic.gdx.InputProcessor;

/**
 * A screen kept on a ScreenStack: it takes input, updates in render and draws in draw.
 */
public interface GameScreen extends InputProcessor {
	// whether unhandled input may pass on to the screens below
	boolean passesInputOn();
	
	void render(float deltaTime);
	
	void draw(com.badlogic.gdx.graphics.g2d.Batch batch);
}
