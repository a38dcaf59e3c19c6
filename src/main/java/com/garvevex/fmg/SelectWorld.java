/*
 * Shows six world buttons for one difficulty, given by the GameType extra, and opens SelectLevel
 * for a world only when that world is unlocked. onCreate finds the buttons, makes sure the
 * database file exists, starts the shared music when enabled and wires the clicks. Each onResume
 * rebuilds levels from the LevelNo 1 row of every world, so a world's lock state is its first
 * level's Status. That list is the state the click handlers share: they read it by position.
 */
package com.garvevex.fmg;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.garvevex.extraforall.AdHelper;

import java.io.IOException;
import java.util.ArrayList;

public class SelectWorld extends Activity{
	/**
	 * The click handlers read entries 0 to 5 as worlds 1 to 6, so the rows must come back ordered
	 * by World.
	 */
	ArrayList<LevelItem> levels = new ArrayList<LevelItem>();
	GameDatabase db;
	/**
	 * Compared with the Easy, Medium and Hard string resources to choose each world's drawable
	 * pair.
	 */
	String gameType;
	ImageButton worldButton1;
	ImageButton worldButton2;
	ImageButton worldButton3;
	ImageButton worldButton4;
	ImageButton worldButton5;
	ImageButton worldButton6;
	

	/**
	 * "1" means music on; it defaults to "1" and is read only in onCreate, so a change made
	 * elsewhere is not seen until the activity is recreated.
	 */
	String volume;
	SharedPreferences prefs;
	
	private void refreshLevelImages() {
		for(int i=0;i<levels.size();i++){
			LevelItem cLevel=levels.get(i);
		// Any status other than exactly "TRUE" shows the locked image.
		if(cLevel.getStatus().equals("TRUE")){
			cLevel.getButton().setImageResource(cLevel.getUnlockedImage());
		}else{
			cLevel.getButton().setImageResource(cLevel.getLockedImage());
		}
		}
	}

