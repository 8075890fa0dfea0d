/*
 * Platform hooks for leaderboards, score submission, store rating and lifecycle pause and resume.
 */
package com.braveno.platform.api;

public interface GameServices {
	void onResume();
	void showLeaderboard(String leaderboardName);
	void submitScore(String leaderboardName, long score);
	void onPause();
	void rateApp();
}
