package com.calneria.sale;

/**
 * Exit-flow ad callbacks. c() finishes Category and then ends the whole process.
 */
class CategoryAdExitListener extends com.google.android.gms.ads.a_2 {
  final Category category;

  CategoryAdExitListener(Category category) {
	  super();
	  this.category = category;
  }

  @Override
  public void a() {
  		this.category.interstitialAd.a();
	  	System.gc();
	  	super.a();
	  	
  }
  @Override
  public void a(int errorCode) {
	 super.c();
  	super.a(errorCode);
  }
  @Override
  public void c() {
  	super.c();
  	System.gc();
  	this.category.finish();
  	System.exit(0);
  }
  }
