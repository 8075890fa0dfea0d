/*
 * Called once a player's death effect finishes, to end the run.
 */
package com.braveno.dashrun.world;

public interface GameOverListener {
	void onGameOver();
}
