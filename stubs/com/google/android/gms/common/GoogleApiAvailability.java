/*
 * Stand-in for Google Play services' availability check: the services are reported available.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
	private static final GoogleApiAvailability instance = new GoogleApiAvailability();

	/** The availability checker. */
	public static GoogleApiAvailability getInstance() {
		return instance;
	}

	/** Status of Google Play services on the device: 0 when available, as here. */
	public int isGooglePlayServicesAvailable(Context context) {
		return 0;
	}

	/** Text of an error status. */
	public String getErrorString(int code) {
		// The library gives the status name instead.
		return "Google Play services error " + code;
	}

	/** Whether the user can resolve the error (missing, out of date or disabled services). */
	public boolean isUserResolvableError(int code) {
		return code == 1 || code == 2 || code == 3;
	}
}
