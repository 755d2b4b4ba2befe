package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/** Stand-in for the AdMob SDK's banner AdView: an empty view that logs its requests; no ad is fetched. */
public class AdView extends View {
	public AdView(final Context pContext, final AttributeSet pAttributeSet) {
		super(pContext, pAttributeSet);
	}

	public void loadAd(final AdRequest pAdRequest) {
		Log.i("Ads", "banner requested");
	}

	public void destroy() {
		Log.i("Ads", "banner destroyed");
	}
}
