package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AdMob SDK's InterstitialAd: loadAd loads at once with no network, and show()
 * logs the ad and closes it again through the AdListener's onAdClosed.
 */
public class InterstitialAd {
	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public void setAdListener(final AdListener pAdListener) {
		mAdListener = pAdListener;
	}

	public void loadAd(final AdRequest pAdRequest) {
		mLoaded = true;
		Log.i("Ads", "interstitial " + mAdUnitId + " loaded");
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		mLoaded = false;
		Log.i("Ads", "interstitial " + mAdUnitId + " shown");
		if (mAdListener != null) {
			mAdListener.onAdClosed();
		}
	}
}
