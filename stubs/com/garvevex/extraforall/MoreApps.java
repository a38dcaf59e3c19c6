// Stand-in for the maker's extraforall partner-apps screen: it shows, as plain text, the list
// stored under "moreapps" in the "myAppManagerPrefs" preferences.
package com.garvevex.extraforall;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MoreApps extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView list = new TextView(this);
		list.setText(getSharedPreferences("myAppManagerPrefs", 0).getString("moreapps", ""));
		setContentView(list);
	}
}