	private void loadLevels(String levelType){
		levels.clear();
		// Only LevelNo 1 rows of the chosen type are fetched, one per world; for "Easy" that is
		// LevelNo=1 AND LevelType='Easy'.
		Cursor mCursor = db.queryLevel(1, levelType);
		// With no rows, levels stays empty and no button image changes.
		if(mCursor.getCount() > 0){
			mCursor.moveToFirst();
			do {
				LevelItem cLevel=new LevelItem();
				
				cLevel.setId(mCursor.getInt(mCursor.getColumnIndex("ID")));
				int world=mCursor.getInt(mCursor.getColumnIndex("World"));
				cLevel.setWorld(world);
				cLevel.setGameId(mCursor.getInt(mCursor.getColumnIndex("GameID")));
				cLevel.setLevelNo(mCursor.getInt(mCursor.getColumnIndex("LevelNo")));
				cLevel.setLevelType(mCursor.getString(mCursor.getColumnIndex("LevelType")));
				cLevel.setStatus(mCursor.getString(mCursor.getColumnIndex("Status")));
				// Easy uses small_bg_1 to 6, Medium 7 to 12 and Hard 13 to 18, so the image number
				// is world plus six times the difficulty index: world 3 on Medium gives
				// small_bg_9. A world outside 1 to 6 gets no button.
				if(world==1){
					cLevel.setButton(worldButton1);
					if(gameType.equals(getString(R.string.Easy))){
						cLevel.setUnlockedImage(R.drawable.small_bg_1);
						cLevel.setLockedImage(R.drawable.small_bg_1_locked);
					}
					else if(gameType.equals(getString(R.string.Medium))){
						cLevel.setUnlockedImage(R.drawable.small_bg_7);
						cLevel.setLockedImage(R.drawable.small_bg_7_locked);
					}
					else if(gameType.equals(getString(R.string.Hard))){
						cLevel.setUnlockedImage(R.drawable.small_bg_13);
						cLevel.setLockedImage(R.drawable.small_bg_13_locked);
					}
				}
				else if(world==2){
					cLevel.setButton(worldButton2);
					if(gameType.equals(getString(R.string.Easy))){
						cLevel.setUnlockedImage(R.drawable.small_bg_2);
						cLevel.setLockedImage(R.drawable.small_bg_2_locked);
					}
					else if(gameType.equals(getString(R.string.Medium))){
						cLevel.setUnlockedImage(R.drawable.small_bg_8);
						cLevel.setLockedImage(R.drawable.small_bg_8_locked);
					}
					else if(gameType.equals(getString(R.string.Hard))){
						cLevel.setUnlockedImage(R.drawable.small_bg_14);
						cLevel.setLockedImage(R.drawable.small_bg_14_locked);
					}
				}
				else if(world==3){
					cLevel.setButton(worldButton3);
					if(gameType.equals(getString(R.string.Easy))){
						cLevel.setUnlockedImage(R.drawable.small_bg_3);
						cLevel.setLockedImage(R.drawable.small_bg_3_locked);
					}
					else if(gameType.equals(getString(R.string.Medium))){
						cLevel.setUnlockedImage(R.drawable.small_bg_9);
						cLevel.setLockedImage(R.drawable.small_bg_9_locked);
					}
					else if(gameType.equals(getString(R.string.Hard))){
						cLevel.setUnlockedImage(R.drawable.small_bg_15);
						cLevel.setLockedImage(R.drawable.small_bg_15_locked);
					}
				}
				else if(world==4){
					cLevel.setButton(worldButton4);
					if(gameType.equals(getString(R.string.Easy))){
						cLevel.setUnlockedImage(R.drawable.small_bg_4);
						cLevel.setLockedImage(R.drawable.small_bg_4_locked);
					}
					else if(gameType.equals(getString(R.string.Medium))){
						cLevel.setUnlockedImage(R.drawable.small_bg_10);
						cLevel.setLockedImage(R.drawable.small_bg_10_locked);
					}
					else if(gameType.equals(getString(R.string.Hard))){
						cLevel.setUnlockedImage(R.drawable.small_bg_16);
						cLevel.setLockedImage(R.drawable.small_bg_16_locked);
					}
				}
				else if(world==5){
					cLevel.setButton(worldButton5);
					if(gameType.equals(getString(R.string.Easy))){
						cLevel.setUnlockedImage(R.drawable.small_bg_5);
						cLevel.setLockedImage(R.drawable.small_bg_5_locked);
					}
					else if(gameType.equals(getString(R.string.Medium))){
						cLevel.setUnlockedImage(R.drawable.small_bg_11);
						cLevel.setLockedImage(R.drawable.small_bg_11_locked);
					}
					else if(gameType.equals(getString(R.string.Hard))){
						cLevel.setUnlockedImage(R.drawable.small_bg_17);
						cLevel.setLockedImage(R.drawable.small_bg_17_locked);
					}
				}
				else if(world==6){
					cLevel.setButton(worldButton6);
					if(gameType.equals(getString(R.string.Easy))){
						cLevel.setUnlockedImage(R.drawable.small_bg_6);
						cLevel.setLockedImage(R.drawable.small_bg_6_locked);
					}
					else if(gameType.equals(getString(R.string.Medium))){
						cLevel.setUnlockedImage(R.drawable.small_bg_12);
						cLevel.setLockedImage(R.drawable.small_bg_12_locked);
					}
					else if(gameType.equals(getString(R.string.Hard))){
						cLevel.setUnlockedImage(R.drawable.small_bg_18);
						cLevel.setLockedImage(R.drawable.small_bg_18_locked);
					}
				}
				levels.add(cLevel);

			} while (mCursor.moveToNext());
		}
		// Only the cursor is closed; the helper's handle stays open until its next query reopens
		// it.
		mCursor.close();
		// Images are set once the whole list is built, from each item's status.
		refreshLevelImages();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_world);
		
