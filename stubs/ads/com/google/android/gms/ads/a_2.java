// Stand-in for the mobile ads SDK's ad listener base: a() loaded, a(int) failed, b() opened,
// c() closed, d() left the app; each does nothing.
package com.google.android.gms.ads;

public class a_2 {
	public void a() {
	}

	public void a(int errorCode) {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}
}
