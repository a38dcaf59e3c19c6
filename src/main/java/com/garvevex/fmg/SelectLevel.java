/*
 * Shows the ten level buttons for one world and difficulty, reads their state from the game
 * database, and opens the memory game when an unlocked level is tapped. onCreate binds the labels
 * and reads the GameType and WorldID extras. It then sets fonts, the background, the blink
 * animations and the click handlers. Each onResume rebuilds levelItems through loadLevels, which
 * calls refreshLevelButtons to paint locked and unlocked buttons and record lastUnlockedIndex; in
 * the world returned by queryLastWorld that label then blinks by alternating two animations. The
 * shared background music in MainActivity is started and paused with this screen when the volume
 * preference is "1".
 */
package com.garvevex.fmg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvevex.extraforall.AdHelper;

import java.util.ArrayList;

public class SelectLevel extends Activity {

	/**
	 * Root layout whose background resource setLevelBackground picks from the difficulty and the
	 * world.
	 */
	LinearLayout levelLayout;
	/**
	 * The ten labels are bound to tv1 to tv10 in onCreate, and loadLevels attaches each one to the
	 * item whose LevelNo column holds the same number, 1 to 10.
	 */
	TextView levelLabel1;
	TextView levelLabel2;
	TextView levelLabel3;
	TextView levelLabel4;
	TextView levelLabel5;
	TextView levelLabel6;
	TextView levelLabel7;
	TextView levelLabel8;
	TextView levelLabel9;
	TextView levelLabel10;
	
	/**
	 * Two halves of one blink loop: each listener starts the other animation on the label at
	 * lastUnlockedIndex, read when the animation ends, so a later refresh moves the loop to the
	 * new label.
	 */
	Animation animationOne;
	Animation animationTwo;
	
	/**
	 * Rebuilt on every onResume; the click handlers read it by position 0 to 9, not by LevelNo.
	 */
	ArrayList<LevelItem> levelItems = new ArrayList<LevelItem>();
	
	String gameType;
	/**
	 * Read once in onCreate; onPause and onResume both test this cached value, so a preference
	 * change made elsewhere while this activity lives is not seen here.
	 */
	String volumeSetting;
	/**
	 * Position in levelItems of the last unlocked item after a refresh; it keeps its earlier
	 * value, 0 at first, when no item is unlocked.
	 */
	int lastUnlockedIndex;
	int worldId;
	
	SharedPreferences prefs;
	GameDatabase database;
	
	AdHelper adHelper;

	
	// set the proper background based on the game type and the world
	private void setLevelBackground() {
		// gameType is matched against string resources, so it must be non-null; for example Medium
		// with world 3 gives bg9, and a world outside 1 to 6 leaves the layout's own background.
		if (gameType.equals(getString(R.string.Easy))) {
			if (worldId == 1) levelLayout.setBackgroundResource(R.drawable.bg1);
			else if (worldId == 2) levelLayout.setBackgroundResource(R.drawable.bg2);
			else if (worldId == 3) levelLayout.setBackgroundResource(R.drawable.bg3);
			else if (worldId == 4) levelLayout.setBackgroundResource(R.drawable.bg4);
			else if (worldId == 5) levelLayout.setBackgroundResource(R.drawable.bg5);
			else if (worldId == 6) levelLayout.setBackgroundResource(R.drawable.bg6);
		} else if (gameType.equals(getString(R.string.Medium))) {
			if (worldId == 1) levelLayout.setBackgroundResource(R.drawable.bg7);
			else if (worldId == 2) levelLayout.setBackgroundResource(R.drawable.bg8);
			else if (worldId == 3) levelLayout.setBackgroundResource(R.drawable.bg9);
			else if (worldId == 4) levelLayout.setBackgroundResource(R.drawable.bg10);
			else if (worldId == 5) levelLayout.setBackgroundResource(R.drawable.bg11);
			else if (worldId == 6) levelLayout.setBackgroundResource(R.drawable.bg12);
		}  else if (gameType.equals(getString(R.string.Hard))) {
			if (worldId == 1) levelLayout.setBackgroundResource(R.drawable.bg13);
			else if (worldId == 2) levelLayout.setBackgroundResource(R.drawable.bg14);
			else if (worldId == 3) levelLayout.setBackgroundResource(R.drawable.bg15);
			else if (worldId == 4) levelLayout.setBackgroundResource(R.drawable.bg16);
			else if (worldId == 5) levelLayout.setBackgroundResource(R.drawable.bg17);
			else if (worldId == 6) levelLayout.setBackgroundResource(R.drawable.bg18);
		}
	}
	
