/*
 * Runs Category with HttpHelper.fetchString replaced so it returns "" for every URL, then checks
 * the failure path: the grid's adapter holds no rows and the latest toast reports the failed load.
 */
package com.calneria.sale;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import com.calneria.laptop_price.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Category when the catalog can't be reached: HttpHelper then gives "", as on any failed request. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CategoryOfflineTest.FailedRequest.class, instrumentedPackages = "com.calneria.sale")
public class CategoryOfflineTest {

	/**
	 * instrumentedPackages makes the app's own classes instrumented, which is what lets this
	 * shadow replace a static method of HttpHelper.
	 */
	@Implements(HttpHelper.class)
	public static class FailedRequest {
		@Implementation
		protected static String fetchString(String url) {
			return "";
		}
	}

	@Test
	public void aFailedLoadShowsAnEmptyGridAndSaysSo() throws Exception {
		Category category = Robolectric.buildActivity(Category.class, new Intent()).setup().get();
		// The progress dialog closing is taken as the end of the load, whatever its outcome.
		Waiting.until(() -> !category.progressDialog.isShowing());
		assertEquals(0, ((GridView) category.findViewById(R.id.gridView_category)).getAdapter().getCount());
		assertEquals("Can't load data", ShadowToast.getTextOfLatestToast());
	}
}