		worldButton1 =(ImageButton)findViewById(R.id.ibWorld1);
		worldButton2 =(ImageButton)findViewById(R.id.ibWorld2);
		worldButton3 =(ImageButton)findViewById(R.id.ibWorld3);
		worldButton4 =(ImageButton)findViewById(R.id.ibWorld4);
		worldButton5 =(ImageButton)findViewById(R.id.ibWorld5);
		worldButton6 =(ImageButton)findViewById(R.id.ibWorld6);
		
		Bundle extras = getIntent().getExtras();
		// The launching Intent must carry GameType; loading and every click depend on it.
		gameType= extras.getString("GameType");

		db = new GameDatabase(this);
		try {
			// On first run this copies the level file from the assets; an IOException is only
			// printed and the screen carries on.
			db.prepareDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		prefs=getSharedPreferences("myGamePrefs",MODE_PRIVATE);
		volume=prefs.getString("volume", "1");
		
		if(volume.equals("1")){
			// backgroundMusic is a static player on MainActivity, shared across screens, not owned
			// by this one.
			MainActivity.backgroundMusic.start();
		}
		
		worldButton1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A tap on a locked world does nothing; an unlocked one passes GameType and
				// WorldID 1 to SelectLevel. The other five buttons repeat this with indexes 1 to 5
				// and WorldIDs 2 to 6.
				if(levels.get(0).getStatus().equals("TRUE")){
					Intent myIntent =new Intent(SelectWorld.this,SelectLevel.class);
					myIntent.putExtra("GameType", gameType);
					myIntent.putExtra("WorldID", 1);
					startActivity(myIntent);
				}
			}
		});
		worldButton2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(levels.get(1).getStatus().equals("TRUE")){
					Intent myIntent =new Intent(SelectWorld.this,SelectLevel.class);
					myIntent.putExtra("GameType", gameType);
					myIntent.putExtra("WorldID", 2);
					startActivity(myIntent);
				}
			}
		});
		worldButton3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(levels.get(2).getStatus().equals("TRUE")){
					Intent myIntent =new Intent(SelectWorld.this,SelectLevel.class);
					myIntent.putExtra("GameType", gameType);
					myIntent.putExtra("WorldID", 3);
					startActivity(myIntent);
				}
			}
		});
		
		worldButton4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(levels.get(3).getStatus().equals("TRUE")){
					Intent myIntent =new Intent(SelectWorld.this,SelectLevel.class);
					myIntent.putExtra("GameType", gameType);
					myIntent.putExtra("WorldID", 4);
					startActivity(myIntent);
				}
			}
		});
		
		worldButton5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(levels.get(4).getStatus().equals("TRUE")){
					Intent myIntent =new Intent(SelectWorld.this,SelectLevel.class);
					myIntent.putExtra("GameType", gameType);
					myIntent.putExtra("WorldID", 5);
					startActivity(myIntent);
				}
			}
		});
		
		worldButton6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(levels.get(5).getStatus().equals("TRUE")){
					Intent myIntent =new Intent(SelectWorld.this,SelectLevel.class);
					myIntent.putExtra("GameType", gameType);
					myIntent.putExtra("WorldID", 6);
					startActivity(myIntent);
				}
			}
		});
		
		
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.rl_addvertise);
		// The ad helper is handed the rl_addvertise container to show its ad in.
		ads = new AdHelper(this, adLayout);
		ads.showAd();
		
	}
	
	AdHelper ads;


	@Override
	protected void onPause() {
		super.onPause();
		// Music is paused only when it was enabled, and any exception from the shared player is
		// ignored.
		if(volume.equals("1")){
			try {
				
				MainActivity.backgroundMusic.pause();
			} catch (Exception e) {
			}
			
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		try {
			// Reloading on every resume lets a world unlocked inside SelectLevel show as open on
			// return. Any exception is dropped, leaving levels as far as it got.
			loadLevels(gameType);
		} catch (Exception e) {
		}
		
		if(volume.equals("1")){
			MainActivity.backgroundMusic.start();
		}
	}

}
