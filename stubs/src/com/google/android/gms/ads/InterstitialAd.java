/*
 * Stand-in for the mobile ads SDK's interstitial: loadAd makes it ready at once, and show uses it
 * up, as a shown interstitial is, until the next loadAd. It shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
