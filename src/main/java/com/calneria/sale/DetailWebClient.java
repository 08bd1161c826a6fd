/*
 * Loads each requested URL in the same web view and returns true, so links stay inside Detail's
 * WebView.
 */
package com.calneria.sale;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebClient extends WebViewClient{

final Detail detail;

DetailWebClient(Detail detail) {
	this.detail = detail;
}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		System.gc();
		return true;
	}

}
