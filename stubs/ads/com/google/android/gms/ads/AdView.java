// Stand-in for the mobile ads SDK's banner view: once loaded it shows a plain solid banner of
// its size; no ad is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Only paints a fixed color, while the SDK's AdView requests and shows an ad.
	 */
	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
	}
}
