/*
 * Stand-in for the ad SDK's interstitial ad: no ad network is called. Loading completes at once; showing logs the
 * unit id of the interstitial shown.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd {
	private final Activity activity;
	private String unitId;
	private boolean loaded;

	public InterstitialAd(Activity activity) {
		this.activity = activity;
	}

	/** Sets the ad unit id. */
	public void setAdUnitId(String unitId) {
		this.unitId = unitId;
	}

	/** Loads an ad for the request. */
	public void loadAd(AdRequest request) {
		// Loaded at once, whereas the SDK loads asynchronously.
		loaded = true;
	}

	/** Whether an ad is loaded. */
	public boolean isLoaded() {
		return loaded;
	}

	/** Shows the loaded ad, which is then used up. */
	public void show() {
		Log.i("Ads", "interstitial " + unitId + " shown on " + activity.getClass().getSimpleName());
		loaded = false;
	}
}
