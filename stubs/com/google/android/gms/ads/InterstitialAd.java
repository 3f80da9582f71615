// Stand-in for a full-screen interstitial ad. A load reports back on the main looper a second later, as a network
// load would; showing a loaded ad reports it opened and then closed, and it is used up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener listener;
	private boolean loading;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Loads when the unit id is set, otherwise fails as an invalid request. */
	public void loadAd(AdRequest request) {
		if (loading || loaded) return;
		loading = true;
		final boolean valid = request != null && adUnitId != null && !adUnitId.isEmpty();
		mainHandler.postDelayed(() -> {
			loading = false;
			loaded = valid;
			AdListener l = listener;
			if (l == null) return;
			if (valid) l.onAdLoaded();
			else l.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
		}, 1000);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		AdListener l = listener;
		if (l != null) {
			l.onAdOpened();
			l.onAdClosed();
		}
	}
}
