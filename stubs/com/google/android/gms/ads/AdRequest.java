package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's AdRequest: what an ad is asked for with; no network. */
public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public Builder addTestDevice(final String pDeviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
