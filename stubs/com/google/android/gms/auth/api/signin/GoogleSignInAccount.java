// Stand-in for Google Play Services, used here because no registry serves it.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
	private final String name;

	GoogleSignInAccount(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return name;
	}
}
