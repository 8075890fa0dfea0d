/*
 * Sets the order of a game's setup: configure runs from the constructor, before libGDX calls
 * create, and resize forwards the new window size to the shared screen stack. Pause, resume and
 * dispose do nothing here.
 */
package com.braveno.framework;

import com.badlogic.gdx.ApplicationListener;
import com.braveno.core.GameServices;

/**
 * Base of the game's ApplicationListener: the subclass gives its viewport size and its own
 * configure(), which runs before the game starts.
 */
public abstract class BaseGame implements ApplicationListener {
	public BaseGame() {
		// This runs inside the superclass constructor, so the subclass's own field initializers
		// have not run yet when configure executes.
		configure();
	}

	protected abstract int getViewportWidth();

	protected abstract int getViewportHeight();

	protected abstract void configure();

	@Override
	public void resize(int width, int height) {
		// Needs GameServices.screens to be set in create; libGDX calls create before the first
		// resize.
		GameServices.screens.resize(width, height);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