	// pull the level array list from the database
	private void loadLevels(int worldId, String gameType) {
		// Cleared first so that repeated onResume calls rebuild the list instead of appending a
		// second copy of each level.
		levelItems.clear();
		// Items are added in the order the cursor returns rows, and that order is the position
		// each click handler relies on.
		Cursor cur = database.queryWorldLevels(worldId, gameType);
		// With no rows the list stays empty and refreshLevelButtons changes nothing.
		if (cur.getCount() > 0) {
			// The cursor must be moved to the first row before reading; the do-while reads that
			// row and then stops once moveToNext returns false.
			cur.moveToFirst();
			do {
				LevelItem item = new LevelItem();
				// Columns are looked up by name, so these strings must match the column names in
				// the query result.
				item.setId(cur.getInt(cur.getColumnIndex("ID")));
				item.setWorld(cur.getInt(cur.getColumnIndex("World")));
				item.setGameId(cur.getInt(cur.getColumnIndex("GameID")));
				int levelNo = cur.getInt(cur.getColumnIndex("LevelNo"));
				item.setLevelNo(levelNo);
				item.setLevelType(cur.getString(cur.getColumnIndex("LevelType")));
				// Status is kept as text; elsewhere only the exact string "TRUE" counts as
				// unlocked.
				item.setStatus(cur.getString(cur.getColumnIndex("Status")));
				//adding the label and image values to each level in the array list
				if (levelNo == 1) { item.setLabel(levelLabel1); item.setUnlockedImage(R.drawable.btn_blue); item.setLockedImage(R.drawable.btn_blue_lock); }
				else if (levelNo == 2) { item.setLabel(levelLabel2); item.setUnlockedImage(R.drawable.btn_blue); item.setLockedImage(R.drawable.btn_blue_lock); }
				else if (levelNo == 3) { item.setLabel(levelLabel3); item.setUnlockedImage(R.drawable.btn_blue); item.setLockedImage(R.drawable.btn_blue_lock); }
				else if (levelNo == 4) { item.setLabel(levelLabel4); item.setUnlockedImage(R.drawable.btn_blue); item.setLockedImage(R.drawable.btn_blue_lock); }	
				else if (levelNo == 5) { item.setLabel(levelLabel5); item.setUnlockedImage(R.drawable.btn_blue); item.setLockedImage(R.drawable.btn_blue_lock); }	
				else if (levelNo == 6) { item.setLabel(levelLabel6); item.setUnlockedImage(R.drawable.btn_blue); item.setLockedImage(R.drawable.btn_blue_lock); }	
				else if (levelNo == 7) { item.setLabel(levelLabel7); item.setUnlockedImage(R.drawable.btn_blue); item.setLockedImage(R.drawable.btn_blue_lock); }	
				else if (levelNo == 8) { item.setLabel(levelLabel8); item.setUnlockedImage(R.drawable.btn_blue); item.setLockedImage(R.drawable.btn_blue_lock); }	
				else if (levelNo == 9) { item.setLabel(levelLabel9); item.setUnlockedImage(R.drawable.btn_blue); item.setLockedImage(R.drawable.btn_blue_lock); }	
				else if (levelNo == 10) { item.setLabel(levelLabel10); item.setUnlockedImage(R.drawable.btn_blue); item.setLockedImage(R.drawable.btn_blue_lock); }	
				levelItems.add(item);
			} while (cur.moveToNext());
		}
		// Closed once every row is copied, since items keep only copied values and label
		// references.
		cur.close();
		refreshLevelButtons();
	}
	
