/*
 * Covers the world and level pickers. It checks which worlds and levels show as open or locked,
 * and that locked ones start nothing. It also checks the extras an open world or level passes on,
 * that the world picker reloads on resume, and which open level label blinks. WORLDS and LABELS
 * map a world or level number n to its view at index n - 1.
 */
package com.garvevex.fmg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PickerTest extends AppTest {
	static final int[] WORLDS = {R.id.ibWorld1, R.id.ibWorld2, R.id.ibWorld3, R.id.ibWorld4, R.id.ibWorld5, R.id.ibWorld6};
	static final int[] LABELS = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv10};

	int worldImage(SelectWorld worlds, int world) {
		return resId(((ImageButton) worlds.findViewById(WORLDS[world - 1])).getDrawable());
	}

	@Test
	public void worldPickerShowsFirstWorldOpenAndOpensItsLevels() {
		startMain().findViewById(R.id.ivMedium).performClick();
		SelectWorld worlds = open(SelectWorld.class, main).get();
		assertEquals(R.drawable.small_bg_7, worldImage(worlds, 1));
		for (int world = 2; world <= 6; world++) {
			// Medium locked images are looked up by name, so world 2 expects small_bg_8_locked.
			String locked = "small_bg_" + (6 + world) + "_locked";
			assertEquals(worlds.getResources().getIdentifier(locked, "drawable", worlds.getPackageName()), worldImage(worlds, world));
		}
		worlds.findViewById(R.id.ibWorld2).performClick();
		assertNull(next(worlds));
		worlds.findViewById(R.id.ibWorld1).performClick();
		Intent intent = next(worlds);
		assertEquals(SelectLevel.class.getName(), intent.getComponent().getClassName());
		assertEquals("Medium", intent.getStringExtra("GameType"));
		assertEquals(1, intent.getIntExtra("WorldID", 0));
	}

	@Test
	public void worldPickerReloadsWhenItReturns() {
		startMain().findViewById(R.id.ivEasy).performClick();
		ActivityController<SelectWorld> worlds = open(SelectWorld.class, main);
		// Unlocking level 10 opens Easy world 2 while world 3 stays locked; the pause and resume
		// make the picker show it.
		new GameDatabase(main).unlockLevel(10);
		worlds.pause().resume();
		assertEquals(R.drawable.small_bg_2, worldImage(worlds.get(), 2));
		assertEquals(R.drawable.small_bg_3_locked, worldImage(worlds.get(), 3));
	}

	@Test
	public void levelPickerShowsOpenLevelBlinkingAndStartsIt() {
		SelectLevel levels = openEasyWorld1(1).get();
		assertEquals(R.drawable.bg1, resId(levels.findViewById(R.id.llMain).getBackground()));
		TextView first = (TextView) levels.findViewById(R.id.tv1);
		assertEquals("1", first.getText().toString());
		assertEquals(R.drawable.btn_blue, resId(first.getBackground()));
		assertNotNull(first.getAnimation());
		for (int i = 1; i < 10; i++) {
			TextView locked = (TextView) levels.findViewById(LABELS[i]);
			// Locked labels show no number and use the lock background.
			assertEquals("", locked.getText().toString());
			assertEquals(R.drawable.btn_blue_lock, resId(locked.getBackground()));
		}
		levels.findViewById(R.id.tv2).performClick();
		assertNull(next(levels));
		levels.findViewById(R.id.tv1).performClick();
		Intent intent = next(levels);
		assertEquals(MemoryGame.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("ID", 0));
		assertEquals(1, intent.getIntExtra("WorldID", 0));
		// GameID is the level number minus one, so level 1 sends 0 and level 10 sends 9.
		assertEquals(0, intent.getIntExtra("GameID", -1));
		assertEquals(1, intent.getIntExtra("LevelNo", 0));
		assertEquals("Easy", intent.getStringExtra("LevelType"));
		assertFalse(levels.isFinishing());
	}

	@Test
	public void levelTenClosesThePicker() {
		SelectLevel levels = openEasyWorld1(10).get();
		assertNotNull(levels.findViewById(R.id.tv10).getAnimation());
		assertNull(levels.findViewById(R.id.tv9).getAnimation());
		levels.findViewById(R.id.tv10).performClick();
		assertEquals(9, next(levels).getIntExtra("GameID", -1));
		// Only starting level 10 closes the picker; level 1 leaves it open.
		assertTrue(levels.isFinishing());
	}

	@Test
	public void onlyTheWorldOfTheLastOpenLevelBlinks() {
		// lastOpen 11 opens world 2's first level, so level 10 of world 1 is shown open but
		// doesn't blink.
		SelectLevel levels = openEasyWorld1(11).get();
		assertEquals("10", ((TextView) levels.findViewById(R.id.tv10)).getText().toString());
		assertNull(levels.findViewById(R.id.tv10).getAnimation());
	}
}
