/*
 * Builds one headless libGDX environment per JVM, with mocked GL, audio, input and external files,
 * and starts DashRunGame in it at most once. Tests then move the game forward by calling render
 * themselves. The helpers read the screen and level stacks by reflection, find actors, and click
 * or tap through the captured input processor. Others fetch sounds and music from the
 * AssetManager. Everything is static and shared, so each test must leave the state as it found it.
 */
package com.braveno.screen;

import static org.mockito.ArgumentMatchers.*;
import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.*;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.*;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.braveno.core.GameServices;
import com.braveno.dashrun.DashRunGame;
import com.braveno.dashrun.game.GameState;
import com.braveno.platform.api.VolumeSource;
import com.braveno.stub.StandInAds;

import java.io.File;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Test host: a headless libGDX application with a GL, audio, input and file stand-in, on which
 * DashRunGame runs frame by frame on the test thread, started as its launchers start it.
 */
public final class Host {
	public static File dir;
	public static App app;
	public static DashRunGame game;
	/** The theme, actor and actor colour indices right after the start, from the seeded data file. */
	public static int[] restored;

	/** Music that remembers whether it plays and at what volume. */
	public abstract static class PlayingMusic implements Music {
		/**
		 * Changed only by play, stop and setVolume; tests read them directly, and Mockito's
		 * CALLS_REAL_METHODS makes these members run for real.
		 */
		public boolean playing;
		public float volume;
		public void play() { playing = true; }
		public void stop() { playing = false; }
		public boolean isPlaying() { return playing; }
		public void setVolume(float volume) { this.volume = volume; }
	}

	public static class App extends HeadlessApplication {
		/**
		 * Record what the game asks of the app instead of acting on it.
		 */
		public boolean exited;
		public InputProcessor processor;
		public boolean catchBack;

		App() {
			// An empty listener: the game is never handed to the app, and Host calls its create
			// and render itself.
			super(new ApplicationAdapter() {}, config());
		}

		private static HeadlessApplicationConfiguration config() {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			// A negative rate keeps the headless loop from rendering on its own, so frames come
			// only from Host.frames.
			config.updatesPerSecond = -1;
			return config;
		}

		@Override
		public Preferences getPreferences(String name) {
			// Each preferences name is a file in the temporary directory, so a run starts empty
			// and tests can look at the file.
			return new HeadlessPreferences(new HeadlessFileHandle(new File(dir, name), com.badlogic.gdx.Files.FileType.Absolute));
		}

		@Override
		public Input getInput() {
			// Returns the mock Gdx.input that env installs.
			return Gdx.input;
		}

		@Override
		public void exit() {
			// Records the exit so the app keeps running for later tests.
			exited = true;
		}
	}

	/** libGDX without the game: stand-ins for GL, audio, input, screen size and external files. */
	public static void env() throws Exception {
		// Runs once; later calls reuse the app and the directory.
		if (app != null) return;
		dir = Files.createTempDirectory("dashrun").toFile();
		app = new App();
		GL20 gl = mock(GL20.class);
		// Non-zero ids and a compile and link status of 1 make shaders appear built on the mock
		// GL.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		// A fixed 1280 by 720 screen and a 1/60 s frame time make every frame advance the game by
		// the same amount.
		Gdx.graphics = new MockGraphics() {
			public int getWidth() { return 1280; }
			public int getHeight() { return 720; }
			public float getDeltaTime() { return 1 / 60f; }
		};
		Gdx.input = new MockInput() {
			// The game's input processor and back-key setting are captured on the App for tests to
			// drive and check.
			public void setInputProcessor(InputProcessor processor) { app.processor = processor; }
			public void setCatchBackKey(boolean catchBack) { app.catchBack = catchBack; }
		};
		Audio audio = mock(Audio.class);
		// Every new sound is its own mock, so plays can be verified per file.
		when(audio.newSound(any())).thenAnswer(i -> mock(Sound.class));
		when(audio.newMusic(any())).thenAnswer(i -> mock(PlayingMusic.class, CALLS_REAL_METHODS));
		Gdx.audio = audio;
		// Files passes calls on to the real headless Files, except external, which resolves into
		// the temporary directory.
		com.badlogic.gdx.Files files = mock(com.badlogic.gdx.Files.class, delegatesTo(Gdx.files));
		doAnswer(i -> new HeadlessFileHandle(new File(dir, i.<String>getArgument(0)), com.badlogic.gdx.Files.FileType.Absolute)).when(files).external(anyString());
		Gdx.files = files;
	}

