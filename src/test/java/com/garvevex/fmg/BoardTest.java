/*
 * Plays MemoryGame boards the way a player would, using the AppTest helpers. The tests cover
 * flipping, matching and mismatching, ignored repeat taps, and board shapes for two GameIDs. They
 * also cover the level-complete dialog's next and home buttons, and how back behaves with and
 * without a loaded interstitial. Card state is judged only from views: face down means no drawable
 * over the back_img background.
 */
package com.garvevex.fmg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Each test starts a fresh app, so the database holds only what that test unlocks.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardTest extends AppTest {

	static boolean faceDown(ImageView card) {
		return card.getDrawable() == null && resId(card.getBackground()) == R.drawable.back_img;
	}

	/**
	 * The first card whose dealt value differs from card's; the card itself never qualifies
	 * because its value equals its own.
	 */
	static ImageView other(MemoryGame game, List<ImageView> cards, ImageView card) throws Exception {
		for (ImageView candidate : cards) {
			if (value(game, candidate) != value(game, card)) {
				return candidate;
			}
		}
		throw new AssertionError("no other value");
	}

	@Test
	public void levelOneDealsTwoPairsAndTurnsATappedCard() {
		// lastOpen 1 leaves only level 1 open, which deals four cards, that is two pairs.
		MemoryGame game = playLevel(openEasyWorld1(1).get(), R.id.tv1);
		assertEquals("Level  1", ((TextView) game.findViewById(R.id.tvLevel1)).getText().toString());
		assertEquals(R.drawable.bg1, resId(game.findViewById(R.id.llMain).getBackground()));
		List<ImageView> cards = cards(game);
		assertEquals(4, cards.size());
		assertTrue(faceDown(cards.get(0)));
		tap(cards.get(0));
		assertNotNull(cards.get(0).getDrawable());
		assertEquals(R.drawable.front_img, resId(cards.get(0).getBackground()));
	}

	@Test
	public void matchStaysOpenAndMismatchTurnsBack() throws Exception {
		MemoryGame game = playLevel(openEasyWorld1(1).get(), R.id.tv1);
		List<ImageView> cards = cards(game);
		ImageView first = cards.get(0);
		ImageView mismatch = other(game, cards, first);
		// A mismatched pair is expected to turn both cards face down again.
		tapPair(first, mismatch);
		assertTrue(faceDown(first));
		assertTrue(faceDown(mismatch));
		ImageView partner = partner(game, cards, first);
		tapPair(first, partner);
		assertFalse(first.isClickable());
		assertFalse(partner.isClickable());
		// Matched cards show the same picture, become unclickable and get an animation, while the
		// other cards stay playable.
		assertEquals(resId(first.getDrawable()), resId(partner.getDrawable()));
		assertNotNull(first.getAnimation());
		assertTrue(mismatch.isClickable());
	}

	@Test
	public void tappingTheOpenCardAgainIsIgnored() throws Exception {
		MemoryGame game = playLevel(openEasyWorld1(1).get(), R.id.tv1);
		List<ImageView> cards = cards(game);
		ImageView first = cards.get(0);
		// A second tap on the already open card must not count as a pair, so first stays face up
		// and no dialog appears.
		tapPair(first, first);
		assertFalse(faceDown(first));
		assertNull(ShadowDialog.getLatestDialog());
		ImageView mismatch = other(game, cards, first);
		// The first mismatch tap pairs with the still open first card and fails, so both turn
		// back; the second tap lands while that pair check is pending.
		tapPair(mismatch, mismatch);
		assertTrue(faceDown(first));
		assertTrue(faceDown(mismatch));
	}

	@Test
	public void boardLeavesOutSlotsPastTheCardCount() throws Exception {
		startMain();
		// Built straight from an Intent with the extras the level picker sends, skipping the
		// pickers.
		Intent intent = new Intent(main, MemoryGame.class).putExtra("ID", 64).putExtra("WorldID", 1)
				.putExtra("GameID", 8).putExtra("LevelNo", 4).putExtra("LevelType", "Medium");
		MemoryGame game = Robolectric.buildActivity(MemoryGame.class, intent).setup().get();
		// Medium world 1 uses the seventh set of images, as its world button does in PickerTest.
		assertEquals(R.drawable.bg7, resId(game.findViewById(R.id.llMain).getBackground()));
		TableLayout board = (TableLayout) ((TableRow) game.findViewById(R.id.trThird)).getChildAt(0);
		assertEquals(5, board.getChildCount());
		// 20 cards in 5 rows is 4 a row.
		assertEquals(20, cards(game).size());
		game.finish();
		// Only GameID changes for the second board: 10 cards fill rows of 3, 3 and 3, and the
		// fourth row holds 1.
		intent.putExtra("GameID", 3);
		game = Robolectric.buildActivity(MemoryGame.class, intent).setup().get();
		board = (TableLayout) ((TableRow) game.findViewById(R.id.trThird)).getChildAt(0);
		assertEquals(4, board.getChildCount());
		assertEquals(1, ((TableRow) board.getChildAt(3)).getChildCount());
		assertEquals(10, cards(game).size());
	}

	@Test
	public void finishingALevelOpensTheNextInThePicker() throws Exception {
		ActivityController<SelectLevel> levels = openEasyWorld1(1);
		MemoryGame game = playLevel(levels.get(), R.id.tv1);
		matchAll(game);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("1", ((TextView) dialog.findViewById(R.id.tvLevel)).getText().toString());
		dialog.findViewById(R.id.ivNextLevel).performClick();
		assertTrue(game.isFinishing());
		// Pausing and resuming makes the picker read the database again and show the newly opened
		// level.
		levels.pause().resume();
		TextView second = (TextView) levels.get().findViewById(R.id.tv2);
		assertEquals("2", second.getText().toString());
		assertEquals(R.drawable.btn_blue, resId(second.getBackground()));
		assertNotNull(second.getAnimation());
		assertNull(levels.get().findViewById(R.id.tv1).getAnimation());
	}

	@Test
	public void homeFromTheDialogRecordsTheLevelAndReturnsToTheMenu() throws Exception {
		MemoryGame game = playLevel(openEasyWorld1(1).get(), R.id.tv1);
		matchAll(game);
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_home).performClick();
		assertTrue(game.isFinishing());
		Intent home = next(game);
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// Home must record the win before leaving, so level 2 is open in the database.
		assertEquals("TRUE", status(game, 1, "Easy", 2));
	}

	@Test
	public void homeFromGameFourShowsTheInterstitialFirst() throws Exception {
		// lastOpen 4 opens level 4; its board is expected to load the interstitial at once, so a()
		// is true.
		MemoryGame game = playLevel(openEasyWorld1(4).get(), R.id.tv4);
		assertTrue(game.interstitialAd.a());
		matchAll(game);
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_home).performClick();
		// b() clears the loaded flag, so a() going false shows the interstitial was shown before
		// the menu opened.
		assertFalse(game.interstitialAd.a());
		assertTrue(game.isFinishing());
		assertEquals(MainActivity.class.getName(), next(game).getComponent().getClassName());
	}

	@Test
	public void finishingLevelTenOpensTheNextWorld() throws Exception {
		MemoryGame game = playLevel(openEasyWorld1(10).get(), R.id.tv10);
		matchAll(game);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The last level of a world shows the txt_all image and a second highscore image in place
		// of the level number.
		assertEquals(R.drawable.txt_all, resId(((ImageView) dialog.findViewById(R.id.ivHighscore1)).getDrawable()));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.ivHighscore2).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.tvLevel).getVisibility());
		dialog.findViewById(R.id.ivNextLevel).performClick();
		// worlds is the picker kept by openEasyWorld1, resumed so it shows world 2 as open.
		worlds.pause().resume();
		assertEquals(R.drawable.small_bg_2, resId(((ImageView) worlds.get().findViewById(R.id.ibWorld2)).getDrawable()));
		worlds.get().findViewById(R.id.ibWorld2).performClick();
		assertEquals(2, next(worlds.get()).getIntExtra("WorldID", 0));
	}

	@Test
	public void backWaitsForTheInterstitialThenCloses() throws Exception {
		MemoryGame game = playLevel(openEasyWorld1(1).get(), R.id.tv1);
		game.onBackPressed();
		ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		assertFalse(game.isFinishing());
		// Real time must pass before the wait dialog closes and the game finishes; the idle then
		// runs what that wait posted.
		Thread.sleep(1500);
		idle(100);
		assertTrue(game.isFinishing());
		assertFalse(wait.isShowing());
	}

	@Test
	public void backWithoutInterstitialClosesAtOnce() {
		MemoryGame game = playLevel(openEasyWorld1(1).get(), R.id.tv1);
		// A fresh InterstitialAd never had loadAd called, so a() is false and back finishes with
		// no wait dialog.
		game.interstitialAd = new InterstitialAd(game);
		game.onBackPressed();
		assertTrue(game.isFinishing());
		assertNull(ShadowDialog.getLatestDialog());
	}
}
