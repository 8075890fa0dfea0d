package com.braveno.stub;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.braveno.platform.api.GameServices;

/**
 * Stand-in for Google Play Games on the desktop: keeps each leaderboard's submitted scores and
 * shows them in the log; rating only says in the log that the store page would open.
 */
public class StandInGameServices implements GameServices {
	private final ObjectMap<String, Array<Long>> leaderboards = new ObjectMap<String, Array<Long>>();

	@Override
	public void onResume() {
	}

	@Override
	public void showLeaderboard(String leaderboardName) {
		Gdx.app.log("GameServices", "leaderboard " + leaderboardName + ": " + scores(leaderboardName));
	}

	@Override
	public void submitScore(String leaderboardName, long score) {
		scores(leaderboardName).add(score);
	}

	@Override
	public void onPause() {
	}

	@Override
	public void rateApp() {
		Gdx.app.log("GameServices", "the store page would open to rate the app");
	}

	private Array<Long> scores(String leaderboardName) {
		if (!leaderboards.containsKey(leaderboardName)) {
			leaderboards.put(leaderboardName, new Array<Long>());
		}
		return leaderboards.get(leaderboardName);
	}
}
