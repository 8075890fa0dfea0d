package com.braveno.screen;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.a.e;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Disposable;
import com.braveno.core.GameContext;

public abstract class BaseScreen implements InputProcessor, Disposable {
	protected Stage stage;
	protected boolean active;
	protected Skin skin;
	protected e assets;

	public abstract void create();

	/**
	 * Called on push; stage, skin and assets are set before create() so it can use them.
	 */
	void attach(Stage stage){
		this.stage = stage;
		this.skin = GameContext.skin;
		this.assets = GameContext.assets;
		this.create();
	}

	public void setActive(boolean active){
		this.active = active;
	}

	@Override
	public boolean keyTyped(char c) {
		// While active is false every event counts as handled, so screens beneath never receive
		// it.
		return stage.keyTyped(c) || !this.isActive();
	}

	@Override
	public boolean a(int keycode) {
		return stage.a(keycode) || !this.isActive();
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return stage.mouseMoved(x, y) || !this.isActive();
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return stage.touchDragged(x, y, pointer) || !this.isActive();
	}

	@Override
	public boolean a(int x, int y, int pointer, int button) {
		return stage.a(x, y, pointer, button) || !this.isActive();
	}

	public abstract void resume();

	@Override
	public boolean b(int keycode) {
		if(keycode == 4){ //back key
			// Hiding pops and disposes this screen; the key is not passed to the stage.
			this.hide();
			return true;
		}

		return stage.b(keycode) || !this.isActive();
	}

	@Override
	public boolean b(int x, int y, int pointer, int button) {
		return stage.b(x, y, pointer, button) || !this.isActive();
	}

	public abstract void pause();

	@Override
	public boolean c(int character) {
		return stage.c(character) || !this.isActive();
	}

	public abstract void release();

	@Override
	public void dispose() {
		// release() runs before the stage is disposed, so subclasses can still reach it.
		this.release();
		stage.dispose();
	}

	public boolean isActive(){
		return this.active;
	}

	public void show(){
		GameContext.screens.push(this);
	}

	public void hide(){
		GameContext.screens.pop(this);
	}

	public void render(){
		this.stage.b();
		this.stage.a();
	}
}
