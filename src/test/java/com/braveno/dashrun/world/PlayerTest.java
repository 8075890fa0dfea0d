/*
 * Drives a Player in a bare Box2D world through its life cycle. It sits idle until start, then
 * runs at speed 4 and jumps with 10 while jumping is enabled. After death it makes no more jumps,
 * plays one hit sound and reports game over once.
 */
package com.braveno.dashrun.world;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.braveno.screen.Host;

import org.junit.Test;

public class PlayerTest {
	@Test
	public void jumpsAndDiesOnlyWhileAliveThenReportsTheEndOnce() throws Exception {
		Host.start();
		World world = new World(new Vector2(0, -10), true);
		GameOverListener listener = mock(GameOverListener.class);
		Player player = new Player(world, "a", listener);
		Sound hit = Host.sound("hit.mp3");
		clearInvocations(hit);

		// Before start, jump and die do nothing: no speed, the player still counts as running, and
		// no hit sound plays.
		player.jump();
		player.die();
		assertEquals(0, velocity(world).x, 0);
		assertTrue(player.isRunning());
		verify(hit, never()).play(anyFloat());

		player.start();
		assertEquals(new Vector2(4, 0), velocity(world));
		player.jump();
		assertEquals(new Vector2(4, 10), velocity(world));
		// With jumping disabled, a jump after one step leaves the vertical speed below 10 as the
		// player falls.
		player.setJumpEnabled(false);
		world.step(1 / 60f, 6, 2);
		player.jump();
		assertTrue(velocity(world).y < 10);

		player.die();
		// The second die is ignored, so hit plays once.
		player.die();
		verify(hit, times(1)).play(anyFloat());
		assertFalse(player.isRunning());
		player.setJumpEnabled(true);
		player.jump();
		// A dead player stays stopped even with jumping enabled again.
		assertEquals(new Vector2(), velocity(world));
		// 240 updates of 1/60 s make four seconds, after which game over must have been reported
		// exactly once, not once per frame.
		for (int i = 0; i < 240; i++) player.update(1 / 60f);
		verify(listener, times(1)).onGameOver();
	}

	private static Vector2 velocity(World world) {
		// The world holds only the player's body, so the first body is the player.
		com.badlogic.gdx.utils.Array<com.badlogic.gdx.physics.box2d.Body> bodies = new com.badlogic.gdx.utils.Array<>();
		world.getBodies(bodies);
		return bodies.first().getLinearVelocity();
	}
}
