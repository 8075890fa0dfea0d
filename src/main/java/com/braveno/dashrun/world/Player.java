/*
 * Runs the player's physics body, sprite and particle effect through a life cycle: PREPARE after a
 * reset, ALIVE after start, DYING after die, and DIED once the explosion completes. update copies
 * the body's position and angle onto the sprite, holds forward speed at runSpeed and moves the
 * effect along. jump and setJumpEnabled allow only one jump per ground contact. The constructor
 * builds the body and resets it, and reset followed by start begins a new run.
 */
package com.braveno.dashrun.world;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.braveno.dashrun.game.AudioUtils;
import com.braveno.dashrun.game.GameState;
import com.braveno.dashrun.game.PhysicsBodyFactory;
import com.braveno.core.GameServices;

public class Player {
	public static enum State {
		PREPARE,
		ALIVE,
		DYING,
		DIED;

		/**
		 * In both active states the sprite is drawn and the effect follows it.
		 */
		boolean isActive() {
			return this == PREPARE || this == ALIVE;
		}
	}

	private static float runSpeed = 4.0f;
	private static float jumpImpulse = 10.0f;
	private static float jumpSpin = -7.0f;
	private static float startX = 0.5f;
	private static float startY = 151.0f;

	private Sprite sprite;
	private ParticleEffect animation;
	private Body body;
	private World world;
	private GameOverListener listener;
	private boolean jumpEnabled;
	private State state;

	public Player(World world, String actorName, GameOverListener listener) {
		sprite = GameServices.assets.get("default.atlas", TextureAtlas.class).createSprite(actorName);
		sprite.setColor(GameState.getInstance().getActorColor());

		this.world = world;
		this.listener = listener;
		initBody();
		resetBody();
	}

	private void initBody() {
		com.badlogic.gdx.physics.box2d.BodyDef bodyDef = new com.badlogic.gdx.physics.box2d.BodyDef();
		bodyDef.type = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.DynamicBody;
		bodyDef.position.set(startX, startY).scl(PhysicsBodyFactory.metersPerPixel);
		// Gravity is five times the world's, and bullet mode asks Box2D for continuous collision
		// so the fast body does not pass through thin blocks.
		bodyDef.gravityScale = 5.0f;
		bodyDef.bullet = true;
		body = world.createBody(bodyDef);

		PolygonShape shape = new PolygonShape();
		// Half of the sprite's getWidth() and getHeight() sizes, scaled into physics units.
		Vector2 size = new Vector2(sprite.getWidth() / 2.0f, sprite.getHeight() / 2.0f)
				.scl(PhysicsBodyFactory.metersPerPixel);
		shape.setAsBox(size.x, size.y);
		com.badlogic.gdx.physics.box2d.FixtureDef fixtureDef = new com.badlogic.gdx.physics.box2d.FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.friction = 0.0f;
		// Zero friction lets the box slide along the ground without slowing.
		fixtureDef.density = 100.0f;
		body.createFixture(fixtureDef);
		// The shape can be disposed here because the fixture keeps its own copy.
		shape.dispose();
	}

	private void resetBody() {
		body.setTransform(startX, startY * PhysicsBodyFactory.metersPerPixel, 0.0f);
		Vector2 position = body.getPosition();
		sprite.setPosition(position.x * PhysicsBodyFactory.pixelsPerMeter,
				position.y * PhysicsBodyFactory.pixelsPerMeter);
		// Subtracting the origin puts the sprite's origin on the body's position.
		sprite.translate(-sprite.getOriginX(), -sprite.getOriginY());
		sprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);

		// A reset always switches back to the run effect, replacing any explosion set by die.
		animation = GameServices.assets.get("p_run.p", ParticleEffect.class);
		// The run effect sits 20 above sprite.getY(); update keeps the same offset.
		animation.setPosition(sprite.getX(), sprite.getY() + 20.0f);

		state = State.PREPARE;
		jumpEnabled = true;
	}

	public Vector2 getPosition() {
		return body.getPosition();
	}

	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
		if (state.isActive()) {
			sprite.draw(batch);
		}
		animation.draw(batch);
	}

	public void setJumpEnabled(boolean enabled) {
		// Repeated values are ignored, and enabling is refused unless ALIVE, so a ground contact
		// during PREPARE or after death does not arm a jump.
		if (enabled == jumpEnabled) {
			return;
		}
		if (enabled && state != State.ALIVE) {
			return;
		}
		jumpEnabled = enabled;
	}

	public void update(float delta) {
		if (state == State.ALIVE) {
			// keep the angle within one full turn
			if (Math.abs(body.getAngle()) >= MathUtils.PI2) {
				// For example, 7.0 radians becomes about 0.717, and a negative angle stays
				// negative.
				body.setTransform(body.getPosition(), body.getAngle() % MathUtils.PI2);
			}
			Vector2 position = body.getPosition();
			sprite.setPosition(position.x * PhysicsBodyFactory.pixelsPerMeter,
					position.y * PhysicsBodyFactory.pixelsPerMeter);
			sprite.translate(-sprite.getOriginX(), -sprite.getOriginY());
			sprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);

			Vector2 vel = body.getLinearVelocity();
			// The first velocity component is forced back to runSpeed; vel.y is kept.
			if (vel.x != runSpeed) {
				body.setLinearVelocity(runSpeed, vel.y);
			}
		}
		if (state.isActive()) {
			// The run effect restarts whenever it completes, so it loops while the player is
			// active.
			if (animation.isComplete()) {
				animation.start();
			}
			animation.setPosition(sprite.getX(), sprite.getY() + 20.0f);
		}
		// The effect updates in every state so the explosion plays out during DYING.
		animation.update(delta);
		// onGameOver fires once, because the state leaves DYING in the same step.
		if (state == State.DYING && animation.isComplete()) {
			state = State.DIED;
			listener.onGameOver();
		}
	}

	public void jump() {
		if (jumpEnabled && state == State.ALIVE) {
			// Another jump needs a ground contact to set jumpEnabled again.
			jumpEnabled = false;
			body.setLinearVelocity(runSpeed, jumpImpulse);
			body.setAngularVelocity(jumpSpin);
		}
	}

	public void start() {
		// Only PREPARE can start a run, so a second call does nothing.
		if (state != State.PREPARE) {
			return;
		}
		state = State.ALIVE;

		body.setLinearVelocity(runSpeed, 0.0f);
		body.setAngularVelocity(0.0f);
	}

	public void reset() {
		resetBody();
		start();
	}

	public boolean isRunning() {
		return state == State.ALIVE || state == State.PREPARE;
	}

	public void die() {
		if (state == State.ALIVE) {
			AudioUtils.playSound("hit.mp3");
			state = State.DYING;
			animation = GameServices.assets.get("p_explode.p", ParticleEffect.class);
			// The explosion is placed at the bottom of the sprite's right edge.
			animation.setPosition(sprite.getX() + sprite.getWidth(), sprite.getY());
			animation.start();

			// Nothing can re-enable the jump from here, since setJumpEnabled refuses outside
			// ALIVE.
			jumpEnabled = false;
			body.setLinearVelocity(0.0f, 0.0f);
			body.setAngularVelocity(0.0f);
		}
	}
}
