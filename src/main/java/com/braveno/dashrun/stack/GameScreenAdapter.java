/*
 * Gives every GameScreen input callback a default that reports the event as unhandled, so a
 * subclass overrides only the events it reacts to.
 */
package com.braveno.dashrun.stack;

/**
 * Base screen that handles no input. Because passesInputOn returns false, it also stops input from
 * reaching the screens below it.
 */
public abstract class GameScreenAdapter implements GameScreen {
	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	/**
	 * A subclass that should let events reach the screens below it overrides this one.
	 */
	@Override
	public boolean passesInputOn() {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
