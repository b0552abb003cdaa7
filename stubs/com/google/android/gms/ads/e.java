/*
 * Stand-in for the ad SDK's request builder.
 */
package com.google.android.gms.ads;

public class e {
	/** Builds the request. */
	public d a() {
		return new d();
	}
}
