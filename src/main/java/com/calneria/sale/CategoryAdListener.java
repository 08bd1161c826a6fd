package com.calneria.sale;

/**
 * Ad callbacks for Category; the onAdClosed() override finishes the Category screen.
 */
class CategoryAdListener extends com.google.android.gms.ads.AdListener {
  final Category category;

  CategoryAdListener(Category category) {
	  super();
	  this.category = category;
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
  super.onAdClosed();
  System.gc();
  super.onAdFailedToLoad(errorCode);
  }
  @Override
    public void onAdClosed() {
  super.onAdClosed();
  this.category.finish();
  System.gc();
  }
  }
