package com.calneria.sale;

import android.view.View;

import com.selretro.library.views.StaggeredGridView;

class ItemsClickListener implements StaggeredGridView.OnItemClickListener {
final Items items;

ItemsClickListener(Items items) {
	this.items = items;
}

@Override
public void onItemClick(StaggeredGridView gridView, View item, int position, long id) {
	
	// Saved before interstitialAd.show(), because ItemsAdListener.onAdClosed() reads it to build
	// the Detail intent.
	items.selectedIndex = position;
	items.interstitialAd.show();
	System.gc();
}
}
