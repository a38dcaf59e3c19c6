// Stand-in for the maker's extraforall banner ad helper (an ad service, not rebuilt here): it
// serves no ad, so the banner area stays as the layout has it.
package com.garvevex.extraforall;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdHelper {
	public AdHelper(Activity activity, RelativeLayout layout) {
	}

	public void showAd() {
	}

	public void loadAd() {
	}
}
