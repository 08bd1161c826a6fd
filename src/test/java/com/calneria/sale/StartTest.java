/*
 * Checks Start's network gate. With Wi-Fi active, Start finishes and opens Category, passing the
 * KN and BN ad ids. With no network it shows a non-cancelable dialog and a toast, and OK only
 * closes the dialog. getNetworkType is checked for each network type.
 */
package com.calneria.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.calneria.laptop_price.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * null means no active network at all; any other value gives a connected network of that
	 * ConnectivityManager type.
	 */
	private static void setNetwork(Integer type) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The arguments are detailed state, type, subtype 0, availability and state, all set to
		// connected.
		shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	@Test
	public void withNetworkOpensCategoryWithTheServedAdIds() throws Exception {
		setNetwork(ConnectivityManager.TYPE_WIFI);
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		// Start finishes on its own, so the test waits for that before reading the started intent.
		Waiting.until(() -> start.isFinishing());
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals(Category.class.getName(), intent.getComponent().getClassName());
		assertEquals("interstitial-unit-0001", intent.getStringExtra("KN"));
		assertEquals("banner-unit-0001", intent.getStringExtra("BN"));
	}

	@Test
	public void withoutNetworkShowsTheDialogAndOkClosesItWithoutLoading() {
		setNetwork(null);
		ActivityController<Start> controller = Robolectric.buildActivity(Start.class).setup();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Not cancelable, so back presses and outside touches don't close it.
		assertFalse(shadowOf(dialog).isCancelable());
		assertTrue(((TextView) dialog.findViewById(R.id.textView1)).getText().length() > 0);
		assertEquals("Please Connect Internet", ShadowToast.getTextOfLatestToast());

		dialog.findViewById(R.id.btn_OK).performClick();
		// Runs any work the click posted to the main thread before the dialog's state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(controller.get().isFinishing());
		// OK leaves Start running and starts nothing.
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void networkTypeIsWifiMobileOrNone() {
		Context context = RuntimeEnvironment.getApplication();
		setNetwork(ConnectivityManager.TYPE_WIFI);
		assertEquals(Start.NETWORK_WIFI, Start.getNetworkType(context));
		setNetwork(ConnectivityManager.TYPE_MOBILE);
		assertEquals(Start.NETWORK_MOBILE, Start.getNetworkType(context));
		// A connected Ethernet network still counts as NETWORK_NONE.
		setNetwork(ConnectivityManager.TYPE_ETHERNET);
		assertEquals(Start.NETWORK_NONE, Start.getNetworkType(context));
		setNetwork(null);
		assertEquals(Start.NETWORK_NONE, Start.getNetworkType(context));
	}
}
