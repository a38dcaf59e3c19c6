// Stand-in for the mobile ads SDK's interstitial ad (not served here), under the method names the
// app calls: a() tells whether an ad is loaded, which it is once loadAd was called; b() shows it,
// and the stand-in's ad closes at once, clearing the loaded state and calling the listener's c().
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private boolean loaded;
	private AdListener listener = new AdListener();

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean a() {
		return loaded;
	}

	public void b() {
		loaded = false;
		listener.c();
	}
}