	/** Starts the game as the desktop launcher does and runs it until the menu shows. */
	public static void start() throws Exception {
		// Starts at most once per JVM; all tests share the running game.
		if (game != null) return;
		env();
		// The platform services are set before create, as the launchers set them; the volume is 3
		// of a maximum of 4.
		GameServices.gameService = mock(com.braveno.platform.api.GameServices.class);
		GameServices.volume = mock(VolumeSource.class);
		when(GameServices.volume.getVolume()).thenReturn(3f);
		when(GameServices.volume.getMaxVolume()).thenReturn(4f);
		GameServices.ads = spy(new StandInAds());
		File data = new File(dir, "com.braveno.dashrun/data.db");
		data.getParentFile().mkdirs();
		// Seeds the data file so a test can check that the saved indices come back.
		Files.write(data.toPath(), "theme=2\nactor=1\nactor_color=4".getBytes());
		game = new DashRunGame();
		game.create();
		GameState state = GameState.getInstance();
		// Read right after create, before any frame has run.
		restored = new int[] {state.themeIndex, state.actorIndex, state.actorColorIndex};
		until(() -> top() instanceof com.braveno.dashrun.screens.MenuScreen);
	}

	public static void frames(int n) {
		while (n-- > 0) {
			// Runnables posted to the app run before each render, as they would in a real frame.
			app.executeRunnables();
			game.render();
		}
	}

	public static void until(BooleanSupplier done) {
		for (int i = 0; !done.getAsBoolean(); i++) {
			// 3000 frames are 50 s of game time at 1/60 s.
			if (i == 3000) throw new AssertionError("not reached in 3000 frames");
			frames(1);
		}
	}

	/** The UI screens, bottom to top. */
	@SuppressWarnings("unchecked")
	public static Array<BaseScreen> screens() throws Exception {
		// ScreenStack's screens field is private and read by reflection; the live array comes
		// back.
		java.lang.reflect.Field field = ScreenStack.class.getDeclaredField("screens");
		field.setAccessible(true);
		return (Array<BaseScreen>) field.get(GameServices.screens);
	}

	public static BaseScreen top() {
		try {
			return screens().peek();
		} catch (Exception e) {
			return null;
		}
	}

	public static Array<Actor> actors() {
		return top().stage.getActors();
	}

	/** The actor of the top screen that carries this user object, or the first of this class. */
	public static <T extends Actor> T find(Object userObject, Class<T> type) {
		for (Actor actor : actors()) {
			// A null userObject matches any actor of the type, so the first one found wins.
			if (type.isInstance(actor) && (userObject == null || userObject.equals(actor.getUserObject()))) {
				return type.cast(actor);
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " " + userObject);
	}

	/** A tap on the actor's centre, through the game's input processor. */
	public static void click(Actor actor) {
		Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		// Stage y points up and touch y points down, so y is flipped within the 720-pixel screen:
		// stage y 100 becomes touch y 620.
		int x = (int) at.x, y = 720 - (int) at.y;
		app.processor.touchDown(x, y, 0, 0);
		app.processor.touchUp(x, y, 0, 0);
		frames(1);
	}

	/** Back to the menu: the levels and UI screens of an earlier test go. */
	public static void toMenu() throws Exception {
		start();
		// levels() returns a copy, so removing levels while looping over it is allowed.
		for (Object level : levels()) {
			if (level instanceof com.braveno.dashrun.world.GameLevel) {
				GameState.getInstance().levelStack.removeScreen((com.braveno.dashrun.stack.GameScreen) level);
			}
		}
		// Hides screens from the top down, one frame each, which relies on hide taking the screen
		// off the stack; then a fresh menu opens.
		while (screens().size > 0) {
			screens().peek().hide();
			frames(1);
		}
		new com.braveno.dashrun.screens.MenuScreen().show();
		frames(1);
	}

	public static Sound sound(String name) {
		return GameServices.assets.get(name, Sound.class);
	}

	public static PlayingMusic music(String name) {
		return (PlayingMusic) GameServices.assets.get(name, Music.class);
	}

	/** The runner's body: the only dynamic body of the world. */
	public static com.badlogic.gdx.physics.box2d.Body player() {
		// Gives null when the world has no dynamic body.
		Array<com.badlogic.gdx.physics.box2d.Body> bodies = new Array<>();
		GameState.getInstance().world.getBodies(bodies);
		for (com.badlogic.gdx.physics.box2d.Body body : bodies) {
			if (body.getType() == com.badlogic.gdx.physics.box2d.BodyDef.BodyType.DynamicBody) return body;
		}
		return null;
	}

	public static void tap() {
		// The centre of the 1280 by 720 screen; no frame runs, so the caller decides when the tap
		// takes effect.
		app.processor.touchDown(640, 360, 0, 0);
		app.processor.touchUp(640, 360, 0, 0);
	}

	public static Array<?> levels() throws Exception {
		java.lang.reflect.Field field = com.braveno.dashrun.stack.ScreenStack.class.getDeclaredField("screens");
		field.setAccessible(true);
		// A copy, unlike screens(), so callers can change the level stack while looping over it.
		return new Array<Object>((Array<?>) field.get(GameState.getInstance().levelStack));
	}
}
