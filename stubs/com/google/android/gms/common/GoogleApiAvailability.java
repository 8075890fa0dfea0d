// Stand-in for Google Play Services, used here because no registry serves it.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
	private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

	public static GoogleApiAvailability getInstance() {
		return INSTANCE;
	}

	/** 0: the services are present. */
	public int isGooglePlayServicesAvailable(Context context) {
		// Fixed here; Play Services checks the device.
		return 0;
	}
}
