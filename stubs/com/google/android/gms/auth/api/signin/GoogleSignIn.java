// Stand-in for Google Play Services, used here because no registry serves it.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
	/** Set by a successful sign-in result; static, so it lasts as long as this class is loaded. */
	static GoogleSignInAccount lastAccount;

	/**
	 * Context and options are ignored here, unlike in Play Services.
	 */
	public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
		return new GoogleSignInClient();
	}

	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		return lastAccount;
	}
}
