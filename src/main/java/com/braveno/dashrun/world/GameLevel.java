package com.braveno.dashrun.world;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Disposable;
import com.braveno.dashrun.world.map.TileType;
import com.braveno.dashrun.scene.GameLayer;
import com.braveno.dashrun.game.AudioUtils;
import com.braveno.dashrun.game.GameState;
import com.braveno.dashrun.game.MapRenderer;
import com.braveno.dashrun.game.PhysicsBodyFactory;
import com.braveno.dashrun.screens.GameOverScreen;
import com.braveno.dashrun.screens.ResultScreen;
import com.braveno.dashrun.screens.TutorialScreen;
import com.braveno.core.GameServices;

/**
 * One run: physics world, scrolling segments, dust, player and HUD.
 */
public class GameLevel extends GameLayer implements com.badlogic.gdx.physics.box2d.ContactListener, Disposable, GameOverListener {
	private int baseDistance;
	private int distance;
	private OrthographicCamera camera;
	private World world;
	private com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer mapRenderer;

	private SegmentGenerator segments;
	private DustParticles dust;
	private Player player;
	private TutorialScreen hud;

	public GameLevel(int baseDistance) {
		this.baseDistance = baseDistance;
		// A run that ends before moving still reports baseDistance.
		distance = baseDistance;
		camera = (OrthographicCamera) GameState.getInstance().levelStack.viewport.getCamera();
		world = GameState.getInstance().world;
		world.setContactListener(this);

		dust = new DustParticles(camera, 4);
		segments = new SegmentGenerator(world, camera);
		mapRenderer = new MapRenderer(segments.getMap(), GameState.getInstance().levelStack.batch);
		player = new Player(world, GameState.getInstance().getActorName(), this);

		hud = new TutorialScreen(player);
		hud.show();

		AudioUtils.stopMusic("menu_bg.mp3");
		AudioUtils.playMusic("game_bg.mp3", true);
	}

	private void centerCamera() {
		// Puts camera.position.x back to half of camera.viewportWidth, e.g. 640 for 1280. This is the same offset the
		// follow code adds.
		camera.position.x = camera.viewportWidth / 2.0f;
	}

	@Override
	public void onGameOver() {
		GameState.getInstance().levelStack.removeScreen(this);
		// The game-over screen needs a positive distance, a baseDistance of zero or less, and
		// one chance in three. Any other case shows the result screen.
		if (distance > 0 && baseDistance <= 0 && GameServices.random.nextInt(3) == 0) {
			new GameOverScreen(distance).show();
		} else {
			new ResultScreen(distance).show();
		}
	}

	@Override
	public void update(float delta) {
		segments.update(delta);
		// The physics step runs before the player reads its body position.
		world.step(delta, 6, 2);
		if (player != null) {
			player.update(delta);
			if (player.isRunning()) {
				Vector2 position = player.getPosition();
				float playerX = position.x * PhysicsBodyFactory.pixelsPerMeter;
				// The camera follows only once the player is past a third of camera.viewportWidth, and it
				// never moves back. E.g. camera.viewportWidth 1280, playerX 900 gives 900 - 426.7 + 640 =
				// 1113.3.
				if (playerX - camera.viewportWidth / 3.0f > 0) {
					camera.position.x = playerX - camera.viewportWidth / 3.0f + camera.viewportWidth / 2.0f;
				}
				// Two points per body unit plus the base: position 50 with base 10 gives 110.
				hud.setMessage(distance = baseDistance + (int) (position.x * 2));
			}
		}
		dust.update(delta);
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
		dust.draw(batch);

		if (mapRenderer != null) {
			float viewWidth = camera.viewportWidth * camera.zoom;
			float viewHeight = camera.viewportHeight * camera.zoom;
			// Bounding box of the view scaled by camera.zoom and turned by camera.up. With up.y = 1 and
			// up.x = 0 it is just viewWidth by viewHeight.
			float rotatedViewWidth = Math.abs(camera.up.y) * viewWidth + Math.abs(camera.up.x) * viewHeight;
			float rotatedViewHeight = viewHeight * Math.abs(camera.up.y) + viewWidth * Math.abs(camera.up.x);
			mapRenderer.getViewBounds().set(camera.position.x - rotatedViewWidth / 2.0f,
					camera.position.y - rotatedViewHeight / 2.0f, rotatedViewWidth, rotatedViewHeight);
			mapRenderer.render();
		}
		if (player != null) {
			player.draw(batch);
		}
	}

	@Override
	public void beginContact(Contact contact) {
		Body bodyA = contact.getFixtureA().getBody();
		Body bodyB = contact.getFixtureB().getBody();
		// Ground is checked first, so a contact that involves both ground and block re-enables
		// jumping and does not kill.
		if (bodyA.getUserData() == TileType.ground ||
				bodyB.getUserData() == TileType.ground) {
			player.setJumpEnabled(true);
		} else if (bodyA.getUserData() == TileType.block ||
				bodyB.getUserData() == TileType.block) {
			player.die();
		}
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, com.badlogic.gdx.physics.box2d.Manifold manifold) {
	}

	@Override
	public void postSolve(Contact contact, com.badlogic.gdx.physics.box2d.ContactImpulse impulse) {
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		// R key restarts the run
		if (keycode == Input.Keys.R) {
			// The player returns to the start and is running at once. The camera is recentered to
			// match.
			player.reset();
			centerCamera();
			return true;
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// The sound plays even when jump() does nothing.
		AudioUtils.playSound("jump.mp3");
		player.jump();
		return true;
	}

	@Override
	public void dispose() {
		// Bodies are first gathered into a separate array, then each is passed to world.destroyBody. The
		// camera is recentered afterwards.
		com.badlogic.gdx.utils.Array<Body> bodies = new com.badlogic.gdx.utils.Array<Body>(world.getBodyCount());
		world.getBodies(bodies);
		for (int i = 0; i < bodies.size; i++) {
			world.destroyBody(bodies.get(i));
		}
		centerCamera();

		hud.hide();
	}
}
