// Stand-in for the mobile ads SDK's ad listener (not served here); c() is the "ad closed" call.
package com.google.android.gms.ads;

public class AdListener {
	public void c() {
	}
}
