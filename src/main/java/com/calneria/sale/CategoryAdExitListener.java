/*
 * Shows Category's interstitial as soon as it loads, so the exit ad needs no separate show() call.
 */
package com.calneria.sale;

/**
 * Exit-flow ad callbacks. onAdClosed() finishes Category and then ends the whole process.
 */
class CategoryAdExitListener extends com.google.android.gms.ads.AdListener {
  final Category category;

  CategoryAdExitListener(Category category) {
	  super();
	  this.category = category;
  }

  @Override
  public void onAdLoaded() {
  		this.category.interstitialAd.show();
	  	System.gc();
	  	super.onAdLoaded();
	  	
  }
  @Override
  public void onAdFailedToLoad(int errorCode) {
	 // This calls the base onAdClosed, not the override below, so a failed load neither finishes
	 // Category nor ends the process.
	 super.onAdClosed();
  	super.onAdFailedToLoad(errorCode);
  }
  @Override
  public void onAdClosed() {
  	super.onAdClosed();
  	System.gc();
  	this.category.finish();
  	System.exit(0);
  }
  }
