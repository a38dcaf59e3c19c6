/*
 * Opens Settings through the menu's long press and checks that its four list rows start the
 * more-apps screen, a share chooser, a store view and a feedback email, in that order.
 */
package com.garvevex.fmg;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvevex.extraforall.MoreApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

	@Test
	public void fourRowsStartTheirIntents() {
		startMain().findViewById(R.id.ibSettings).performLongClick();
		Settings settings = open(Settings.class, main).get();
		ListView list = (ListView) settings.findViewById(R.id.lvSettings);
		assertEquals(4, list.getAdapter().getCount());
		// The row view is built for position 1 and reused for every click; the position argument
		// alone selects the action.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Share Application", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals("Share this application to your friends & family.", ((TextView) row.findViewById(R.id.tvSubtitle)).getText().toString());

		list.performItemClick(row, 0, 0);
		assertEquals(MoreApps.class.getName(), next(settings).getComponent().getClassName());
		list.performItemClick(row, 1, 1);
		Intent chooser = next(settings);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual send Intent, so it is read from EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Memory Game market://details?id=com.garvevex.fmg", share.getStringExtra(Intent.EXTRA_TEXT));
		list.performItemClick(row, 2, 2);
		Intent rate = next(settings);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.garvevex.fmg", rate.getDataString());
		list.performItemClick(row, 3, 3);
		Intent feedback = next(settings);
		assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
		assertEquals("mailto:", feedback.getDataString());
		assertEquals("Memory Game", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
