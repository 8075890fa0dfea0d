package com.braveno.dashrun.world;

import com.badlogic.gdx.graphics.g2d.f;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.math.o;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.braveno.dashrun.game.AudioUtils;
import com.braveno.dashrun.game.GameState;
import com.braveno.dashrun.game.PhysicsBodyFactory;
import com.braveno.framework.GameServices;

public class Player {
	/**
	 * PREPARE until start(), ALIVE while running, DYING while the explosion plays, DIED once the
	 * listener has fired.
	 */
	public static enum State {
		PREPARE,
		ALIVE,
		DYING,
		DIED;

		boolean isActive() {
			return this == PREPARE || this == ALIVE;
		}
	}

	private static float runSpeed = 4.0f;
	private static float jumpImpulse = 10.0f;
	private static float gravity = -7.0f;
	private static float startX = 0.5f;
	private static float startY = 151.0f;

	private k sprite;
	private f animation;
	private Body body;
	private World world;
	private GameOverListener listener;
	private boolean jumpRequested;
	private State state;

	public Player(World world, String actorName, GameOverListener listener) {
		sprite = GameServices.assets.a("default.atlas", m.class).c(actorName);
		sprite.a(GameState.getInstance().getActorColor());

		this.world = world;
		this.listener = listener;
		initBody();
		resetBody();
	}

	private void initBody() {
		com.badlogic.gdx.physics.box2d.a bodyDef = new com.badlogic.gdx.physics.box2d.a();
		bodyDef.a_4 = com.badlogic.gdx.physics.box2d.a.a_2.DynamicBody;
		bodyDef.b.a(startX, startY).a(PhysicsBodyFactory.metersPerPixel);
		bodyDef.m = 5.0f;
		bodyDef.k = true;
		body = world.a(bodyDef);

		PolygonShape shape = new PolygonShape();
		// Half of the sprite's d() and e() sizes, scaled into physics units.
		o size = new o(sprite.d() / 2.0f, sprite.e() / 2.0f)
				.a(PhysicsBodyFactory.metersPerPixel);
		shape.a(size.d, size.e);
		com.badlogic.gdx.physics.box2d.f fixtureDef = new com.badlogic.gdx.physics.box2d.f();
		fixtureDef.a = shape;
		fixtureDef.b = 0.0f;
		fixtureDef.d = 100.0f;
		body.a(fixtureDef);
		shape.a();
	}

	private void resetBody() {
		body.a(startX, startY * PhysicsBodyFactory.metersPerPixel, 0.0f);
		o position = body.a();
		sprite.b(position.d * PhysicsBodyFactory.pixelsPerMeter,
				position.e * PhysicsBodyFactory.pixelsPerMeter);
		sprite.c(-sprite.f(), -sprite.g());
		// radians to degrees
		sprite.a(body.b() * 57.295776f);

		animation = GameServices.assets.a("p_run.p", f.class);
		// The run effect sits 20 above sprite.c(); update keeps the same offset.
		animation.a(sprite.b(), sprite.c() + 20.0f);

		state = State.PREPARE;
		// Starts true so the first jump after start() needs no ground contact.
		jumpRequested = true;
	}

	public o getPosition() {
		return body.a();
	}

	public void draw(com.badlogic.gdx.graphics.g2d.a batch) {
		if (state.isActive()) {
			sprite.a(batch);
		}
		animation.a(batch);
	}

	public void setJumpRequested(boolean enabled) {
		// Disabling is always accepted, but re-enabling only works while ALIVE.
		if (enabled == jumpRequested) {
			return;
		}
		if (enabled && state != State.ALIVE) {
			return;
		}
		jumpRequested = enabled;
	}

	public void update(float delta) {
		if (state == State.ALIVE) {
			// keep the angle within one full turn
			if (Math.abs(body.b()) >= 6.2831855f) {
				body.a(body.a(), body.b() % 6.2831855f);
			}
			o position = body.a();
			sprite.b(position.d * PhysicsBodyFactory.pixelsPerMeter,
					position.e * PhysicsBodyFactory.pixelsPerMeter);
			sprite.c(-sprite.f(), -sprite.g());
			sprite.a(body.b() * 57.295776f);

			o vel = body.c();
			// The first velocity component is forced back to runSpeed; vel.e is kept.
			if (vel.d != runSpeed) {
				body.a(runSpeed, vel.e);
			}
		}
		if (state.isActive()) {
			if (animation.b()) {
				animation.a();
			}
			animation.a(sprite.b(), sprite.c() + 20.0f);
		}
		animation.a(delta);
		// The state moves to DIED here, so the listener fires only once per death.
		if (state == State.DYING && animation.b()) {
			state = State.DIED;
			listener.onGameOver();
		}
	}

	public void jump() {
		if (jumpRequested && state == State.ALIVE) {
			// Another jump needs a ground contact to set jumpRequested again.
			jumpRequested = false;
			body.a(runSpeed, jumpImpulse);
			body.a(gravity);
		}
	}

	public void start() {
		// Only PREPARE can start, so repeated calls do nothing.
		if (state != State.PREPARE) {
			return;
		}
		state = State.ALIVE;

		body.a(runSpeed, 0.0f);
		body.a(0.0f);
	}

	public void reset() {
		resetBody();
		start();
	}

	public boolean isRunning() {
		// Also true in PREPARE, so the camera and distance update before start().
		return state == State.ALIVE || state == State.PREPARE;
	}

	public void die() {
		// Only ALIVE can die, so further block contacts replay neither the sound nor the effect.
		if (state == State.ALIVE) {
			AudioUtils.playSound("hit.mp3");
			state = State.DYING;
			animation = GameServices.assets.a("p_explode.p", f.class);
			animation.a(sprite.b() + sprite.d(), sprite.c());
			animation.a();

			// Nothing can re-enable the jump from here, since setJumpRequested refuses outside
			// ALIVE.
			jumpRequested = false;
			body.a(0.0f, 0.0f);
			body.a(0.0f);
		}
	}
}
