/*
 * Holds screens bottom to top, gives each its own Stage sharing one viewport and batch, and
 * installs itself as the input processor at construction. Input events are offered from the top
 * screen down until one reports them handled. When the stack has changed, render first recomputes
 * the lowest screen to draw, pauses screens below it and resumes screens from it upward. It then
 * renders from that index to the top. The batch is disposed only if this stack created it.
 */
package com.braveno.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.Viewport;

public class ScreenStack implements InputProcessor, Disposable {
	private Viewport viewport;
	private Array<BaseScreen> screens;
	/**
	 * Index of the lowest screen rendered; render skips the screens below it.
	 */
	private int activeIndex;
	/**
	 * Only push and pop set this, so a setActive change alone is picked up at the next push or
	 * pop.
	 */
	private boolean dirty;
	private Batch batch;
	private boolean ownsBatch;

	public ScreenStack(Viewport viewport){
		// The SpriteBatch created here is owned, so dispose frees it; a batch passed in by the
		// caller is left alone.
		this(viewport, new SpriteBatch());
		this.ownsBatch = true;
	}

	public ScreenStack(Viewport viewport, Batch batch){
		this.viewport = viewport;
		this.batch = batch;
		this.screens = new Array<BaseScreen>(4);
		this.dirty = true;
		this.activeIndex = 0;

		//route the game input to this stack
		Gdx.input.setInputProcessor(this);
	}

	private void markDirty(){
		this.dirty = true;
	}

	private void updateActive(){
		if(dirty) {
			this.dirty = false;

			// Scanning from the top, the first screen whose active flag is false becomes the
			// lowest one rendered; with none, the bottom screen is the base.
			int newActive = 0;
			for (int i = this.screens.size - 1; i >= 0; --i) {
				BaseScreen screen = this.screens.get(i);
				if (!screen.isActive()) {
					newActive = i;
					break;
				}
			}

			// Pauses screens that were drawn but now lie below the new base; for example, a move
			// from activeIndex 0 to newActive 2 pauses screens 0 and 1.
			for (int i = this.activeIndex; i < newActive; ++i) {
				this.screens.get(i).pause();
			}

			//resume
			int end = newActive < this.activeIndex ? Math.min(this.activeIndex, this.screens.size) : this.screens.size;
			for (int i = newActive; i < end; ++i) {
				this.screens.get(i).resume();
			}

			this.activeIndex = newActive;
		}
	}

	public void render() {
		//update & render.
		this.updateActive();

		int i = this.activeIndex;
		int n = this.screens.size;
		for(; i < n; ++i){
			this.screens.get(i).render();
		}
	}

	public void push(BaseScreen screen){
		// Each screen gets a fresh Stage, and attach calls create, so the screen is built before
		// it joins the array.
		screen.attach(new Stage(this.viewport, this.batch));
		this.screens.add(screen);
		this.markDirty();
	}

	public void resize(int w, int h){
		this.viewport.update(w, h);
	}

	/**
	 * Searches from the top and removes only the topmost matching entry; a screen that is not in
	 * the stack is ignored.
	 */
	public void pop(BaseScreen screen){
		int i = this.screens.size - 1;
		while(i >= 0){
			if(this.screens.get(i) == screen) {
				this.screens.removeIndex(i);
				// The popped screen is disposed right here, so its stage is gone as soon as pop
				// returns.
				screen.dispose();

				this.markDirty();
				break;
			}
			--i;
		}
	}

	@Override
	public boolean keyUp(int keycode) {
		for (int i = this.screens.size - 1; i >= 0; --i) {
			if (this.screens.get(i).keyUp(keycode)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean keyTyped(char c) {
		for (int i = this.screens.size - 1; i >= 0; --i) {
			if (this.screens.get(i).keyTyped(c)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		for (int i = this.screens.size - 1; i >= 0; --i) {
			if (this.screens.get(i).keyDown(keycode)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		for (int i = this.screens.size - 1; i >= 0; --i) {
			if (this.screens.get(i).mouseMoved(x, y)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		for (int i = this.screens.size - 1; i >= 0; --i) {
			if (this.screens.get(i).touchDragged(x, y, pointer)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		for (int i = this.screens.size - 1; i >= 0; --i) {
			if (this.screens.get(i).touchDown(x, y, pointer, button)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		for (int i = this.screens.size - 1; i >= 0; --i) {
			if (this.screens.get(i).touchUp(x, y, pointer, button)) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean scrolled(float amountX, float amountY) {
		for (int i = this.screens.size - 1; i >= 0; --i) {
			if (this.screens.get(i).scrolled(amountX, amountY)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void dispose() {
		// Screens are disposed from the top down; the array itself is not cleared.
		for (int i = this.screens.size - 1; i >= 0; --i) {
			this.screens.get(i).dispose();
		}
		if(this.ownsBatch) {
			this.batch.dispose();
		}
	}
}
