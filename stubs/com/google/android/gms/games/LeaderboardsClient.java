// Stand-in for Google Play Services, used here because no registry serves it.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Keeps the scores submitted through it, per leaderboard, in submission order. */
public class LeaderboardsClient {
	/** Action of the leaderboard screen's intent. */
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	/** String extra: the leaderboard id. */
	public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";
	/** long[] extra: the scores submitted to that leaderboard so far. */
	public static final String EXTRA_SCORES = "com.google.android.gms.games.SCORES";
	/** String extra: the display name of the account the client is for. */
	public static final String EXTRA_ACCOUNT_NAME = "com.google.android.gms.games.ACCOUNT_NAME";

	private final GoogleSignInAccount account;
	private final Map<String, long[]> scores = new HashMap<>();

	LeaderboardsClient(GoogleSignInAccount account) {
		this.account = account;
	}

	public void submitScore(String leaderboardId, long score) {
		// Scores live only in this client's memory, while Play Services sends each score to its
		// servers.
		long[] old = scores.getOrDefault(leaderboardId, new long[0]);
		long[] now = Arrays.copyOf(old, old.length + 1);
		now[old.length] = score;
		scores.put(leaderboardId, now);
	}

	public Task<Intent> getLeaderboardIntent(String leaderboardId) {
		// The extras are only this stub's, while in Play Services the intent opens its own
		// leaderboard screen.
		return new Task<>(new Intent(ACTION_SHOW_LEADERBOARD)
				.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId)
				.putExtra(EXTRA_SCORES, scores.getOrDefault(leaderboardId, new long[0]))
				.putExtra(EXTRA_ACCOUNT_NAME, account.getDisplayName()));
	}
}
