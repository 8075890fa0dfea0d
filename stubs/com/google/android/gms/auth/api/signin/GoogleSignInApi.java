// Stand-in for Google Play Services, used here because no registry serves it.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInApi {
	/** Succeeds when data carries GoogleSignInClient.EXTRA_ACCOUNT_NAME; the account is then remembered. */
	public GoogleSignInResult getSignInResultFromIntent(Intent data) {
		String name = data == null ? null : data.getStringExtra(GoogleSignInClient.EXTRA_ACCOUNT_NAME);
		GoogleSignInAccount account = name == null ? null : new GoogleSignInAccount(name);
		if (account != null) GoogleSignIn.lastAccount = account;
		return new GoogleSignInResult(account);
	}
}
