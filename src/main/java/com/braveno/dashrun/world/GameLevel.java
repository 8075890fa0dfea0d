package com.braveno.dashrun.world;

import com.badlogic.gdx.e.b.c_2;
import com.badlogic.gdx.graphics.j;
import com.badlogic.gdx.math.o;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.g;
import com.braveno.dashrun.world.map.TileType;
import com.braveno.dashrun.scene.GameLayer;
import com.braveno.dashrun.game.AudioUtils;
import com.braveno.dashrun.game.GameState;
import com.braveno.dashrun.game.MapRenderer;
import com.braveno.dashrun.game.PhysicsBodyFactory;
import com.braveno.dashrun.screens.GameOverScreen;
import com.braveno.dashrun.screens.ResultScreen;
import com.braveno.dashrun.screens.TutorialScreen;
import com.braveno.framework.GameServices;

/**
 * One run: physics world, scrolling segments, dust, player and HUD.
 */
public class GameLevel extends GameLayer implements com.badlogic.gdx.physics.box2d.d, g, GameOverListener {
	private int baseDistance;
	private int distance;
	private j camera;
	private World world;
	private com.badlogic.gdx.e.b.b.b viewRect;

	private SegmentGenerator segments;
	private DustParticles dust;
	private Player player;
	private TutorialScreen hud;

	public GameLevel(int baseDistance) {
		this.baseDistance = baseDistance;
		// A run that ends before moving still reports baseDistance.
		distance = baseDistance;
		camera = (j) GameState.getInstance().levelData.b.a();
		world = GameState.getInstance().world;
		world.a(this);

		dust = new DustParticles(camera, 4);
		segments = new SegmentGenerator(world, camera);
		c_2 layers = segments.getLayers();
		viewRect = new MapRenderer(layers, GameState.getInstance().levelData.a);
		player = new Player(world, GameState.getInstance().getActorName(), this);

		hud = new TutorialScreen(player);
		hud.show();

		AudioUtils.stopMusic("menu_bg.mp3");
		AudioUtils.playMusic("game_bg.mp3", true);
	}

	private void centerCamera() {
		// Puts camera.a.a back to half of camera.j, e.g. 640 for 1280. This is the same offset the
		// follow code adds.
		camera.a.a = camera.j / 2.0f;
	}

	@Override
	public void onGameOver() {
		GameState.getInstance().levelData.b(this);
		// The game-over screen needs a positive distance, a baseDistance of zero or less, and
		// GameServices.random.b(3). Any other case shows the result screen.
		if (distance > 0 && baseDistance <= 0 && GameServices.random.b(3)) {
			new GameOverScreen(distance).show();
		} else {
			new ResultScreen(distance).show();
		}
	}

	@Override
	public void update(float delta) {
		segments.update(delta);
		// The physics step runs before the player reads its body position.
		world.a(delta, 6, 2);
		if (player != null) {
			player.update(delta);
			if (player.isRunning()) {
				o position = player.getPosition();
				float playerX = position.d * PhysicsBodyFactory.pixelsPerMeter;
				// The camera follows only once the player is past a third of camera.j, and it
				// never moves back. E.g. camera.j 1280, playerX 900 gives 900 - 426.7 + 640 =
				// 1113.3.
				if (playerX - camera.j / 3.0f > 0) {
					camera.a.a = playerX - camera.j / 3.0f + camera.j / 2.0f;
				}
				// Two points per body unit plus the base: position 50 with base 10 gives 110.
				hud.setMessage(distance = baseDistance + (int) (position.d * 2));
			}
		}
		dust.update(delta);
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.a batch) {
		dust.draw(batch);

		if (viewRect != null) {
			float viewWidth = camera.j * camera.m;
			float viewHeight = camera.k * camera.m;
			// Bounding box of the view scaled by camera.m and turned by camera.c. With c.b = 1 and
			// c.a = 0 it is just viewWidth by viewHeight.
			float rotatedViewWidth = Math.abs(camera.c.b) * viewWidth + Math.abs(camera.c.a) * viewHeight;
			float rotatedViewHeight = viewHeight * Math.abs(camera.c.b) + viewWidth * Math.abs(camera.c.a);
			viewRect.a().set(camera.a.a - rotatedViewWidth / 2.0f,
					camera.a.b - rotatedViewHeight / 2.0f, rotatedViewWidth, rotatedViewHeight);
			viewRect.b();
		}
		if (player != null) {
			player.draw(batch);
		}
	}

	@Override
	public void a(Contact contact) {
		Body contactA = contact.a().b();
		Body contactB = contact.b().b();
		// Ground is checked first, so a contact that involves both ground and block re-enables
		// jumping and does not kill.
		if (contactA.f() == TileType.ground ||
				contactB.f() == TileType.ground) {
			player.setJumpRequested(true);
		} else if (contactA.f() == TileType.block ||
				contactB.f() == TileType.block) {
			player.die();
		}
	}

	@Override
	public void b(Contact contact) {
	}

	@Override
	public void a(Contact contact, com.badlogic.gdx.physics.box2d.c manifold) {
	}

	@Override
	public void a(Contact contact, com.badlogic.gdx.physics.box2d.i impulse) {
	}

	@Override
	public boolean a(int screenX, int screenY, int pointer, int button) {
		return true;
	}

	@Override
	public boolean b(int keycode) {
		// R key restarts the run
		if (keycode == 46) {
			// The player returns to the start and is running at once. The camera is recentered to
			// match.
			player.reset();
			centerCamera();
			return true;
		}
		return false;
	}

	@Override
	public boolean b(int screenX, int screenY, int pointer, int button) {
		// The sound plays even when jump() does nothing.
		AudioUtils.playSound("jump.mp3");
		player.jump();
		return true;
	}

	@Override
	public void dispose() {
		// Bodies are first gathered into a separate array, then each is passed to world.a. The
		// camera is recentered afterwards.
		com.badlogic.gdx.utils.a_2<Body> bodies = new com.badlogic.gdx.utils.a_2<Body>(world.a());
		world.a(bodies);
		for (int i = 0; i < bodies.b; i++) {
			world.a(bodies.a(i));
		}
		centerCamera();

		hud.hide();
	}
}
