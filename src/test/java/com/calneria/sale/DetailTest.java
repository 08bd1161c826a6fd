/*
 * Opens Detail for one fixed product and checks its screen: the texts, the rating and star tint,
 * the image shown as HTML through loadData, and the detail page and link handling in both web
 * views. It also checks the zoom dialog that a short tap on the image opens, and the store page
 * that More loads. The shadow declared here records the last WebView given a client, which is how
 * the tests reach the zoom web view that Detail creates for itself.
 */
package com.calneria.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calneria.laptop_price.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DetailTest.ClientRecordingWebView.class)
public class DetailTest {

	/** Remembers the last web view given a client, so the unshown image dialog can be reached. */
	@Implements(WebView.class)
	public static class ClientRecordingWebView extends ShadowWebView {
		/**
		 * Static, so it must be cleared for each test; openDetail clears it after setup, once
		 * Detail has already given its own web views their clients.
		 */
		static WebView lastWithClient;
		@RealObject WebView webView;

		@Implementation
		@Override
		protected void setWebViewClient(WebViewClient client) {
			// Calling super keeps the base shadow's record, which shadowOf(...).getWebViewClient()
			// reads later.
			super.setWebViewClient(client);
			lastWithClient = webView;
		}
	}

	private static final String IMAGE = "http://www.catalog.example/sale/img/red.png";
	private Detail detail;
	private WebView image;

	@Before
	public void openDetail() {
		Intent intent = new Intent().putExtra("index", "101").putExtra("asin", "B0TEST0101")
				.putExtra("name", "Raptor 15 Gaming").putExtra("url", IMAGE)
				.putExtra("star", "4.5").putExtra("price", "1299");
		detail = Robolectric.buildActivity(Detail.class, intent).setup().get();
		image = (WebView) detail.findViewById(R.id.detail_image);
		ClientRecordingWebView.lastWithClient = null;
	}

	/**
	 * Down and up are pressMillis apart both in the event times and, through the sleep, in real
	 * time.
	 */
	private void touchImage(long pressMillis) throws InterruptedException {
		long now = SystemClock.uptimeMillis();
		image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		Thread.sleep(pressMillis);
		image.dispatchTouchEvent(MotionEvent.obtain(now, now + pressMillis, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@Test
	public void showsTheProductAndKeepsLinksInside() {
		assertEquals("Raptor 15 Gaming", ((TextView) detail.findViewById(R.id.pr_name)).getText());
		assertEquals("1299", ((TextView) detail.findViewById(R.id.pricetxt)).getText());
		RatingBar rating = (RatingBar) detail.findViewById(R.id.ratingBar);
		assertEquals(4.5f, rating.getRating(), 0f);
		// Layer 2 of a RatingBar's progress drawable is the filled-star layer, so this checks the
		// tint of the full stars.
		assertEquals(new PorterDuffColorFilter(detail.getResources().getColor(R.color.starFullySelected),
				PorterDuff.Mode.SRC_ATOP), ((LayerDrawable) rating.getProgressDrawable()).getDrawable(2).getColorFilter());
		// The image is shown through loadData with HTML that contains its URL, not by loading the
		// URL itself.
		assertTrue(shadowOf(image).getLastLoadData().data.contains(IMAGE));
		WebView web = detail.detailWebView;
		// The detail page URL carries the index extra, 101, as its id.
		assertEquals("http://www.catalog.example/sale/getDetail.php?id=101", shadowOf(web).getLastLoadedUrl());

		// Returning true while loading the URL into the same view keeps link clicks inside the
		// app.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.catalog.example/x"));
		assertEquals("http://www.catalog.example/x", shadowOf(web).getLastLoadedUrl());
		assertTrue(shadowOf(image).getWebViewClient().shouldOverrideUrlLoading(image, "http://www.catalog.example/y"));
		assertEquals("http://www.catalog.example/y", shadowOf(image).getLastLoadedUrl());
	}

	@Test
	public void aQuickTapOpensTheImageDialogOnceItsPageFinishes() throws Exception {
		touchImage(20);
		WebView zoom = ClientRecordingWebView.lastWithClient;
		// The zoom view loads the image URL directly, unlike the inline image.
		assertEquals(IMAGE, shadowOf(zoom).getLastLoadedUrl());
		ImageDialogWebClient client = (ImageDialogWebClient) shadowOf(zoom).getWebViewClient();
		// The dialog stays hidden until the page has finished loading.
		assertFalse(client.dialog.isShowing());
		client.onPageFinished(zoom, IMAGE);
		assertTrue(client.dialog.isShowing());

		client.onReceivedError(zoom, WebViewClient.ERROR_CONNECT, "unreachable", IMAGE);
		assertEquals("Oh no! unreachable", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPressLongerThanTheWindowOpensNothing() throws Exception {
		touchImage(500);
		// A long press gives no web view a client at all, so no zoom view was created.
		assertNull(ClientRecordingWebView.lastWithClient);
	}

	@Test
	public void moreLoadsTheStorePageOfTheAsin() {
		detail.findViewById(R.id.detail_btnMore).performClick();
		assertEquals("http://www.amazon.com/dp/B0TEST0101", shadowOf(detail.detailWebView).getLastLoadedUrl());
	}
}
