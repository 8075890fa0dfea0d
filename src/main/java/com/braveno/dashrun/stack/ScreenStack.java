/*
 * Keeps an ordered list of GameScreen layers, with index 0 at the bottom and the last one pushed
 * at the top, and is itself a GameScreen, so stacks can nest. render and draw walk the layers from
 * bottom to top, and each layer draws inside its own begin/end on the shared batch with the
 * projection of a 1280x720 FitViewport. Input events walk from top to bottom, and a layer that
 * handles an event or refuses to pass it on ends the walk. removeScreen and dispose dispose the
 * layers that implement Disposable.
 */
package com.braveno.dashrun.stack;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

public class ScreenStack implements Disposable, GameScreen {
	private Array<GameScreen> screens = new Array<GameScreen>(8);
	
	public final com.badlogic.gdx.graphics.g2d.Batch batch = new SpriteBatch();
	public final com.badlogic.gdx.utils.viewport.Viewport viewport = new com.badlogic.gdx.utils.viewport.FitViewport(1280, 720);
	
	public ScreenStack() {
		// Fits the 1280x720 virtual area into the current window; true centers the camera so 0,0
		// is the bottom-left of the virtual area.
		viewport.update(com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight(), true);
	}
	
	public void drawFrame() {
		draw(batch);
	}
	
	@Override
	public void render(float deltaTime) {
		// The size is read once, so a screen pushed during this loop is first rendered on the next
		// frame.
		for (int i = 0, size = screens.size; i < size; i++) {
			screens.get(i).render(deltaTime);
		}
	}
	
	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch drawBatch) {
		com.badlogic.gdx.graphics.Camera camera = viewport.getCamera();
		// Camera and projection are set again for every layer, so a layer that changes the batch's
		// projection does not pass that change to the next one.
		for (int i = 0, size = screens.size; i < size; i++) {
			camera.update();
			drawBatch.setProjectionMatrix(camera.combined);
			drawBatch.begin();
			screens.get(i).draw(drawBatch);
			drawBatch.end();
		}
	}
	
	/**
	 * Adds a screen to the top of the stack.
	 */
	public void push(GameScreen screen) {
		screens.add(screen);
	}

	@Override
	public boolean keyTyped(char character) {
		// Input goes from top to bottom. It stops at the first screen that handles the event, and
		// also at a screen whose passesInputOn returns false; both cases report the event as handled.
		for (int i = screens.size - 1; i >= 0; i--) {
			GameScreen screen = screens.get(i);
			if (screen.keyTyped(character)) {
				return true;
			}
			if (!screen.passesInputOn()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Follows the same top-to-bottom rule as keyTyped; with no layers, each event method
		// returns false.
		for (int i = screens.size - 1; i >= 0; i--) {
			GameScreen screen = screens.get(i);
			if (screen.keyDown(keycode)) {
				return true;
			}
			if (!screen.passesInputOn()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		for (int i = screens.size - 1; i >= 0; i--) {
			GameScreen screen = screens.get(i);
			if (screen.mouseMoved(x, y)) {
				return true;
			}
			if (!screen.passesInputOn()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		for (int i = screens.size - 1; i >= 0; i--) {
			GameScreen screen = screens.get(i);
			if (screen.touchDragged(x, y, pointer)) {
				return true;
			}
			if (!screen.passesInputOn()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		for (int i = screens.size - 1; i >= 0; i--) {
			GameScreen screen = screens.get(i);
			if (screen.touchDown(x, y, pointer, button)) {
				return true;
			}
			if (!screen.passesInputOn()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The screen is disposed only when removeValue(...) returns true and the screen is Disposable.
	 */
	public void removeScreen(GameScreen screen) {
		// removeValue with true compares by identity, so only this exact instance is removed and
		// disposed, and a screen not on the stack is left untouched.
		if (screens.removeValue(screen, true) && screen instanceof Disposable) {
			((Disposable) screen).dispose();
		}
	}
	
	@Override
	public boolean passesInputOn() {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		for (int i = screens.size - 1; i >= 0; i--) {
			GameScreen screen = screens.get(i);
			if (screen.keyUp(keycode)) {
				return true;
			}
			if (!screen.passesInputOn()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		for (int i = screens.size - 1; i >= 0; i--) {
			GameScreen screen = screens.get(i);
			if (screen.touchUp(x, y, pointer, button)) {
				return true;
			}
			if (!screen.passesInputOn()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		for (int i = screens.size - 1; i >= 0; i--) {
			GameScreen screen = screens.get(i);
			if (screen.scrolled(amountX, amountY)) {
				return true;
			}
			if (!screen.passesInputOn()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void dispose() {
		// Disposes the layers from top to bottom but leaves them in the list.
		for (int i = screens.size - 1; i >= 0; i--) {
			GameScreen s = screens.get(i);
			if (s instanceof Disposable) {
				((Disposable) s).dispose();
			}
		}
	}
}
