/*
 * Polls done every 20 ms, each round sleeping 20 ms of real time and advancing the fake clock by
 * the same amount. Fails with "timed out" after 15 seconds of real time.
 */
package com.calneria.sale;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper and Robolectric's clock while background tasks work, until done. */
final class Waiting {

	static void until(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 15000;
		// A condition that is already true returns at once, without idling.
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}
}
