// Stand-in for the maker's extraforall offer service (not rebuilt here): there is no offer.
package com.garvevex.extraforall;

import android.app.Activity;

public class OfferChecker {
	public OfferChecker(Activity activity) {
	}

	public boolean isAvailable() {
		return false;
	}
}
