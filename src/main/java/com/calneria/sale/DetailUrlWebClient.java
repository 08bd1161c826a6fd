/*
 * Keeps every link that a Detail web view follows inside that same view: it loads the URL there
 * and returns true.
 */
package com.calneria.sale;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailUrlWebClient extends WebViewClient {

	final Detail detail;

	DetailUrlWebClient(Detail detail) {
		this.detail = detail;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		view.loadUrl(url);
		System.gc();
		return true;
	}

}
