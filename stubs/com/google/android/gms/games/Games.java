// Stand-in for Google Play Services, used here because no registry serves it.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Games {
	/** A new client, with no scores yet, each call. */
	public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
		// Play Services keeps submitted scores on its servers.
		return new LeaderboardsClient(account);
	}
}
