package com.garvevex.fmg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garvevex.extraforall.AdBanner;
import com.garvevex.extraforall.MoreApps;
import com.garvevex.extraforall.OfferChecker;
import com.garvevex.extraforall.StartupHelper;

import java.io.IOException;

public class MainActivity extends Activity {
	GameDatabase loader;
	ImageView easyButton, mediumButton, hardButton, settingsButton, volumeButton;
	SharedPreferences gamePrefs;
	/**
	 * Static, so each onCreate replaces it with a new player; onDestroy releases the one this
	 * instance created.
	 */
	public static MediaPlayer backgroundMusic;
	MediaPlayer ownMusic;
	Intent nextIntent;
	String volumeState;
	public static Context appContext;
	boolean initialized = false;
	AdBanner adManager;
  protected PowerManager.WakeLock wakeLock;
  
  @Override
  public void onBackPressed() {
      SharedPreferences myAppManagerPrefs = getSharedPreferences("myAppManagerPrefs", MODE_PRIVATE);
      String partners = myAppManagerPrefs.getString("moreapps", "");
      // A stored "moreapps" value of at most two characters, including the empty default when the
      // key is absent, leaves back behaving normally; a longer one opens MoreApps instead of
      // closing the screen.
      if (partners.length() <= 2) {
          super.onBackPressed();
      } else {
          Intent intent = new Intent(this, MoreApps.class);
          startActivity(intent);
      }
  }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topmain);
		easyButton = (ImageView)findViewById(R.id.ivEasy);
		mediumButton = (ImageView)findViewById(R.id.ivMedium);
		hardButton = (ImageView)findViewById(R.id.ivHard);
		settingsButton = (ImageView)findViewById(R.id.ibSettings);
		volumeButton = (ImageView)findViewById(R.id.ibVolume);
        gamePrefs = this.getSharedPreferences("myGamePrefs", MainActivity.MODE_PRIVATE); //getting the Shared preference object, defined in private mode
        appContext = this;
        backgroundMusic = ownMusic = MediaPlayer.create(this, R.raw.background_music); //loading the background music
        backgroundMusic.setLooping(true); //with infinity loop streaming
        // Volume is kept as the string "1" (on) or "0" (off); with no saved value the default "1"
        // starts music on first launch.
        volumeState = gamePrefs.getString("volume", "1");
        if (volumeState.equals("1")){
        	backgroundMusic.start(); //get the music started if 'volume' equals 1, music will start.
        	volumeButton.setImageResource(R.drawable.volume);//change icon to show sound will be muted when pressed.
        	}else{
        		volumeButton.setImageResource(R.drawable.novolume);//change icon to show sound will be played when pressed.
        	}
        loader = new GameDatabase(this);
        try {
			loader.prepareDatabase(); //trying to prepare Database file
		} catch (IOException e) {
			e.printStackTrace();
		}
		//First three buttons are simply playing three modes based on Intent Data.
		easyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextIntent = new Intent(MainActivity.this, SelectWorld.class);
				nextIntent.putExtra("GameType", getString(R.string.Easy));
				startActivity(nextIntent);
			}
		});
		mediumButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {					
				nextIntent = new Intent(MainActivity.this, SelectWorld.class);
				nextIntent.putExtra("GameType", getString(R.string.Medium));
				startActivity(nextIntent);
			}
		});
		hardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextIntent = new Intent(MainActivity.this, SelectWorld.class);
				nextIntent.putExtra("GameType", getString(R.string.Hard));
				startActivity(nextIntent);
			}
		});
		//Settings open only on a long click; an ordinary click just shows a hint about it.
		settingsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(MainActivity.this, "Hold for 3 seconds", Toast.LENGTH_LONG).show();
			}
		});
		settingsButton.setOnLongClickListener(new View.OnLongClickListener(){
			@Override
			public boolean onLongClick(View v) {
				startActivity(new Intent(MainActivity.this, Settings.class));
				// Returning true consumes the long press, so the click hint does not also appear.
				return true;}
		});
		
		volumeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = gamePrefs.edit(); //starting editor for shared preference
				if (volumeState.equals("1")){
					volumeButton.setImageResource(R.drawable.novolume);//change icon to show sound will be played when pressed.
					backgroundMusic.pause();//pause background music
					volumeState = "0";//change volume to 0, so it will not play when opened again
				}else{
					volumeButton.setImageResource(R.drawable.volume);//change icon to show sound will be muted when pressed.
					backgroundMusic.start();
					volumeState = "1";
				}
				editor.putString("volume", volumeState);//puting string to preferences
				// commit writes synchronously, so the new state is saved before the handler
				// returns.
				editor.commit();//saving back changes
			}
		});
		// Ad banner part
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_addvertise);
		adManager = new AdBanner(this, layout);
		adManager.load();
		new StartupHelper(this);
		new OfferChecker(this).isAvailable();
		
        final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
	    wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
	    wakeLock.acquire();
        
    }
	@Override
	public void onDestroy() {
		// onPause may already have released the screen-bright lock.
		if (wakeLock.isHeld()) wakeLock.release();
		ownMusic.release(); //music is no longer needed
		super.onDestroy();
	}
	@Override
    protected void onPause() {
        super.onPause(); // Always call the superclass method first
        wakeLock.release(); // the screen needs to stay bright only while the menu shows
        // Only pauses when music is meant to be playing, so onResume can restart it symmetrically.
        if (volumeState.equals("1")) //if volume state is already playing, get it paused!
        try{backgroundMusic.pause();}catch (Exception e){}
    }
	@Override
	protected void onResume() {
		super.onResume();
		if (!wakeLock.isHeld()) wakeLock.acquire();
		// Gated on the saved state so music the player muted is not restarted when the screen
		// returns.
		if (volumeState.equals("1")) //if volume state is already paused get it started!
		try{backgroundMusic.start();}catch (Exception e){}
	}
}
