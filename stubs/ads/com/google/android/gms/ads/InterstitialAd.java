// Stand-in for the mobile ads SDK's interstitial: loadAd marks it loaded and tells the listener
// on the main thread; a() shows it, which here opens and at once closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private a_2 listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(a_2 listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.a();
				}
			}
		});
	}

	public void a() {
		if (!loaded) {
			return;
		}
		loaded = false;
		if (listener != null) {
			listener.b();
			listener.c();
		}
	}
}
