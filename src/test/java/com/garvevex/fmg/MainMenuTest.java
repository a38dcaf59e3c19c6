/*
 * Exercises the main menu's start-up and controls. It covers music, the wake lock and the database
 * file copy, and shows that saved progress and a saved mute survive a restart. It also covers the
 * volume toggle and its saved state, the difficulty buttons, the settings button's tap and long
 * press, and what back does depending on the stored "moreapps" list.
 */
package com.garvevex.fmg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvevex.extraforall.MoreApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends AppTest {

	@Test
	public void startShowsMenuPlaysMusicAndCopiesDatabase() {
		startMain();
		assertNotNull(main.findViewById(R.id.ivEasy));
		assertNotNull(main.findViewById(R.id.rl_addvertise));
		// backgroundMusic is a static on MainActivity, so screens after the menu share it.
		assertTrue(MainActivity.backgroundMusic.isPlaying());
		assertTrue(MainActivity.backgroundMusic.isLooping());
		assertEquals(R.drawable.volume, resId(((ImageView) main.findViewById(R.id.ibVolume)).getDrawable()));
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// The level database is expected to be copied into the app's data directory on start.
		assertTrue(new File(main.getApplicationInfo().dataDir, "GameLevelDB.sqlite").exists());
	}

	@Test
	public void wakeLockIsLetGoWhileMenuIsHidden() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.pause();
		// The wake lock is released while the menu is paused and held again on resume.
		assertFalse(controller.get().wakeLock.isHeld());
		controller.resume();
		assertTrue(controller.get().wakeLock.isHeld());
		controller.pause().stop().destroy();
	}

	@Test
	public void restartKeepsDatabaseProgress() {
		startMain();
		new GameDatabase(main).unlockLevel(1);
		// A second start must not replace the existing database file, so the level opened before
		// it stays open.
		startMain();
		assertEquals("TRUE", status(main, 1, "Easy", 2));
	}

	@Test
	public void savedMuteKeepsMusicOffOnEveryScreen() {
		// Writes the mute before the menu exists, so its first start reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("myGamePrefs", 0).edit().putString("volume", "0").commit();
		startMain();
		assertFalse(MainActivity.backgroundMusic.isPlaying());
		assertEquals(R.drawable.novolume, resId(((ImageView) main.findViewById(R.id.ibVolume)).getDrawable()));
		main.findViewById(R.id.ivEasy).performClick();
		open(SelectWorld.class, main);
		// Opening the world picker must not restart the muted music.
		assertFalse(MainActivity.backgroundMusic.isPlaying());
	}

	@Test
	public void volumeButtonTogglesMusicIconAndSavedState() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		ImageView volume = (ImageView) main.findViewById(R.id.ibVolume);
		volume.performClick();
		assertFalse(MainActivity.backgroundMusic.isPlaying());
		assertEquals(R.drawable.novolume, resId(volume.getDrawable()));
		// The volume state is saved as "0" for off and "1" for on.
		assertEquals("0", main.getSharedPreferences("myGamePrefs", 0).getString("volume", null));
		volume.performClick();
		assertTrue(MainActivity.backgroundMusic.isPlaying());
		assertEquals(R.drawable.volume, resId(volume.getDrawable()));
		assertEquals("1", main.getSharedPreferences("myGamePrefs", 0).getString("volume", null));
		controller.pause();
		// Pause stops the music and resume restarts it, but only while the saved state is on.
		assertFalse(MainActivity.backgroundMusic.isPlaying());
		controller.resume();
		assertTrue(MainActivity.backgroundMusic.isPlaying());
	}

	@Test
	public void difficultyButtonsOpenWorldsWithTheirGameType() {
		startMain();
		int[] buttons = {R.id.ivEasy, R.id.ivMedium, R.id.ivHard};
		String[] types = {"Easy", "Medium", "Hard"};
		// Each button's Intent is read at once, so the next click's Intent is not mixed up with
		// it.
		for (int i = 0; i < 3; i++) {
			main.findViewById(buttons[i]).performClick();
			Intent intent = next(main);
			assertEquals(SelectWorld.class.getName(), intent.getComponent().getClassName());
			assertEquals(types[i], intent.getStringExtra("GameType"));
		}
	}

	@Test
	public void settingsButtonHintsOnTapAndOpensOnLongPress() {
		startMain();
		main.findViewById(R.id.ibSettings).performClick();
		assertEquals("Hold for 3 seconds", ShadowToast.getTextOfLatestToast());
		// A short tap only shows the hint; next returns null because no screen was started.
		assertNull(next(main));
		main.findViewById(R.id.ibSettings).performLongClick();
		assertEquals(Settings.class.getName(), next(main).getComponent().getClassName());
	}

	@Test
	public void backClosesMenuWithoutPartnerList() {
		startMain();
		// A two-character list is expected to let back finish the menu directly.
		main.getSharedPreferences("myAppManagerPrefs", 0).edit().putString("moreapps", "ab").commit();
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertNull(next(main));
	}

	@Test
	public void backOpensMoreAppsWithPartnerList() {
		startMain();
		main.getSharedPreferences("myAppManagerPrefs", 0).edit().putString("moreapps", "abc").commit();
		main.onBackPressed();
		// A three-character list makes back open MoreApps, which shows the stored list as text,
		// instead of finishing.
		assertFalse(main.isFinishing());
		MoreApps moreApps = open(MoreApps.class, main).get();
		ViewGroup content = (ViewGroup) moreApps.findViewById(android.R.id.content);
		assertEquals("abc", ((TextView) content.getChildAt(0)).getText().toString());
	}
}
