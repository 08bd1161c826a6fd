/*
 * Shows one product, using values passed in the launching intent: an id, image url, star rating,
 * name, asin and price. The image is embedded in inline HTML in one WebView, the price goes into a
 * text view, and the rating goes into a RatingBar whose three star layers are tinted. A second
 * WebView loads the remote detail page for the product id. showWebDialog builds a zoomable dialog
 * WebView for the same image url, scaled so an 800 px page fits the screen width.
 */
package com.calneria.sale;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calneria.laptop_price.R;

public class Detail extends Activity {

	private WebView imageWebView;
	private String url = "";
	private TextView titleText;
	private Button moreButton;
	private String productId;
	private TextView productNameView;
	WebView detailWebView;
	String asin;
	private RatingBar ratingBar;
	private LayerDrawable starDrawable;
	private String starRating;
	private String productName;
	private String price;
	ProgressDialog progressDialog;
	volatile int tapPending = 0;

	private void findViews() {

		titleText = (TextView) findViewById(R.id.detail_name);
		moreButton = (Button) findViewById(R.id.detail_btnMore);
		imageWebView = (WebView) findViewById(R.id.detail_image);
		detailWebView = (WebView) findViewById(R.id.detail_web);
		productNameView = (TextView) findViewById(R.id.pr_name);
	}

	// Percentage scale of the screen width relative to an 800 px wide page
	private int computeInitialScale() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);

		Double initialScale = Double.valueOf(displayMetrics.widthPixels)
				/ Double.valueOf(800);
		initialScale = initialScale * 100;

		System.gc();
		return initialScale.intValue();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	final void showWebDialog() {

		// The dialog is not shown in this method; it is handed to ImageDialogWebClient along with
		// the WebView.
		final Dialog imageDialog = new Dialog(this);
		imageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		imageDialog.setContentView(R.layout.webview);

		WebView webView = (WebView) imageDialog.findViewById(R.id.webview);
		imageDialog.setCancelable(true);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.loadUrl(url);

		// setInitialScale takes a percentage, which matches the 0–100+ value computeInitialScale
		// returns.
		final int initialScale = computeInitialScale();
		webView.setInitialScale(initialScale);

		webView.setWebViewClient(new ImageDialogWebClient(this, imageDialog));
	}

	// Lifecycle callback for activity startup
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);

		Intent intent = getIntent();
		productId = intent.getStringExtra("index");
		url = intent.getStringExtra("url");
		starRating = intent.getStringExtra("star");
		productName = intent.getStringExtra("name");
		asin = intent.getStringExtra("asin");
		price = intent.getStringExtra("price");
		findViews();
		progressDialog = new ProgressDialog(this);
		productNameView.setText(productName);
		titleText.setText("Product Detail");
		// The 100% max-width and max-height keep the image inside the view whatever its pixel
		// size.
		String data = "<html style=\"text-align:center\"><img src=\"" + url
				+ "\" style=\"max-width:100%;max-height:100%;\"/></html>";

		imageWebView.loadData(data, "text/html", "utf-8");

		imageWebView.setWebViewClient(new DetailWebClient(this));

		imageWebView.setOnTouchListener(new DetailTouchListener(this));

		TextView priceTxt = (TextView) findViewById(R.id.pricetxt);

		priceTxt.setText(price);

		ratingBar = (RatingBar) this.findViewById(R.id.ratingBar);
		// Float.valueOf throws a NullPointerException if the "star" extra is missing, and a
		// NumberFormatException if it is not a number.
		ratingBar.setRating(Float.valueOf(starRating));
		starDrawable = (LayerDrawable) ratingBar.getProgressDrawable();
		// A RatingBar's progress drawable holds its layers as background (0), secondary progress
		// (1) and progress (2), so each layer gets the colour for that fill state.
		starDrawable.getDrawable(2).setColorFilter(
				this.getResources().getColor(R.color.starFullySelected),
				PorterDuff.Mode.SRC_ATOP);
		starDrawable.getDrawable(1).setColorFilter(
				this.getResources().getColor(R.color.starPartiallySelected),
				PorterDuff.Mode.SRC_ATOP);
		starDrawable.getDrawable(0).setColorFilter(
				this.getResources().getColor(R.color.starNotSelected),
				PorterDuff.Mode.SRC_ATOP);

		// The product id is appended to the query as given; the same URL is logged on the next
		// line.
		detailWebView.loadUrl("http://www.catalog.example/sale/getDetail.php?id="
				+ productId);
		Log.i("-----", "http://www.catalog.example/sale/getDetail.php?id="
				+ productId);
		detailWebView.setWebViewClient(new DetailUrlWebClient(this));

		moreButton.setOnClickListener(new DetailClickListener(this));

	}

	@Override
	protected void onPause() {
		super.onPause();
		System.gc();

	}

}
