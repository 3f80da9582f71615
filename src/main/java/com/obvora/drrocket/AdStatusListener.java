/*
 * Records the outcome of an ad load for later polling: loaded turns true on success and errorCode
 * keeps the last failure code, starting at -1.
 */
package com.obvora.drrocket;

import com.google.android.gms.ads.AdListener;

public class AdStatusListener extends AdListener {
	public boolean loaded = false;
	public int errorCode = -1;
	public AdStatusListener() {
	}

	@Override
	public void onAdLoaded() {
		loaded = true;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		this.errorCode = errorCode;
	}

	@Override
	public void onAdOpened() {

	}

	@Override
	public void onAdLeftApplication() {

	}

	@Override
	public void onAdClosed() {

	}
}
