// Stand-in for the mobile ads SDK's AdRequest; it asks no ad server, so the test device ids it
// is given are not kept.
package com.google.android.gms.ads;

public class AdRequest {
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	public static class Builder {

		/**
		 * deviceId is dropped here, while the SDK's builder keeps it.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
