package com.braveno.dashrun;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.k;
import com.braveno.framework.BaseGame;
import com.braveno.framework.GameServices;
import com.braveno.i18n.Languages;
import com.braveno.dashrun.scene.GameScreen;
import com.braveno.dashrun.assets.GameAssetManager;
import com.braveno.dashrun.game.GameDatabase;
import com.braveno.dashrun.game.GameState;
import com.braveno.dashrun.game.MainScreen;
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
	public void a() {
		k.b(false);
		k.a(true);
		g.a.c().b(true);

		// Every GameServices field below is assigned before any screen, level or loading screen is
		// created.
		GameServices.languages = Languages.getCurrent();
		GameServices.skin = new Skin();
		GameServices.assets = new GameAssetManager();
		m.a(GameServices.assets);

		// Same 1280x720 size the base class gets from the two getters above.
		GameServices.gameScreen = new MainScreen(new com.badlogic.gdx.utils.c.a(getViewportWidth(), getViewportHeight()));
		GameServices.database = new GameDatabase(true);

		// The level data gets the main screen before it is handed to g.d.a.
		GameState.getInstance().levelData.a((GameScreen) GameServices.gameScreen);
		g.d.a(GameState.getInstance().levelData);

		// Saved choices fall back to index 0 when nothing is stored yet.
		GameState.getInstance().themeIndex = GameServices.database.getInt("theme", 0);
		GameState.getInstance().actorIndex = GameServices.database.getInt("actor", 0);
		GameState.getInstance().actorColorIndex = GameServices.database.getInt("actor_color", 0);

		// Shown last, once all services and saved indices are in place.
		new LoadingScreen().show();
	}

	@Override
	public void b() {
		// Each frame clears to the current theme color before the level data runs.
		com.badlogic.gdx.graphics.b c = GameState.getInstance().getThemeColor();
		g.g.glClearColor(c.I, c.J, c.K, c.L);
		// color buffer bit
		g.g.glClear(16384);

		GameState.getInstance().levelData.a(g.b.f());
		GameState.getInstance().levelData.a();
	}
}
