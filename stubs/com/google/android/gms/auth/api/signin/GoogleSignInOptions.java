// Stand-in for Google Play Services, used here because no registry serves it.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
	/**
	 * Holds no scopes here, unlike in Play Services.
	 */
	public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

	private GoogleSignInOptions() {
	}
}