	// determine which level is going to be flashing as an active button
	// change the background image for the locked and unlocked buttons
	// remove text from all locked buttons
	private void refreshLevelButtons() {
		// Example: statuses TRUE, TRUE, FALSE and so on give labels "1" and "2" with the unlocked
		// image, blank locked buttons after them, and lastUnlockedIndex 1.
		for (int i = 0; i < levelItems.size(); i++) {
			LevelItem item = levelItems.get(i);
			if (item.getStatus().equals("TRUE")) {
				item.getLabel().setBackgroundResource(item.getUnlockedImage());
				// The number shown is the list position plus one, not the LevelNo column.
				item.getLabel().setText(String.valueOf(i + 1));
				// The loop runs forward, so this ends on the highest unlocked position even if
				// locked items lie before it.
				lastUnlockedIndex = i;
			} else {
				item.getLabel().setBackgroundResource(item.getLockedImage());
				item.getLabel().setText("");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_level);
		
		// initialize all the labels, and linear layout
		levelLayout = (LinearLayout) findViewById(R.id.llMain);
		levelLabel1 = (TextView) findViewById(R.id.tv1);
		levelLabel2 = (TextView) findViewById(R.id.tv2);
		levelLabel3 = (TextView) findViewById(R.id.tv3);
		levelLabel4 = (TextView) findViewById(R.id.tv4);
		levelLabel5 = (TextView) findViewById(R.id.tv5);
		levelLabel6 = (TextView) findViewById(R.id.tv6);
		levelLabel7 = (TextView) findViewById(R.id.tv7);
		levelLabel8 = (TextView) findViewById(R.id.tv8);
		levelLabel9 = (TextView) findViewById(R.id.tv9);
		levelLabel10 = (TextView) findViewById(R.id.tv10);
		
		// setting the game type, and world id, to proper value passed to this class
		gameType = getIntent().getExtras().getString("GameType");
		worldId = getIntent().getExtras().getInt("WorldID");
		
		// check the settings to see whether the music is on
		prefs = getSharedPreferences("myGamePrefs",Context.MODE_PRIVATE);
		// With no saved volume key the default "1" applies, so music is on until the preference is
		// changed.
		volumeSetting = prefs.getString("volume", "1");
		// backgroundMusic is a static player on MainActivity, shared by the screens that start and
		// pause it.
		if (volumeSetting.equals("1")) MainActivity.backgroundMusic.start(); // start the background music
		
		// instantiate the database
		database = new GameDatabase(this);
		
		// get the animations for the flashing level buttons
		animationOne = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_animation_1);
		// Loaded once and reused for every blink, whichever label is current.
		animationTwo = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_animation_2);
		
		// load and set the font to all the level buttons
		Typeface font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
		levelLabel1.setTypeface(font);
		levelLabel2.setTypeface(font);
		levelLabel3.setTypeface(font);
		levelLabel4.setTypeface(font);
		levelLabel5.setTypeface(font);
		levelLabel6.setTypeface(font);
		levelLabel7.setTypeface(font);
		levelLabel8.setTypeface(font);
		levelLabel9.setTypeface(font);
		levelLabel10.setTypeface(font);
		
		// set the background of the layout
		setLevelBackground();
		
