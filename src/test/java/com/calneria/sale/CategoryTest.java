/*
 * Drives Category through a full load: setup waits until two category cells exist and every row
 * has a PIC_BITMAP. The tests then check the cells' texts and image backgrounds, the banner and
 * interstitial, the Items intent a tap starts, what back does, and that downloadBitmap gives null
 * for a missing file.
 */
package com.calneria.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calneria.laptop_price.R;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

	private Category category;
	private GridView grid;

	@Before
	public void openCategory() throws Exception {
		// KN and BN carry the two ad unit ids; the tap test expects Items to receive them
		// unchanged.
		Intent intent = new Intent().putExtra("KN", "interstitial-unit-0001").putExtra("BN", "banner-unit-0001");
		category = Robolectric.buildActivity(Category.class, intent).setup().get();
		// The progress dialog must already be showing when setup returns, before any waiting.
		assertTrue(ShadowDialog.getShownDialogs().contains(category.progressDialog));
		grid = (GridView) category.findViewById(R.id.gridView_category);
		// Waiting on the bitmaps as well keeps the image background assertion from racing the
		// downloads.
		Waiting.until(() -> grid.getAdapter() != null && grid.getChildCount() == 2
				&& category.items.stream().allMatch(row -> ((HashMap) row).get("PIC_BITMAP") != null));
	}

	@Test
	public void showsEachServedCategoryWithItsImageAndTheAds() {
		assertEquals("Gaming Laptops", ((TextView) grid.getChildAt(0).findViewById(R.id.items_category_names)).getText());
		assertEquals("Ultrabooks", ((TextView) grid.getChildAt(1).findViewById(R.id.items_category_names)).getText());
		assertNotNull(grid.getChildAt(1).findViewById(R.id.items_caetgory_imageView).getBackground());
		RelativeLayout banner = (RelativeLayout) category.findViewById(R.id.banner_cate);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		assertNotNull(category.interstitialAd);
	}

	@Test
	public void tappingACategoryOpensItsItems() {
		// Clicks the second cell, at position 1, whose category_id is expected to be "2".
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent intent = shadowOf(category).getNextStartedActivity();
		assertEquals(Items.class.getName(), intent.getComponent().getClassName());
		assertEquals("2", intent.getStringExtra("category_id"));
		assertEquals("interstitial-unit-0001", intent.getStringExtra("KN"));
		assertEquals("banner-unit-0001", intent.getStringExtra("BN"));
	}

	/** What comes before the exit: the listener that ends the process runs once the looper does. */
	@Test
	public void backFinishesAndSetsTheExitListener() {
		category.onBackPressed();
		assertTrue(category.isFinishing());
		assertTrue(ReflectionHelpers.getField(category.interstitialAd, "listener") instanceof CategoryAdExitListener);
	}

	@Test
	public void downloadBitmapGivesNullForAMissingImage() {
		// A URL under AppConfig.imageBaseUrl that the server lacks must give null rather than
		// throw.
		assertNull(Category.downloadBitmap(AppConfig.imageBaseUrl + "missing.png"));
	}
}
