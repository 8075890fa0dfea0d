/*
 * A screen that lives in a ScreenStack and owns a scene2d Stage. The stack hands over the stage
 * through attach, which also takes the shared skin and assets from GameServices before calling
 * create. Input goes to the stage first; while the active flag is false, every event counts as
 * handled, so screens below get none. show and hide push this screen onto, and pop it from, the
 * shared stack. dispose calls release before disposing the stage.
 */
package com.braveno.screen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Disposable;
import com.braveno.core.GameServices;

public abstract class BaseScreen implements InputProcessor, Disposable {
	protected Stage stage;
	protected boolean active;
	protected Skin skin;
	protected AssetManager assets;

	public abstract void create();

	/**
	 * Only code in this package, such as ScreenStack.push, can call this; the fields are set
	 * before create so that create can use them.
	 */
	void attach(Stage stage){
		this.stage = stage;
		this.skin = GameServices.skin;
		this.assets = GameServices.assets;
		this.create();
	}

	public void setActive(boolean active){
		this.active = active;
	}

	@Override
	public boolean keyTyped(char c) {
		return stage.keyTyped(c) || !this.isActive();
	}

	@Override
	public boolean keyDown(int keycode) {
		return stage.keyDown(keycode) || !this.isActive();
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
	public boolean touchDown(int x, int y, int pointer, int button) {
		return stage.touchDown(x, y, pointer, button) || !this.isActive();
	}

	public abstract void resume();

	@Override
	public boolean keyUp(int keycode) {
		// The back key always closes the screen and is consumed before the stage sees it, whatever
		// the active flag is.
		if(keycode == Input.Keys.BACK){
			this.hide();
			return true;
		}

		return stage.keyUp(keycode) || !this.isActive();
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return stage.touchUp(x, y, pointer, button) || !this.isActive();
	}

	public abstract void pause();

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return stage.scrolled(amountX, amountY) || !this.isActive();
	}

	public abstract void release();

	@Override
	public void dispose() {
		// release runs while the stage still exists.
		this.release();
		stage.dispose();
	}

	public boolean isActive(){
		return this.active;
	}

	public void show(){
		GameServices.screens.push(this);
	}

	public void hide(){
		// pop disposes this screen, so it must not be used after hide.
		GameServices.screens.pop(this);
	}

	public void render(){
		this.stage.act();
		this.stage.draw();
	}
}
