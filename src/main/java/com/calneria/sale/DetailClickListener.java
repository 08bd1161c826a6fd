/*
 * Click handler that loads the store page for detail.asin into detail.detailWebView, appending the
 * asin unencoded, then calls System.gc().
 */
package com.calneria.sale;

import android.view.View;

/**
 * More button on Detail: opens the product's store page in detail_web.
 */
class DetailClickListener implements View.OnClickListener {
final Detail detail;

DetailClickListener(Detail detail) {
	this.detail = detail;
}

@Override
public void onClick(View v) {
	detail.detailWebView.loadUrl("http://www.amazon.com/dp/" + detail.asin);
	System.gc();
}
}
