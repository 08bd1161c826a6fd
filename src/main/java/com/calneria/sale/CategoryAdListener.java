package com.calneria.sale;

/**
 * Ad callbacks for Category; the c() override finishes the Category screen.
 */
class CategoryAdListener extends com.google.android.gms.ads.a_2 {
  final Category category;

  CategoryAdListener(Category category) {
	  super();
	  this.category = category;
  }

  @Override
  public void a(int errorCode) {
  super.c();
  System.gc();
  super.a(errorCode);
  }
  @Override
    public void c() {
  super.c();
  this.category.finish();
  System.gc();
  }
  }
