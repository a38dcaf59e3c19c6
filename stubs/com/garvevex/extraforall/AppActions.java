// Replacement for the maker's extraforall app actions behind the Settings rows: each call starts
// the intent its name tells of, with the package and name taken from the context.
package com.garvevex.extraforall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class AppActions {
	private final Activity activity;

	public AppActions(Activity activity) {
		this.activity = activity;
	}

	private String appName() {
		return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
	}

	private String storeAddress() {
		return "market://details?id=" + activity.getPackageName();
	}

	public void moreApps() {
		activity.startActivity(new Intent(activity, MoreApps.class));
	}

	public void shareApp() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, appName());
		intent.putExtra(Intent.EXTRA_TEXT, appName() + " " + storeAddress());
		activity.startActivity(Intent.createChooser(intent, appName()));
	}

	public void rateApp() {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeAddress())));
	}

	public void sendFeedback() {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, appName());
		activity.startActivity(intent);
	}
}
