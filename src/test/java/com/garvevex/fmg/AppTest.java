/*
 * Robolectric setup and player steps for the app's tests. setUpHost fixes media and frame timing
 * before each test. The helpers walk from the main menu through the world and level pickers into a
 * MemoryGame board, building each screen from the Intent the previous tap queued. Board helpers
 * read each card's pair value from the game's cardValues table by reflection, and they advance
 * both wall-clock and main-looper time so the game's delayed steps run.
 */
package com.garvevex.fmg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Host setup and the taps a player makes, shared by the tests. */
abstract class AppTest {
	/**
	 * Set by startMain; openEasyWorld1 and the subclasses read it after it is set.
	 */
	MainActivity main;

	@Before
	public void setUpHost() {
		// Every MediaPlayer reports a 1000 ms track with no preparation delay, so the menu music
		// can start without a real file.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// With frames paused, animations advance only when idle moves the main looper clock.
		ShadowChoreographer.setPaused(true);
	}

	MainActivity startMain() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return main;
	}

	/** The Status of one level, read through the game's own query. */
	static String status(Context context, int world, String levelType, int levelNo) {
		Cursor levels = new GameDatabase(context).queryWorldLevels(world, levelType);
		// Cursor rows are 0-based and levels are 1-based, so level 2 is read from row 1.
		levels.moveToPosition(levelNo - 1);
		return levels.getString(levels.getColumnIndex("Status"));
	}

	static Intent next(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	/** Builds the screen that the last tap on from started. */
	static <T extends Activity> ActivityController<T> open(Class<T> screen, Activity from) {
		return Robolectric.buildActivity(screen, next(from)).setup();
	}

	static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Kept so a test can resume the world picker after a finished level sends the player back to
	 * it.
	 */
	ActivityController<SelectWorld> worlds;

	/** Main menu, Easy, world 1: the level picker, with the rows up to ID lastOpen open. */
	ActivityController<SelectLevel> openEasyWorld1(int lastOpen) {
		startMain();
		// unlockLevel(id) opens row id + 1, so unlocking 1 to lastOpen - 1 leaves rows 1 to
		// lastOpen open; lastOpen 1 unlocks nothing.
		for (int id = 1; id < lastOpen; id++) {
			new GameDatabase(main).unlockLevel(id);
		}
		main.findViewById(R.id.ivEasy).performClick();
		worlds = open(SelectWorld.class, main);
		worlds.get().findViewById(R.id.ibWorld1).performClick();
		return open(SelectLevel.class, worlds.get());
	}

	static MemoryGame playLevel(SelectLevel levels, int labelId) {
		levels.findViewById(labelId).performClick();
		return open(MemoryGame.class, levels).get();
	}

	static List<ImageView> cards(MemoryGame game) {
		TableRow holder = (TableRow) game.findViewById(R.id.trThird);
		// The board is the first child of the trThird row, and cards are listed row by row, left
		// to right.
		TableLayout board = (TableLayout) holder.getChildAt(0);
		List<ImageView> cards = new ArrayList<ImageView>();
		for (int row = 0; row < board.getChildCount(); row++) {
			TableRow tableRow = (TableRow) board.getChildAt(row);
			for (int col = 0; col < tableRow.getChildCount(); col++) {
				cards.add((ImageView) tableRow.getChildAt(col));
			}
		}
		return cards;
	}

	/** The pair value the board dealt to a card, read from the game's own table. */
	static int value(MemoryGame game, ImageView card) throws Exception {
		Field field = MemoryGame.class.getDeclaredField("cardValues");
		field.setAccessible(true);
		int[][] values = (int[][]) field.get(game);
		// A card ID holds row * 100 + column, so ID 203 reads cardValues[2][3].
		return values[card.getId() / 100][card.getId() % 100];
	}

	static void tap(ImageView card) {
		card.performClick();
		idle(250);
	}

	/** Two taps, then the game's 800 ms pair check and its 200 ms turn-back. */
	static void tapPair(ImageView first, ImageView second) throws Exception {
		tap(first);
		tap(second);
		// The 1100 ms real sleep outlasts the 800 + 200 ms; the two idles then run whatever that
		// wait posted to the main looper.
		Thread.sleep(1100);
		idle(300);
		idle(300);
	}

	static ImageView partner(MemoryGame game, List<ImageView> cards, ImageView card) throws Exception {
		for (ImageView other : cards) {
			if (other != card && value(game, other) == value(game, card)) {
				return other;
			}
		}
		throw new AssertionError("no partner");
	}

	static void matchAll(MemoryGame game) throws Exception {
		List<ImageView> left = cards(game);
		// Each pass takes the first card, removes its partner from the list too, and plays them as
		// a pair; a value dealt only once stops the loop with "no partner".
		while (!left.isEmpty()) {
			ImageView card = left.remove(0);
			ImageView other = partner(game, left, card);
			left.remove(other);
			tapPair(card, other);
		}
	}
}
