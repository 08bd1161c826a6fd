/*
 * Shows a grid of categories with a banner ad at the bottom and an interstitial ad that is
 * reloaded at several points in the lifecycle. onCreate reads the two ad unit ids from the
 * launching intent, starts a CategoryLoadTask, then builds the banner and the first interstitial.
 * Each interstitial load creates a new InterstitialAd, so a listener is attached right after every
 * load: CategoryAdListener on create and resume, CategoryAdExitListener on back press. The static
 * helpers fetch a URL fully into memory and decode it as a Bitmap.
 */
package com.calneria.sale;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.calneria.laptop_price.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

public class Category extends Activity {

	int index;
	ArrayList items;
	CategoryAdapter adapter;

	String idKey = "id";
	String nameKey = "name";
	String urlImgKey = "url_img";
	private GridView gridView;
	/**
	 * Replaced in onCreate by the "KN" extra; getStringExtra returns null when the extra is
	 * absent, so the field may hold null afterwards.
	 */
	String interstitialUnitId = "";
	private RelativeLayout bannerContainer;
	String bannerUnitId = "";
	private AdView adView;
	private AdRequest adRequest;
	InterstitialAd interstitialAd;
	/**
	 * Built once at class initialization by concatenating ConstantDecoder pieces; both constants
	 * share the same leading run of pieces up to decode(2) and differ only after it.
	 */
	public static final String primaryValue = ConstantDecoder.decode(9)
			+ ConstantDecoder.decode(7) + ConstantDecoder.decode(5)
			+ ConstantDecoder.decode(7) + ConstantDecoder.decode(22)
			+ ConstantDecoder.decode(22) + ConstantDecoder.decode(5)
			+ ConstantDecoder.decode(22) + ConstantDecoder.decode(27)
			+ ConstantDecoder.decode(8) + ConstantDecoder.decode(5)
			+ ConstantDecoder.decode(64) + ConstantDecoder.decode(62)
			+ ConstantDecoder.decode(65) + ConstantDecoder.decode(63)
			+ ConstantDecoder.decode(60) + ConstantDecoder.decode(63)
			+ ConstantDecoder.decode(66) + ConstantDecoder.decode(64)
			+ ConstantDecoder.decode(68) + ConstantDecoder.decode(61)
			+ ConstantDecoder.decode(68) + ConstantDecoder.decode(66)
			+ ConstantDecoder.decode(61) + ConstantDecoder.decode(63)
			+ ConstantDecoder.decode(60) + ConstantDecoder.decode(59)
			+ ConstantDecoder.decode(2) + ConstantDecoder.decode(67)
			+ ConstantDecoder.decode(60) + ConstantDecoder.decode(65)
			+ ConstantDecoder.decode(68) + ConstantDecoder.decode(65)
			+ ConstantDecoder.decode(60) + ConstantDecoder.decode(61)
			+ ConstantDecoder.decode(67) + ConstantDecoder.decode(67)
			+ ConstantDecoder.decode(67);
	public static final String secondaryValue = ConstantDecoder.decode(9)
			+ ConstantDecoder.decode(7) + ConstantDecoder.decode(5)
			+ ConstantDecoder.decode(7) + ConstantDecoder.decode(22)
			+ ConstantDecoder.decode(22) + ConstantDecoder.decode(5)
			+ ConstantDecoder.decode(22) + ConstantDecoder.decode(27)
			+ ConstantDecoder.decode(8) + ConstantDecoder.decode(5)
			+ ConstantDecoder.decode(64) + ConstantDecoder.decode(62)
			+ ConstantDecoder.decode(65) + ConstantDecoder.decode(63)
			+ ConstantDecoder.decode(60) + ConstantDecoder.decode(63)
			+ ConstantDecoder.decode(66) + ConstantDecoder.decode(64)
			+ ConstantDecoder.decode(68) + ConstantDecoder.decode(61)
			+ ConstantDecoder.decode(68) + ConstantDecoder.decode(66)
			+ ConstantDecoder.decode(61) + ConstantDecoder.decode(63)
			+ ConstantDecoder.decode(60) + ConstantDecoder.decode(59)
			+ ConstantDecoder.decode(2) + ConstantDecoder.decode(68)
			+ ConstantDecoder.decode(65) + ConstantDecoder.decode(63)
			+ ConstantDecoder.decode(65) + ConstantDecoder.decode(62)
			+ ConstantDecoder.decode(63) + ConstantDecoder.decode(65)
			+ ConstantDecoder.decode(59) + ConstantDecoder.decode(67)
			+ ConstantDecoder.decode(61);