		// the level buttons "blink" which shows the last button the user unlocked
		// when the first animation ends, start the second one
		animationOne.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				// Called when animationOne finishes; the label comes from the list at that moment.
				levelItems.get(lastUnlockedIndex).getLabel().startAnimation(animationTwo);
			}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationStart(Animation animation) {}
		});
		
		// when the second animation ends, start the first one again
		animationTwo.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				// Closing half of the loop, so the blink repeats for as long as the screen shows.
				levelItems.get(lastUnlockedIndex).getLabel().startAnimation(animationOne);
			}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationStart(Animation animation) {}
		});
		
		// once an open level has been selected, open up the MemoryGame activity, passing the level's details as extras
		levelLabel1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Click handlers index the list by position. The list order from queryWorldLevels
				// therefore has to match the label order, or a tap opens a different level. Taps
				// on locked levels are ignored.
				if (levelItems.get(0).getStatus().equals("TRUE")) {
					Intent intent = new Intent(SelectLevel.this, MemoryGame.class);
					intent.putExtra("ID", levelItems.get(0).getId());
					intent.putExtra("WorldID", levelItems.get(0).getWorld());
					intent.putExtra("GameID", levelItems.get(0).getGameId());
					intent.putExtra("LevelNo", levelItems.get(0).getLevelNo());
					intent.putExtra("LevelType", levelItems.get(0).getLevelType());
					startActivity(intent);
				}
			}
		});
		levelLabel2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each handler from here on follows the first one, checking and reading the item
				// at its own list position, 1 for this label up to 9 for the tenth.
				if (levelItems.get(1).getStatus().equals("TRUE")) {
					Intent intent = new Intent(SelectLevel.this, MemoryGame.class);
					intent.putExtra("ID", levelItems.get(1).getId());
					intent.putExtra("WorldID", levelItems.get(0).getWorld());
					intent.putExtra("GameID", levelItems.get(1).getGameId());
					intent.putExtra("LevelNo", levelItems.get(1).getLevelNo());
					intent.putExtra("LevelType", levelItems.get(1).getLevelType());
					startActivity(intent);
				}
			}
		});
		levelLabel3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (levelItems.get(2).getStatus().equals("TRUE")) {
					Intent intent = new Intent(SelectLevel.this, MemoryGame.class);
					intent.putExtra("WorldID", levelItems.get(0).getWorld());
					intent.putExtra("ID", levelItems.get(2).getId());
					intent.putExtra("GameID", levelItems.get(2).getGameId());
					intent.putExtra("LevelNo", levelItems.get(2).getLevelNo());
					intent.putExtra("LevelType", levelItems.get(2).getLevelType());
					startActivity(intent);
				}
			}
		});
		levelLabel4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (levelItems.get(3).getStatus().equals("TRUE")) {
					Intent intent = new Intent(SelectLevel.this, MemoryGame.class);
					intent.putExtra("ID", levelItems.get(3).getId());
					intent.putExtra("WorldID", levelItems.get(0).getWorld());
					intent.putExtra("GameID", levelItems.get(3).getGameId());
					intent.putExtra("LevelNo", levelItems.get(3).getLevelNo());
					intent.putExtra("LevelType", levelItems.get(3).getLevelType());
					startActivity(intent);
				}
			}
		});
		
		levelLabel5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (levelItems.get(4).getStatus().equals("TRUE")) {
					Intent intent = new Intent(SelectLevel.this, MemoryGame.class);
					intent.putExtra("ID", levelItems.get(4).getId());
					intent.putExtra("WorldID", levelItems.get(0).getWorld());
					intent.putExtra("GameID", levelItems.get(4).getGameId());
					intent.putExtra("LevelNo", levelItems.get(4).getLevelNo());
					intent.putExtra("LevelType", levelItems.get(4).getLevelType());
					startActivity(intent);
				}
			}
		});
		
		levelLabel6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (levelItems.get(5).getStatus().equals("TRUE")) {
					Intent intent = new Intent(SelectLevel.this, MemoryGame.class);
					intent.putExtra("ID", levelItems.get(5).getId());
					intent.putExtra("WorldID", levelItems.get(0).getWorld());
					intent.putExtra("GameID", levelItems.get(5).getGameId());
					intent.putExtra("LevelNo", levelItems.get(5).getLevelNo());
					intent.putExtra("LevelType", levelItems.get(5).getLevelType());
					startActivity(intent);
				}
			}
		});
		
		levelLabel7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (levelItems.get(6).getStatus().equals("TRUE")) {
					Intent intent = new Intent(SelectLevel.this, MemoryGame.class);
					intent.putExtra("ID", levelItems.get(6).getId());
					intent.putExtra("WorldID", levelItems.get(0).getWorld());
					intent.putExtra("GameID", levelItems.get(6).getGameId());
					intent.putExtra("LevelNo", levelItems.get(6).getLevelNo());
					intent.putExtra("LevelType", levelItems.get(6).getLevelType());
					startActivity(intent);
				}
			}
		});
		
		levelLabel8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (levelItems.get(7).getStatus().equals("TRUE")) {
					Intent intent = new Intent(SelectLevel.this, MemoryGame.class);
					intent.putExtra("ID", levelItems.get(7).getId());
					intent.putExtra("WorldID", levelItems.get(0).getWorld());
					intent.putExtra("GameID", levelItems.get(7).getGameId());
					intent.putExtra("LevelNo", levelItems.get(7).getLevelNo());
					intent.putExtra("LevelType", levelItems.get(7).getLevelType());
					startActivity(intent);
				}
			}
		});
		
		levelLabel9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (levelItems.get(8).getStatus().equals("TRUE")) {
					Intent intent = new Intent(SelectLevel.this, MemoryGame.class);
					intent.putExtra("ID", levelItems.get(8).getId());
					intent.putExtra("WorldID", levelItems.get(0).getWorld());
					intent.putExtra("GameID", levelItems.get(8).getGameId());
					intent.putExtra("LevelNo", levelItems.get(8).getLevelNo());
					intent.putExtra("LevelType", levelItems.get(8).getLevelType());
					startActivity(intent);
				}
			}
		});
		
		levelLabel10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (levelItems.get(9).getStatus().equals("TRUE")) {
					Intent intent = new Intent(SelectLevel.this, MemoryGame.class);
					intent.putExtra("ID", levelItems.get(9).getId());
					intent.putExtra("WorldID", levelItems.get(0).getWorld());
					intent.putExtra("GameID", levelItems.get(9).getGameId());
					intent.putExtra("LevelNo", levelItems.get(9).getLevelNo());
					intent.putExtra("LevelType", levelItems.get(9).getLevelType());
					startActivity(intent);
					// Closes this screen after the tenth level starts, so leaving the game does
					// not return to this activity.
					finish();
				}
			}
		});
		
		//initialize ad helper class
		RelativeLayout adlayout = (RelativeLayout) this.findViewById(R.id.rl_addvertise);
		// The ad is placed in the rl_addvertise layout and requested as soon as the helper is
		// built.
		adHelper = new AdHelper(this, adlayout);
		adHelper.loadAd();
	}
	
	// pause the music while the screen is not shown
	@Override
	protected void onPause() {
		super.onPause();
		// Pauses only when the cached setting started the music; any exception from the player is
		// ignored.
		if (volumeSetting.equals("1")) {
			try {
				MainActivity.backgroundMusic.pause();
			} catch(Exception e) {}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Reloaded on each resume so that statuses changed while the game was open are shown
			// on return; the outer try skips the highlight on any failure, for example an empty
			// list, while the music code below still runs.
			loadLevels(worldId, gameType);
			// Only the world returned by queryLastWorld for this difficulty gets a highlighted,
			// blinking button.
			if (worldId == database.queryLastWorld(gameType)) { // only the current world highlights its last unlocked level
				try {
					// The previous position stops blinking and gets the lighter colour; when
					// lastUnlockedIndex is 0, index -1 throws and the inner catch skips just this
					// step.
					levelItems.get(lastUnlockedIndex - 1).getLabel().clearAnimation();
					levelItems.get(lastUnlockedIndex - 1).getLabel().setTextColor(Color.parseColor("#157dbd"));
				} catch(Exception e) {}
				// The current label gets the darker colour, and starting animationOne begins the
				// alternating loop set up in onCreate.
				levelItems.get(lastUnlockedIndex).getLabel().setTextColor(Color.parseColor("#044e7b"));
				levelItems.get(lastUnlockedIndex).getLabel().startAnimation(animationOne);
			}
		} catch(Exception e) {}
		// Restarts the shared music after the screen returns, using the same cached setting as
		// onPause.
		if (volumeSetting.equals("1")) {
			MainActivity.backgroundMusic.start(); // start the background music
		}
	}
}
