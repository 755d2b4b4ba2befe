/*
 * Shows the wallpaper's preference screen with a banner ad, and displays an interstitial ad
 * whenever any preference changes. The change listener is registered in onCreate and unregistered
 * in onDestroy. Each time an interstitial is closed, the next one is requested, so one can be
 * ready for the following change.
 */
package com.bradania.islamclocklivewallpapers;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener  {

	
	private AdView adView;
	private InterstitialAd interstitial_admob;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		setContentView(R.layout.admobscreen);
		getPreferenceManager().getSharedPreferences()
		.registerOnSharedPreferenceChangeListener(this);
		adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		interstitial_admob = new InterstitialAd(Settings.this);
		interstitial_admob.setAdUnitId(getResources().getString(R.string.ad_full_id));
		requestNewInterstitial();
		interstitial_admob.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Fires for every changed key, whichever preference it is.
		showInterstitial();
	}

	
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("")
				.build();
		interstitial_admob.loadAd(adRequest);
	}
	
	private void showInterstitial() {
		// If no ad has finished loading, the change passes without an ad, and nothing is queued
		// for later.
		if (interstitial_admob.isLoaded()) {
			interstitial_admob.show();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After this, preference changes made elsewhere no longer reach this finished activity.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		adView.destroy();
		interstitial_admob=new InterstitialAd(Settings.this);
	}
}
