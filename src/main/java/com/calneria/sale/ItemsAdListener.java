/*
 * Each Detail extra is read from the row at items.selectedIndex using the key fields of Items and
 * converted with toString(). The other callbacks only pass through to the base listener, so Detail
 * opens only after an interstitial has been shown and closed.
 */
package com.calneria.sale;

import android.content.Intent;

import com.google.android.gms.ads.AdRequest;

import java.util.HashMap;

/**
 * Interstitial callbacks for Items. onAdClosed() opens Detail for the row chosen in
 * ItemsClickListener.
 */
class ItemsAdListener extends com.google.android.gms.ads.AdListener {
final Items items;

ItemsAdListener(Items items) {
	this.items = items;
}
@Override
    public void onAdLoaded() {
    	System.gc();
    }
    @Override
    public void onAdFailedToLoad(int error) {
        // Only an invalid-request error runs the base onAdClosed; this class's override is not
        // invoked, so Detail does not open.
        if (error == AdRequest.ERROR_CODE_INVALID_REQUEST) {
        	super.onAdClosed();
        	System.gc();
        }
        super.onAdFailedToLoad(error);
    }

    @Override
    public void onAdOpened() {
    	super.onAdOpened();
    	System.gc();
    }

    @Override
    public void onAdClosed() {
    	super.onAdClosed();
    Intent intent = new Intent(items.getApplicationContext(),Detail.class);
		// Every key must be present in the row, or toString() throws. For example, tapping the
		// third product sets selectedIndex 2, and all six extras come from items.items.get(2).
		intent.putExtra("index", ((HashMap) items.items.get(items.selectedIndex)).get(items.keyId).toString());
		intent.putExtra("asin", ((HashMap) items.items.get(items.selectedIndex)).get(items.keyAsin).toString());
		intent.putExtra("name", ((HashMap) items.items.get(items.selectedIndex)).get(items.keyName).toString());
		intent.putExtra("url", ((HashMap) items.items.get(items.selectedIndex)).get(items.keyImageUrl).toString());
		intent.putExtra("star", ((HashMap) items.items.get(items.selectedIndex)).get(items.keyStar).toString());
		intent.putExtra("price",((HashMap) items.items.get(items.selectedIndex)).get(items.keyPrice).toString());
		
		items.startActivity(intent);
    System.gc();
    }

    @Override
    public void onAdLeftApplication() {
    	super.onAdLeftApplication();
    	System.gc();
    }
}
