/*
 * Opens Items for a category id, waits until itemsAdapter is set, and checks the
 * StaggeredGridView. Category 1 shows three products with texts, rating, image and both ads. A tap
 * in category 2 starts Detail with all of that product's fields as string extras. The unknown
 * category 99 gives an empty adapter and an empty grid.
 */
package com.calneria.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calneria.laptop_price.R;
import com.google.android.gms.ads.AdView;
import com.selretro.library.views.StaggeredGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ItemsTest {

	private Items items;
	private StaggeredGridView grid;

	private void openItems(String categoryId) throws Exception {
		Intent intent = new Intent().putExtra("category_id", categoryId)
				.putExtra("KN", "interstitial-unit-0001").putExtra("BN", "banner-unit-0001");
		items = Robolectric.buildActivity(Items.class, intent).setup().get();
		assertTrue(ShadowDialog.getShownDialogs().contains(items.progressDialog));
		grid = (StaggeredGridView) items.findViewById(R.id.staggeredGridView1);
		// Only the adapter field is awaited; the tests expect the grid's cells to exist by then
		// and count them right away.
		Waiting.until(() -> items.itemsAdapter != null);
	}

	private static String text(View cell, int id) {
		return ((TextView) cell.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheCategorysProductsWithImagesAndAds() throws Exception {
		openItems("1");
		assertEquals(3, grid.getChildCount());
		View first = grid.getChildAt(0);
		assertEquals("Raptor 15 Gaming", text(first, R.id.items_txt_name));
		assertEquals("1299", text(first, R.id.items_txt_price));
		assertEquals(4.5f, ((RatingBar) first.findViewById(R.id.items_ratingBar)).getRating(), 0f);
		assertEquals("Nova 14 Play", text(grid.getChildAt(2), R.id.items_txt_name));
		// Images arrive after the texts, so the first cell's drawable is awaited on its own.
		Waiting.until(() -> ((ImageView) first.findViewById(R.id.imageView1)).getDrawable() != null);
		assertTrue(((RelativeLayout) items.findViewById(R.id.banner_items)).getChildAt(0) instanceof AdView);
		assertNotNull(items.interstitialAd);
	}

	@Test
	public void tappingAProductOpensItsDetailAfterTheInterstitial() throws Exception {
		openItems("2");
		View cell = grid.getChildAt(1);
		// This is the cell's centre in the grid's view space; the grid has not scrolled, so it is
		// also the content point that its tap hit-test uses.
		float x = cell.getLeft() + cell.getWidth() / 2f;
		float y = cell.getTop() + cell.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// There is no move between down and up, so the grid sees a tap rather than a drag.
		grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		Intent intent = shadowOf(items).getNextStartedActivity();
		assertEquals(Detail.class.getName(), intent.getComponent().getClassName());
		assertEquals("202", intent.getStringExtra("index"));
		assertEquals("B0TEST0202", intent.getStringExtra("asin"));
		assertEquals("Feather 14", intent.getStringExtra("name"));
		assertEquals("http://www.catalog.example/sale/img/blue.png", intent.getStringExtra("url"));
		// Every extra is a string, and the rating arrives as "5", not "5.0".
		assertEquals("5", intent.getStringExtra("star"));
		assertEquals("849", intent.getStringExtra("price"));
	}

	@Test
	public void anUnknownCategoryShowsAnEmptyGrid() throws Exception {
		openItems("99");
		assertEquals(0, items.itemsAdapter.getCount());
		assertEquals(0, grid.getChildCount());
	}
}
