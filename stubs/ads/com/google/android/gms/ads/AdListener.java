// Stand-in for the mobile ads SDK's AdListener: the ad loaded, failed to load, opened, closed or
// left the app; each does nothing.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
