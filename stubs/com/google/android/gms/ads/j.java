/*
 * Stand-in for the ad SDK's interstitial ad: no ad network is called. Loading completes at once; showing logs the
 * unit id of the interstitial shown.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.util.Log;

public class j {
	private final Activity activity;
	private String unitId;
	private boolean loaded;

	public j(Activity activity) {
		this.activity = activity;
	}

	/** Sets the ad unit id. */
	public void a(String unitId) {
		this.unitId = unitId;
	}

	/** Loads an ad for the request. */
	public void a(d request) {
		loaded = true;
	}

	/** Whether an ad is loaded. */
	public boolean a() {
		return loaded;
	}

	/** Shows the loaded ad, which is then used up. */
	public void b() {
		Log.i("Ads", "interstitial " + unitId + " shown on " + activity.getClass().getSimpleName());
		loaded = false;
	}
}
