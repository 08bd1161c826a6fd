/*
 * Web client for the image dialog of Detail. The dialog is shown only once its page has finished
 * loading. A load error instead shows a toast and dismisses Detail's progress dialog. Links are
 * loaded in the same web view.
 */
package com.calneria.sale;

import android.app.Dialog;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class ImageDialogWebClient extends WebViewClient {

	final Detail detail;
	final Dialog dialog;

	ImageDialogWebClient(Detail detail, Dialog dialog) {
		this.detail = detail;
		this.dialog = dialog;
	}

	  @Override
	    public void onPageFinished(WebView view, String url) {
	        Log.i("Image", "Finished loading URL: " +url);
		            // The dialog becomes visible only here, so it stays hidden while the page
		            // loads.
		            dialog.show();
		        	System.gc();
	           
	    }
	    @Override
	    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	        Log.e("Image", "Error: " + description);
	        Toast.makeText(detail.getApplicationContext(), "Oh no! " + description, Toast.LENGTH_SHORT).show();
	        // This needs Detail's progressDialog to exist already, or the call throws.
	        detail.progressDialog.dismiss();
	        System.gc();
	    }
	    
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			    	view.loadUrl(url);
			    	System.gc();
			        return true;
			    }

}