	ProgressDialog progressDialog;
	private CategoryLoadTask loadTask;

	@Override
	public void onBackPressed() {

		// The exit listener must be attached after loadInterstitialAd, because that call replaces
		// the interstitialAd field that setAdListener writes to.
		loadInterstitialAd();
		setAdListener();
		super.onBackPressed();
	}

	/**
	 * Every call discards the previous interstitial and builds a new one with a fresh request
	 * carrying two test device ids. Any listener set earlier is lost, so callers set one again
	 * afterwards.
	 */
	private void loadInterstitialAd() {
		adRequest = new AdRequest.Builder()
		.addTestDevice("EEFCCEE2F386055FC3054CE6D52A8075")
		.addTestDevice(AppConfig.testDeviceId)
		.build();

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(interstitialUnitId);
		interstitialAd.loadAd(adRequest);
		System.gc();
	}

	/**
	 * A null argument is ignored, and an IOException is logged rather than thrown, so a finally
	 * block can close several streams even if one close fails.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException ioe) {
				Log.e("Image", "Could not close stream", ioe);

			}
			System.gc();
		}
	}

	/**
	 * Copies in 4096-byte chunks until read returns -1; a 10000-byte stream is written as 4096,
	 * 4096 and 1808 bytes. Neither stream is closed here.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[4096];
		int count = 0;
		while ((count = input.read(buffer)) != -1) {
			output.write(buffer, 0, count);
		}
		System.gc();
	}

	/**
	 * Reads the whole response into a byte array before decoding. It returns null on an
	 * IOException or when BitmapFactory cannot decode the bytes.
	 */
	static Bitmap downloadBitmap(String url) {
		Bitmap bitmap = null;

		BufferedOutputStream out = null;
		BufferedInputStream in = null;
		try {
			in = new BufferedInputStream(new URL(url).openStream(), 4096);
			final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
			out = new BufferedOutputStream(dataStream, 4096);
			copyStream(in, out);
			// Without this flush, bytes still held in the 4096-byte buffer would not reach
			// dataStream and would be missing from toByteArray.
			out.flush();

			final byte[] data = dataStream.toByteArray();
			final BitmapFactory.Options options = new BitmapFactory.Options();
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
					options);

		} catch (IOException e) {
			Log.e("Image", "Could not load Bitmap from: " + url);
		} finally {

			// Runs on success and on failure; out is still null if opening the URL threw, which
			// closeQuietly tolerates.
			closeQuietly(in);
			closeQuietly(out);
		}

		return bitmap;
	}

	private void setInterstitialListener() {
		interstitialAd.setAdListener(new CategoryAdListener(this));
	}

	private void setAdListener() {
		interstitialAd.setAdListener(new CategoryAdExitListener(this));
	}

	// Setup the grid view
	final void setupGrid() {
		// Set the adapter
		adapter = new CategoryAdapter(this, this);
		// The adapter is built from this activity before the click listener is attached, so clicks
		// always have a populated adapter to index.
		gridView.setAdapter(adapter);

		setupItemClick();
		System.gc();
	}

	// Setup the handling of clicks
	private void setupItemClick() {
		// Listen for grid view item clicks
		gridView.setOnItemClickListener(new CategoryItemClickListener(this));
	}

	private void findViews() {
		gridView = (GridView) findViewById(R.id.gridView_category);

		bannerContainer = (RelativeLayout) findViewById(R.id.banner_cate);
	}

	// Lifecycle callback for activity startup
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		findViews();
		Intent intent = getIntent();
		// The ad unit ids come only from the intent, so the ads here depend on the caller passing
		// "KN" and "BN".
		interstitialUnitId = intent.getStringExtra("KN");
		bannerUnitId = intent.getStringExtra("BN");
		loadTask = new CategoryLoadTask(this);
		loadTask.execute();

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(bannerUnitId);
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		// The banner is added to its container before its request is built and loaded.
		bannerContainer.addView(adView);

		AdRequest adRequest = adRequestBuilder
				.addTestDevice("EEFCCEE2F386055FC3054CE6D52A8075")
				.addTestDevice(AppConfig.testDeviceId)
				.build();
		adView.loadAd(adRequest);
		loadInterstitialAd();
		setInterstitialListener();
		System.gc();
	}

	@Override
	protected void onPause() {
		super.onPause();
		System.gc();
	}

	@Override
	protected void onResume() {
		// Reloads the interstitial whenever the activity returns to the foreground, putting back
		// the CategoryAdListener that onBackPressed may have replaced.
		loadInterstitialAd();
		setInterstitialListener();
		super.onResume();
	}

}
