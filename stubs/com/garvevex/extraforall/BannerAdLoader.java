// Stand-in for the maker's extraforall banner ad loader (an ad service, not rebuilt here): it
// serves no ad, so the banner area stays as the layout has it.
package com.garvevex.extraforall;

import android.app.Activity;
import android.widget.RelativeLayout;

public class BannerAdLoader {
	public BannerAdLoader(Activity activity, RelativeLayout layout) {
	}

	public void loadAd() {
	}
}
