// Stand-in for Google Play Services, used here because no registry serves it.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
	/** Action of the sign-in screen's intent. */
	public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";
	/** String extra of the sign-in screen's result intent: the signed-in account's name. */
	public static final String EXTRA_ACCOUNT_NAME = "com.google.android.gms.auth.api.signin.ACCOUNT_NAME";

	GoogleSignInClient() {
	}

	/** Succeeds only once an account has signed in. */
	public Task<GoogleSignInAccount> silentSignIn() {
		// Already complete here; in Play Services the task may still be pending.
		return new Task<>(GoogleSignIn.lastAccount);
	}

	public Intent getSignInIntent() {
		return new Intent(ACTION_SIGN_IN);
	}
}
