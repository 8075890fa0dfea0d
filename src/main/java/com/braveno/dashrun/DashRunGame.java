/*
 * Sets up the game's shared services, the input stack and the saved player choices once at start,
 * then draws every frame. create fills the GameServices fields and the GameState singleton, which
 * later screens read. render relies on that state: it clears to the theme color and then lets the
 * level stack update and draw. The fixed 1280 by 720 size feeds the FitViewport of the main
 * screen.
 */
package com.braveno.dashrun;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;
import com.braveno.framework.BaseGame;
import com.braveno.config.GameConfig;
import com.braveno.core.GameServices;
import com.braveno.i18n.Languages;
import com.braveno.dashrun.stack.GameScreen;
import com.braveno.dashrun.assets.GameAssetManager;
import com.braveno.dashrun.game.GameDatabase;
import com.braveno.dashrun.game.GameState;
import com.braveno.dashrun.game.StageScreen;
import com.braveno.dashrun.screens.LoadingScreen;

public class DashRunGame extends BaseGame {
	public static boolean debugMode;

	@Override
	protected int getViewportWidth() {
		return 1280;
	}

	@Override
	protected int getViewportHeight() {
		return 720;
	}

	@Override
	protected void configure() {
	}

	@Override
	public void create() {
		// Missing translation keys do not throw, and the simple formatter is used in place of
		// message formatting.
		I18NBundle.setExceptionOnMissingKey(false);
		I18NBundle.setSimpleFormatter(true);
		Gdx.app.getInput().setCatchBackKey(true);

		GameServices.language = Languages.getCurrent();
		GameServices.skin = new Skin();
		GameServices.assets = new GameAssetManager();
		Texture.setAssetManager(GameServices.assets);
		GameServices.config = new GameConfig();

		GameServices.screens = new StageScreen(new com.badlogic.gdx.utils.viewport.FitViewport(getViewportWidth(), getViewportHeight()));
		GameServices.settings = new GameDatabase(true);

		// The level stack gets the main screen before it is handed to Gdx.input.setInputProcessor.
		GameState.getInstance().levelStack.push((GameScreen) GameServices.screens);
		Gdx.input.setInputProcessor(GameState.getInstance().levelStack);

		// Each saved index falls back to 0 when no value is stored.
		GameState.getInstance().themeIndex = GameServices.settings.getInt("theme", 0);
		GameState.getInstance().actorIndex = GameServices.settings.getInt("actor", 0);
		GameState.getInstance().actorColorIndex = GameServices.settings.getInt("actor_color", 0);

		// The loading screen is shown last, after every service and index it may read has been
		// set.
		new LoadingScreen().show();
	}

	@Override
	public void render() {
		// Each frame clears to the current theme color before the level stack runs.
		com.badlogic.gdx.graphics.Color c = GameState.getInstance().getThemeColor();
		Gdx.gl.glClearColor(c.r, c.g, c.b, c.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		GameState.getInstance().levelStack.render(Gdx.graphics.getDeltaTime());
		GameState.getInstance().levelStack.drawFrame();
	}
}
