/*
 * Plays the whole game through Host, frame by frame, the way a user would. It covers the start
 * button, the tutorial and music, and a run with jumps, camera and distance. It then covers death
 * on a block, relive through a rewarded ad, the game-over and result screens, the menu buttons,
 * the music and sound switches, theme picks and the back key. Each test starts from the menu and
 * resets the shared statics it changes, so the tests can run in any order.
 */
package com.braveno.dashrun;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.braveno.core.GameServices;
import com.braveno.dashrun.game.FlashingImage;
import com.braveno.dashrun.game.GameDatabase;
import com.braveno.dashrun.game.GameState;
import com.braveno.dashrun.game.PlayerActor;
import com.braveno.dashrun.game.StageScreen;
import com.braveno.dashrun.screens.*;
import com.braveno.dashrun.world.GameLevel;
import com.braveno.dashrun.world.map.TileType;
import com.braveno.screen.Host;

import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GameJobsTest {
	private static final String LEADERBOARD = "dashrun_distance";

	@Before
	public void menu() throws Exception {
		// toMenu starts the game only once per JVM and otherwise clears earlier levels and
		// screens. The shared service and ad mocks are cleared so each test verifies only its own
		// calls.
		Host.toMenu();
		clearInvocations(GameServices.gameService, GameServices.ads);
	}

	@After
	public void restore() {
		// Random, MathUtils.random and the music and sound settings are static and saved, so they
		// are reset for the tests that follow.
		GameServices.random = new Random();
		MathUtils.random = new RandomXS128();
		GameServices.settings.putBoolean("music", true);
		GameServices.settings.putBoolean("sound", true);
	}

	/**
	 * A Random whose nextInt always picks value, capped at the top of the range: always(50) with
	 * bound 10 gives 9. Only nextInt(int) is fixed; the other methods still draw at random.
	 */
	private static Random always(final int value) {
		return new Random() {
			@Override
			public int nextInt(int bound) {
				return Math.min(value, bound - 1);
			}
		};
	}

	private static Image button(int index) {
		// The cast makes the key a Byte, and Byte.equals never matches an Integer, so the index
		// must be given as a byte.
		return Host.find((byte) index, Image.class);
	}

	private static Label label(String text) {
		for (Actor actor : Host.actors()) {
			// Matches the whole text exactly, so "7 m" does not match "17 m".
			if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) return (Label) actor;
		}
		throw new AssertionError("no label " + text);
	}

	private static void show(com.braveno.screen.BaseScreen screen) {
		// Hides the current top screen first so the new one takes its place, then runs one frame
		// so the change takes effect.
		Host.top().hide();
		screen.show();
		Host.frames(1);
	}

	private static void dieUntil(Class<?> screen) {
		// Runs frames until a screen of the given class is on top, failing at Host's 3000-frame
		// limit.
		Host.until(() -> screen.isInstance(Host.top()));
	}

	@Test
	public void startPushesALevelWithTheTutorialAndGameMusic() throws Exception {
		// Button 0 of the menu starts a run: the level stack gets a GameLevel above the
		// StageScreen, and the tutorial screen covers it.
		Host.click(button(0));
		assertTrue(Host.levels().first() instanceof StageScreen);
		assertTrue(Host.levels().peek() instanceof GameLevel);
		assertTrue(Host.top() instanceof TutorialScreen);
		assertTrue(Host.music("game_bg.mp3").playing);
		assertFalse(Host.music("menu_bg.mp3").playing);
	}

	@Test
	public void runWaitsForTheHintJumpsOnTapLandsFollowsAndRestarts() throws Exception {
		Host.click(button(0));
		Body player = Host.player();
		Array<Body> bodies = new Array<>();
		// Every block body lies to the right of x = 0, where the runner starts on ground.
		GameState.getInstance().world.getBodies(bodies);
		for (Body body : bodies) {
			if (body.getUserData() == TileType.block) assertTrue(body.getPosition().x > 0);
		}
		// For 60 frames the runner waits at x 0.5; only after that does it reach its run speed of
		// 4.
		Host.frames(60);
		assertEquals(0.5f, player.getPosition().x, 0.01f);
		Host.until(() -> player.getLinearVelocity().x == 4);
		Host.frames(20);
		// A tap jumps: vertical speed 10, spin -7, and the jump sound at volume 0.75.
		Host.tap();
		verify(Host.sound("jump.mp3")).play(0.75f);
		assertEquals(10, player.getLinearVelocity().y, 0.001f);
		assertEquals(-7, player.getAngularVelocity(), 0.001f);
		// Five frames later the runner is still in the air, so a second tap does not reset the
		// speed to 10; there is no double jump.
		Host.frames(5);
		Host.tap();
		assertTrue(player.getLinearVelocity().y < 10);
		// After 40 more frames it has landed and can jump again.
		Host.frames(40);
		Host.tap();
		assertEquals(10, player.getLinearVelocity().y, 0.001f);
		com.badlogic.gdx.graphics.Camera camera = GameState.getInstance().levelStack.viewport.getCamera();
		// Once the camera follows the runner, it keeps the runner a third of the 1280-wide view
		// from the left. Camera x is body x times 100 pixels, minus 1280/3, plus 640; at x = 10
		// that gives 1000 - 426.7 + 640 = 1213.3.
		Host.until(() -> camera.position.x > 640);
		assertEquals(player.getPosition().x * 100 - 1280 / 3f + 640, camera.position.x, 0.01f);
		// The HUD shows two units per metre, truncated: x = 7.3 shows 14.
		assertEquals(String.valueOf((int) (player.getPosition().x * 2)), Host.find(null, Label.class).getText().toString());
		// Key R restarts the run: x 0.5, speed 4, and the camera back at 640.
		Host.app.processor.keyUp(Input.Keys.R);
		assertEquals(0.5f, player.getPosition().x, 0.001f);
		assertEquals(4, player.getLinearVelocity().x, 0.001f);
		assertEquals(640, camera.position.x, 0.001f);
	}

	@Test
	public void blockContactPlaysTheHitThenTheLevelLeavesForGameOver() throws Exception {
		// With every nextInt returning 0, the level is built the same way each time, and in that
		// level the runner hits a block.
		GameServices.random = always(0);
		Host.click(button(0));
		Sound hit = Host.sound("hit.mp3");
		// Clears earlier hit sounds, so the verify below counts only the death.
		clearInvocations(hit);
		dieUntil(GameOverScreen.class);
		verify(hit).play(0.75f);
		// After game over the world has no bodies, only the StageScreen stays on the level stack,
		// and GameOverScreen is the only UI screen.
		assertEquals(0, GameState.getInstance().world.getBodyCount());
		assertEquals(1, Host.levels().size);
		assertEquals(1, Host.screens().size);
	}

	@Test
	public void reliveShowsTheRewardedAdThenRunsOnFromTheDistance() throws Exception {
		GameServices.random = always(0);
		Host.click(button(0));
		Label hud = Host.find(null, Label.class);
		dieUntil(GameOverScreen.class);
		// The HUD label keeps the distance reached at death.
		int distance = Integer.parseInt(hud.getText().toString());
		// Button 1 is the relive. It shows ad 3 with GameOverScreen as its listener, and a new
		// GameLevel resumes from the distance, give or take one as frames pass.
		Host.click(button(1));
		verify(GameServices.ads).show(eq(3), any(GameOverScreen.class));
		assertTrue(Host.levels().peek() instanceof GameLevel);
		int shown = Integer.parseInt(Host.find(null, Label.class).getText().toString());
		assertTrue(shown >= distance && shown <= distance + 1);
		// The second death ends on ResultScreen, with no second relive.
		dieUntil(ResultScreen.class);
	}

	@Test
	public void gameOverGoBackShowsTheResult() {
		// Button 0 of GameOverScreen leads to the result for the same 7 metres.
		show(new GameOverScreen(7));
		Host.click(button(0));
		assertTrue(Host.top() instanceof ResultScreen);
		assertNotNull(label("7 m"));
	}

	@Test
	public void resultSubmitsSavesTheBestInRedAndOffersItsButtons() throws Exception {
		// The old best is 10, so 25 is a new best.
		GameServices.settings.putInt("hsco", 10);
		// With MathUtils drawing 0, the result screen shows ad 2; with 50 further down it does
		// not, as times(1) confirms.
		MathUtils.random = always(0);
		show(new ResultScreen(25));
		// A score above zero goes to the leaderboard. The new best is saved under hsco and drawn
		// in the red style with actions on it.
		verify(GameServices.gameService).submitScore(LEADERBOARD, 25);
		verify(GameServices.ads).show(2);
		assertEquals(25, new GameDatabase(true).getInt("hsco", 0));
		Label value = label("25 m");
		assertSame(GameServices.skin.get("red", Label.LabelStyle.class), value.getStyle());
		assertTrue(value.hasActions());
		// Buttons 2 and 3 open the leaderboard and the rating; button 1 goes back to the menu.
		Host.click(button(2));
		verify(GameServices.gameService).showLeaderboard(LEADERBOARD);
		Host.click(button(3));
		verify(GameServices.gameService).rateApp();
		Host.click(button(1));
		assertTrue(Host.top() instanceof MenuScreen);

		MathUtils.random = always(50);
		show(new ResultScreen(0));
		// A zero score is not submitted, and since it is below the best of 25 it keeps the default
		// label style.
		verify(GameServices.gameService, never()).submitScore(LEADERBOARD, 0);
		verify(GameServices.ads, times(1)).show(2);
		assertSame(GameServices.skin.get("default", Label.LabelStyle.class), label("0 m").getStyle());
		// Button 0 of the result screen starts a new run.
		Host.click(button(0));
		assertTrue(Host.levels().peek() instanceof GameLevel);
	}

	@Test
	public void menuOpensTheLeaderboardAndRating() {
		// Menu buttons 1 and 2 open the leaderboard and the rating.
		Host.click(button(1));
		verify(GameServices.gameService).showLeaderboard(LEADERBOARD);
		Host.click(button(2));
		verify(GameServices.gameService).rateApp();
	}

	@Test
	public void musicAndSoundSwitchesFlipSaveAndSilence() {
		// Buttons 3 and 4 are the music and sound switches. Each click flips the drawable, saves
		// the flag in the data file and takes effect at once.
		Image music = button(3), sound = button(4);
		Host.click(music);
		assertSame(GameServices.skin.getDrawable("music-off"), music.getDrawable());
		assertFalse(new GameDatabase(true).getBoolean("music", true));
		assertFalse(Host.music("menu_bg.mp3").playing);
		Host.click(music);
		assertTrue(Host.music("menu_bg.mp3").playing);
		Host.click(sound);
		assertSame(GameServices.skin.getDrawable("sound-off"), sound.getDrawable());
		assertFalse(new GameDatabase(true).getBoolean("sound", true));
		// With sound off, clicking even the sound switch plays no click.
		Sound click = Host.sound("click.mp3");
		clearInvocations(click);
		Host.click(sound);
		verify(click, never()).play(anyFloat());
	}

	@Test
	public void themePicksFlashApplySaveAndShowOnTheMenuHero() throws Exception {
		// Button 5 opens the theme screen. Its FlashingImages come in three rows: themes at 0 to
		// 4, actors at 5 to 7 and actor colours at 8 to 13.
		Host.click(button(5));
		assertTrue(Host.top() instanceof ThemeScreen);
		Array<FlashingImage> buttons = new Array<>();
		for (Actor actor : Host.actors()) {
			if (actor instanceof FlashingImage) buttons.add((FlashingImage) actor);
		}
		GameState state = GameState.getInstance();
		Host.click(buttons.get(3));
		// 5 + 2 and 8 + 1 index into the actor and colour rows, picking actor 2 and colour 1.
		Host.click(buttons.get(5 + 2));
		Host.click(buttons.get(8 + 1));
		// Clicking the same colour twice leaves it picked rather than toggling it off.
		Host.click(buttons.get(8 + 1));
		// Each row must hold exactly one flashing button, the current pick.
		int[][] rows = {{0, 5}, {5, 8}, {8, 14}};
		for (int[] row : rows) {
			int flashing = 0;
			for (int i = row[0]; i < row[1]; i++) flashing += buttons.get(i).isFlashing() ? 1 : 0;
			assertEquals(1, flashing);
		}
		assertEquals(3, state.themeIndex);
		assertEquals(2, state.actorIndex);
		assertEquals(1, state.actorColorIndex);
		// The actor buttons take the picked actor colour.
		assertEquals(state.actorColors[1], buttons.get(5).getColor());
		GameDatabase saved = new GameDatabase(true);
		assertEquals(3, saved.getInt("theme", 0));
		assertEquals(2, saved.getInt("actor", 0));
		assertEquals(1, saved.getInt("actor_color", 0));
		Color theme = state.themeColors[3];
		// The picked theme colour becomes the GL clear colour.
		verify(Gdx.gl, atLeastOnce()).glClearColor(theme.r, theme.g, theme.b, theme.a);
		// The theme screen's last actor leads back to the menu.
		Host.click(Host.actors().peek());
		assertTrue(Host.top() instanceof MenuScreen);
		Host.frames(1);
		// The menu hero shows actor 2 as drawable c, tinted in colour 1.
		PlayerActor hero = Host.find(null, PlayerActor.class);
		assertSame(GameServices.skin.getDrawable("c"), hero.getDrawable());
		assertEquals(state.actorColors[1], hero.getColor());
	}

	@Test
	public void backKeyExitsFromMenuAndResultAndLeavesTheThemeScreen() {
		// The game catches the back key, so libGDX delivers it to the game instead of the system.
		assertTrue(Host.app.catchBack);
		Host.click(button(5));
		// On the theme screen Back returns to the menu; on the menu and result screens it exits,
		// which Host records in exited.
		Host.app.processor.keyUp(Input.Keys.BACK);
		Host.frames(1);
		assertTrue(Host.top() instanceof MenuScreen);
		assertFalse(Host.app.exited);
		Host.app.processor.keyUp(Input.Keys.BACK);
		assertTrue(Host.app.exited);
		// exited is reset by hand because every test shares the same App.
		Host.app.exited = false;
		show(new ResultScreen(0));
		Host.app.processor.keyUp(Input.Keys.BACK);
		assertTrue(Host.app.exited);
		Host.app.exited = false;
	}
}
