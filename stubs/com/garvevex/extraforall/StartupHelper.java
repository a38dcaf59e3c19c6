// Stand-in for the maker's extraforall start-up service (its server can't be had here): it
// stores nothing.
package com.garvevex.extraforall;

import android.app.Activity;

public class StartupHelper {
	public StartupHelper(Activity activity) {
	}
}
