// Stand-in for the mobile ads SDK's ad request (not served here), under the method names the app
// calls: a(Class, Bundle) and a(boolean) return the builder, a() builds the request.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
	public static class Builder {
		public Builder a(Class<?> adapter, Bundle extras) {
			return this;
		}

		public Builder a(boolean flag) {
			return this;
		}

		public AdRequest a() {
			return new AdRequest();
		}
	}
}
