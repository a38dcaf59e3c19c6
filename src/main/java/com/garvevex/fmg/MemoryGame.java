package com.garvevex.fmg;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garvevex.extraforall.BannerAdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Board screen for one level. It reads the level info from the intent, builds a grid of face-down
 * cards and checks pairs as they are turned. Matching every pair opens the level-complete dialog.
 */
public class MemoryGame extends Activity {

	private List<Integer> cardImages;
	private TableLayout boardLayout;
	private ImageSlot firstCard, secondCard;
	private CardClickListener cardClickListener;
	private Context context;
	LinearLayout gameLayout;
	private Drawable cardBack;
	ArrayList<TextView> cardViews = new ArrayList<TextView>();
	private int[][] cardValues;
	private MatchHandler matchHandler;
	/**
	 * Static, so the lock is shared by every instance of this activity.
	 */
	private static Object flipLock = new Object();
	private static int boardRows=-1, boardColumns=-1;
	boolean flipPending=false;
	int score = 0,highScore = 2;	
	int recordId,gameId,levelNo,worldId;
	String levelType;
	GameDatabase scoreStore;
	TextView levelText;
	
	MismatchHideTimer hideTimer ;
	CardRevealTimer revealTimer ;
	Animation vibrateAnim;
	MediaPlayer player;
	
	/*Card flipping animation*/
	AnimatorSet flipRightOutOpen;
	AnimatorSet flipLeftInOpen;
	AnimatorSet flipRightInCloseFirst;
	AnimatorSet flipRightInCloseSecond;
	AnimatorSet flipLeftOutCloseFirst;
	AnimatorSet flipLeftOutCloseSecond;

	/*Default Board*/
	int initialRows;
	int initialColumns;
	
	// Sound 
	SharedPreferences prefs;
	String volumeSetting;
	
	Typeface levelTypeface;
	// Ads
	BannerAdLoader bannerAds;
    public InterstitialAd interstitialAd;
 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Set view
		setContentView(R.layout.memory_game);
		gameLayout=(LinearLayout) findViewById(R.id.llMain);
		levelText= (TextView) findViewById(R.id.tvLevel1);
		//Read the level info from the intent
		recordId=getIntent().getExtras().getInt("ID");
		gameId=getIntent().getExtras().getInt("GameID");
		levelNo=getIntent().getExtras().getInt("LevelNo");
		worldId=getIntent().getExtras().getInt("WorldID");
		levelType= getIntent().getExtras().getString("LevelType");

		scoreStore=new GameDatabase(this);
		
		/*Initialization of animations*/
		flipRightOutOpen = (AnimatorSet) AnimatorInflater.loadAnimator(this,
				R.animator.card_flip_right_out_open);
		flipLeftInOpen = (AnimatorSet) AnimatorInflater.loadAnimator(this,
				R.animator.card_flip_left_in_open);
		
		flipRightInCloseFirst = (AnimatorSet) AnimatorInflater.loadAnimator(this,
				R.animator.card_flip_right_in_close);
		flipLeftOutCloseFirst = (AnimatorSet) AnimatorInflater.loadAnimator(this,
				R.animator.card_flip_left_out_close);
		
		flipRightInCloseSecond = (AnimatorSet) AnimatorInflater.loadAnimator(this,
				R.animator.card_flip_right_in_close);
		flipLeftOutCloseSecond = (AnimatorSet) AnimatorInflater.loadAnimator(this,
				R.animator.card_flip_left_out_close);
		
		vibrateAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.vibrate);
		

		// Sound Setting

		prefs = getSharedPreferences("myGamePrefs", Context.MODE_PRIVATE);
		volumeSetting = prefs.getString("volume","1");
		// Music plays only when the stored "volume" preference is "1". That is also the default
		// when the preference is unset.
		if(volumeSetting.equals("1"))
		MainActivity.backgroundMusic.start();
		
		// Select the card sizes according to the screen density.
        if (getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_LOW) {
        	cardSizes= smallCardSizes;
        } else if (getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
        	cardSizes= smallCardSizes;
        } else if (getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_HIGH) {
        	cardSizes  = mediumCardSizes;
        } else if (getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_XHIGH) {
        	cardSizes  = largeCardSizes;
        } else {
        	cardSizes  = largeCardSizes;
        }
        
		matchHandler = new MatchHandler();

		cardImages = new ArrayList<Integer>();
		loadCardImages();

		// Shuffling the image list makes each game map the pair values to a different subset of
		// pictures.
		Collections.shuffle(cardImages); 

		levelTypeface=Typeface.createFromAsset(getAssets(),"CarterOne.ttf");
		                                    
		levelText.setTypeface(levelTypeface);

		cardBack = getResources().getDrawable(R.drawable.back_img); // Set the image for the back of the cards.
		cardClickListener = new CardClickListener(); // Create the event handler.
		boardLayout = (TableLayout) findViewById(R.id.tlMain);
		context = boardLayout.getContext(); // Store the context because we'll use it later.
		
		// Initial level to start game with.
		levelIndex = gameId;
		// gameId is used as the level index into these 20-entry tables, so it must be 0..19.
		initialRows = rowsPerLevel[levelIndex];
		initialColumns = columnsPerLevel[levelIndex];
		buildBoard(initialRows, initialColumns); 
		
		applyLevelBackground();
		
		/*Ads*/
		RelativeLayout bannerOverlay = (RelativeLayout) findViewById(R.id.rl_addvertise);
	    bannerAds = new BannerAdLoader(MemoryGame.this,bannerOverlay);
	    bannerAds.loadAd();
	    
	    
	    
	    /*interstitial ad*/
	    Bundle extras = new Bundle();
	    extras.putBoolean("is_designed_for_families", true);
	    interstitialAd = new InterstitialAd(MemoryGame.this);
	    
	    interstitialAd.setAdUnitId(getResources().getString(R.string.intertitial_id)); //initialize with the ad Unit ID
		AdRequest adRequest = new AdRequest.Builder()
		    .a(AdMobAdapter.class, extras)
		    .a(true)
		    .a();
		interstitialAd.loadAd(adRequest); // load the ad
	    interstitialAd.setAdListener(new AdListener() { 
        	       	@Override
        	public void c(){
        		super.c();
        		finish();
        		// Any pendingAction other than "Home" only finishes this activity.
        		if(pendingAction.equals("Home")){
        			Intent mainIntent = new Intent(MemoryGame.this, MainActivity.class);
        			mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // Clear the activities above MainActivity
        			startActivity(mainIntent);
        		}
        	}
	    });
	}
	
	// Action to perform once the interstitial ad is closed
	String pendingAction ="";
	@Override
	public void onBackPressed() {
		
		if (interstitialAd.a()){	
			waitAndGoBack();
		}
		else {
			super.onBackPressed();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		if(volumeSetting.equals("1"))
		{
			// Exceptions from pausing the shared background music are swallowed so onPause always
			// completes.
			try{
		MainActivity.backgroundMusic.pause();
			}
			catch (Exception e) {
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(volumeSetting.equals("1"))
		MainActivity.backgroundMusic.start();
	}
	@Override
	protected void onDestroy() {
		stopSound(); // the last sound played is no longer needed
		super.onDestroy();
	}
	
	/**
	 * Shows a non-cancellable "Please wait" dialog. After 1200 ms it calls interstitialAd.b() and
	 * dismisses the dialog on the UI thread.
	 */
	private void waitAndGoBack(){
		final ProgressDialog dialog = ProgressDialog.show(this, "", "Please wait...");
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		// The sleep runs off the UI thread so the dialog can draw while waiting.
		Thread t = new Thread() {
	        public void run() {
	        	try { 
                    Thread.sleep(1200);
	        	} catch(Exception e) {
	        	}
                runOnUiThread(new Runnable() {
                    public void run() { 
                        interstitialAd.b(); 
                        dialog.dismiss();
                    }
                });
	        }
	    };

	    t.start();
	}

	/************************************** Card Game **************************************/

	int levelIndex = 1;
	// List of initial board rows and columns per level. The length of each
	// array should be equal to the number of difficulty levels.
	Integer[] rowsPerLevel = { 2, 2, 3, 4, 4, 4,4,5,5,5,5,6,6,7,6,6,6,7,7,7};
	Integer[] columnsPerLevel = { 2, 3, 3, 3, 3, 4,4,4,4,5,5,5,5,5,6,6,6,6,6,6};
	
	
	// List of total number of cards per level.
	Integer[] cardsPerLevel = { 4, 6, 8, 10, 12, 14, 16, 18,20,22,24,26,28,30,32,34,36,38,40,42};
	Integer[] smallCardSizes = { 70, 70, 70, 70, 70, 70,
			70, 60, 60, 55, 55, 
			50, 50, 50, 50, 50, 
			50, 42, 42,42};
			
			Integer[] mediumCardSizes = { 110, 110, 110, 110, 110, 110, 
				110, 110, 110, 75, 75, 
				75, 75, 75, 75, 75, 
				60, 60, 60,60};
			Integer[] largeCardSizes = { 160, 160, 160, 160,160, 160, 160,
			150, 150, 130, 130,   
			120, 120,120,110,110,
			105,105,105,105};

	
	Integer[] cardSizes = new Integer[20];
	
	private void loadCardImages() {
		cardImages.add(R.drawable.apple);
		cardImages.add(R.drawable.banana);
		cardImages.add(R.drawable.mango);
		cardImages.add(R.drawable.orange);
		cardImages.add(R.drawable.grapes);
		cardImages.add(R.drawable.pomegranate);
		cardImages.add(R.drawable.watermelon);
		cardImages.add(R.drawable.pineapple);
		cardImages.add(R.drawable.pear);
		cardImages.add(R.drawable.custardapple);
		cardImages.add(R.drawable.coconut);
		cardImages.add(R.drawable.lemon);
		cardImages.add(R.drawable.strawberry);
		cardImages.add(R.drawable.jamun);
		cardImages.add(R.drawable.kiwi);
		cardImages.add(R.drawable.raspberry);
		cardImages.add(R.drawable.cherry);
		cardImages.add(R.drawable.blackberry);
		cardImages.add(R.drawable.blackcurrant);
		cardImages.add(R.drawable.peach);
		cardImages.add(R.drawable.apricot);
		cardImages.add(R.drawable.fruit1);
		cardImages.add(R.drawable.fruit2);
		cardImages.add(R.drawable.fruit3);
	}
	
	
	/**
	 * Setup a new board with the specified number of rows and columns.
	 * 
	 * @param rows
	 *            Number of rows.
	 * @param columns
	 *            Number of columns.
	 */
	private void buildBoard(int rows, int columns) {
		
		// Set the static fields holding the number of rows and columns.
	 levelText.setText("Level  "+levelNo);
		boardRows = rows;
		boardColumns = columns;
		// cardValues is indexed [column][row], matching the view ids.
		cardValues = new int[boardColumns][boardRows];
		
		TableRow tempRow=(TableRow)findViewById(R.id.trThird);
		tempRow.removeAllViews();
		
		// A new TableLayout replaces whatever the trThird row held, so boardLayout no longer
		// refers to the one found in onCreate.
		boardLayout=new TableLayout(context);
		tempRow.addView(boardLayout);

		// Build the next row and add it to the TableLayout.
		for (int row = 0; row < boardRows; row++) {
			TableRow tableRow = createRow(row);
			boardLayout.addView(tableRow); // Add the TableRow to the TableLayout
		}

		firstCard = null; // Set no first card.

		shuffleCards(); // Assign pairs of cards to each pair of view slots.
	}

	/**
	 * Called every time a new row of cards needs to be created. Card slots
	 * are placed until the level's total number of cards is reached.
	 * 
	 * @param rowNum
	 *            The 0 based index of the row.
	 * @return Returns the new row with card slots attached.
	 */
	int cardsPlaced = 0;

	private TableRow createRow(int rowNum) {
		TableRow tableRow = new TableRow(context);
		tableRow.setHorizontalGravity(Gravity.CENTER);
		tableRow.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
		// Add the necessary number of card slots for this card row.
		for (int col = 0; col < boardColumns; col++) {
			// Slots past the level's card count are left out but still counted. A 4 x 3 board for
			// 10 cards fills three rows and puts one card in the last. cardsPlaced is never reset,
			// so the board is built once per activity.
			if (cardsPlaced < cardsPerLevel[levelIndex]) {
				tableRow.addView(createCard(col, rowNum));
			}
			cardsPlaced++;
		}
		return tableRow;
	}

	/**
	 * Create the new card ImageView slot in this position. Put in the listener.
	 * 
	 * @param column
	 *            Position in row, starting with 0.
	 * @param row
	 *            Row in "matrix", starting with 0.
	 * @return Returns the new card ImageView.
	 */
	private View createCard(int column, int row) {
		
		ImageView tView = new ImageView(context);
		tView.setBackgroundDrawable(cardBack);
		// The id packs the slot position as column * 100 + row, so column 2, row 3 gives 203.
		// onClick splits it back with / 100 and % 100, so rows must stay below 100.
		tView.setId(column * 100 + row);
		TableRow.LayoutParams params = new TableRow.LayoutParams(cardSizes[levelIndex],
				cardSizes[levelIndex]);
		params.setMargins(5, 5, 5, 5);
		tView.setLayoutParams(params);
		tView.setOnClickListener(cardClickListener);
		return tView;
	}

	/**
	 * Assign a random pair of cards values to each pair of card view slots.
	 */
	private void shuffleCards() {
		 try{
		    int cardTotal = cardsPerLevel[levelIndex];

			// Create a structure and fill it with one pair of values.
			ArrayList<Integer> arrayIndex = new ArrayList<Integer>();
			for (int i = 0; i < cardTotal; i++) {
				// Fills each value in 0..cardTotal/2-1 exactly twice, so every card has one
				// partner. For example, cardTotal 6 gives 0,1,2,0,1,2.
				arrayIndex.add(i % (cardTotal / 2));
			}

			Random rand = new Random();
			for (int i = cardTotal - 1; i >= 0; i--) {
				int ind = 0;
				if (i > 0) {
					ind = rand.nextInt(i + 1);
				}
				// Set the card value at this position to the value of the card
				// index pulled from the array, then remove that card index from
				// the array list.
				cardValues[i % boardColumns][i / boardColumns] = arrayIndex
						.remove(ind);
			}
		 }catch(Exception e){
			 
		 }
	}
	

	/**
	 * Called when the user clicks on a card.
	 */
	class CardClickListener implements View.OnClickListener {

		private void flipCard(ImageView clickedCard, int column, int row) {
			stopSound();
			player = MediaPlayer.create(MemoryGame.this, R.raw.flip);
			player.start();
			if (flipPending) {
				flipLeftInOpen.setTarget(clickedCard);
				flipLeftInOpen.start();  
				int cardImageResource = cardImages.get(cardValues[column][row]);
				 // The face image is set when the 200 ms countdown finishes. The 800 ms interval
				 // is longer than the run and onTick is empty, so only onFinish matters.
				 revealTimer = new CardRevealTimer(200, 800, clickedCard, cardImageResource);
				 revealTimer.start();
				flipPending=false;
				
			}
			// Tapping the slot already held as the first card is ignored, so a card cannot match
			// itself.
			if (firstCard == null) {
				firstCard = new ImageSlot(clickedCard, column, row);
			} else if (firstCard.column == column && firstCard.row == row) {
				// Clicked the same view slot as the first card.
				return;
			} else {
				secondCard = new ImageSlot(clickedCard, column, row);
				TimerTask matchCheck = new TimerTask() {

					@Override
					public void run() {
						try {
							synchronized (flipLock) {
								matchHandler.sendEmptyMessage(0);
							}
						} catch (Exception e) {
							Log.e("E1", e.getMessage());
						}
					}
				};
				// As soon as the player taps a second time, we are
				// checking to see if it was a match.
				
				Timer cardTimer = new Timer(false);
				// The match check waits 800 ms so the second card's 200 ms reveal is seen first.
				// The task runs on a Timer thread and only posts a message, so checkMatch runs on
				// the thread that created matchHandler, the UI thread in onCreate.
				cardTimer.schedule(matchCheck, 800);
			}
		}

		/** When the user clicks a card */
		@Override
		public void onClick(View view) {
			// Get rid of the lingering "match" sound.
			stopSound();
			// Only a face-down card, whose background is still the shared cardBack drawable,
			// starts the flip animation. Tapping an open card still passes through flipCard.
			if (view.getBackground() == cardBack) {
				flipPending = true;
			}
			synchronized (flipLock) { // Prevent simultaneous access
				// While two cards are picked and the match check is pending, further taps are
				// ignored. The pair is cleared in checkMatch.
				if (firstCard == null || secondCard == null) {
					int id = view.getId();
					// cardValues is indexed [column][row], like the view ids.
					int column = id / 100;
					int row = id % 100;
					if (flipRightOutOpen.isRunning() || flipLeftInOpen.isRunning()) {
						System.out.println("Inside running");
							flipRightOutOpen.end();
							flipLeftInOpen.end();
					}
					// We are revealing the HIDDEN card view ImageView here.
					flipCard((ImageView) view, column, row);
				}
			}
		}
	}

	/**
	 * This handler receives a delayed message after the player's second card
	 * choice. We are checking here if there's a match.
	 */
	class MatchHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			synchronized (flipLock) {
				checkMatch();
			}
		}

		/**
		 * See if there's a match.
		 */
		public void checkMatch() {
			if ((cardValues[secondCard.column][secondCard.row])
					== (cardValues[firstCard.column][firstCard.row])) {
				score++;
				stopSound();
				player = MediaPlayer.create(MemoryGame.this, R.raw.match);
				player.start();
				firstCard.image.startAnimation(vibrateAnim);
				secondCard.image.startAnimation(vibrateAnim);
				// Matched cards stop taking clicks so they cannot be picked again.
				firstCard.image.setClickable(false);
				secondCard.image.setClickable(false);
				// score counts matched pairs, so the level ends when it reaches half the card
				// count; 10 cards need 5 matches.
				if (score == (cardsPerLevel[levelIndex]/2)) {
					// All pairs have been matched.
					showLevelComplete();
				}
			} else {
				flipLeftOutCloseFirst.setTarget(firstCard.image);
				flipRightInCloseFirst.setTarget(cardBack);
				
				flipLeftOutCloseFirst.start();
				flipRightInCloseFirst.start();
				
				flipLeftOutCloseSecond.setTarget(secondCard.image);
				flipRightInCloseSecond.setTarget(cardBack);
				
				flipLeftOutCloseSecond.start();
				flipRightInCloseSecond.start();
				
				// After 200 ms both cards lose their face image and get the back drawable again.
				hideTimer = new MismatchHideTimer(200, 800, firstCard, secondCard);
				  hideTimer.start();
				  
			}
			// Clearing both slots lets onClick accept taps for the next pair.
			firstCard = null;
			secondCard = null;
		}
	}
/**
 * Shows a card's face after the countdown by setting its image and the front background.
 */
public class CardRevealTimer extends CountDownTimer
{

	ImageView cardView;
	int cardResId;
	public CardRevealTimer(long millisInFuture, long countDownInterval,ImageView cardView,int cardResId) {
		super(millisInFuture, countDownInterval);
		this.cardView=cardView;
		this.cardResId=cardResId;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		
		cardView.setImageResource(cardResId);
		cardView.setBackgroundResource(R.drawable.front_img);

	}

}


/**
 * Turns both cards of a failed pair face down again once the countdown ends.
 */
public class MismatchHideTimer extends CountDownTimer {

  ImageSlot firstCard,secondCard;
  public MismatchHideTimer(long millisInFuture, long countDownInterval,ImageSlot firstCard,ImageSlot secondCard) {
    super(millisInFuture, countDownInterval);
    this.firstCard=firstCard;
    this.secondCard=secondCard;
  }

  @Override
  public void onTick(long millisUntilFinished) {
  }

  @Override
  public void onFinish() {
    firstCard.image.setImageDrawable(null);
		firstCard.image.setBackgroundDrawable(cardBack);

		secondCard.image.setImageDrawable(null);
		secondCard.image.setBackgroundDrawable(cardBack);
  }

}

	/**
	 * Plays the completion sound and opens a dialog whose buttons record the level and leave the
	 * board.
	 */
	private void showLevelComplete(){
		score = 0;
		stopSound();
		player = MediaPlayer.create(MemoryGame.this, R.raw.level_comple);
		player.start();
		
		final Dialog dialog = new Dialog(MemoryGame.this);
		

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
	
		dialog.setContentView(R.layout.level_complete_dialog); // getting layout

		// The dialog cannot be dismissed by back or by outside taps, so only the next or home
		// buttons leave it.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		
		
		final   ImageView iv_highscore1 = (ImageView) dialog.findViewById(R.id.ivHighscore1);
		final   ImageView iv_highscore2 = (ImageView) dialog.findViewById(R.id.ivHighscore2);
		
		final   TextView tv_level = (TextView) dialog.findViewById(R.id.tvLevel);
		final   ImageView iv_next = (ImageView) dialog.findViewById(R.id.ivNextLevel);
		final   ImageView iv_home = (ImageView) dialog.findViewById(R.id.iv_home);
		
		
		dialog.show();
		tv_level.setText(  String.valueOf(levelNo));
		
		// Level 10 swaps the dialog's text images and hides the level number.
		if(levelNo==10){
			iv_highscore1.setImageResource(R.drawable.txt_all);
			iv_highscore2.setImageResource(R.drawable.txt_level);
			iv_highscore2.setVisibility(View.VISIBLE);
			tv_level.setVisibility(View.GONE);
		}
		
		
		iv_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				scoreStore.unlockLevel(recordId);
				// Both buttons record the level as complete before leaving. The interstitial path
				// is taken only when gameId is 3 or more.
				if (interstitialAd.a() && gameId>=3){
					interstitialAd.b();
				} else {	
					dialog.dismiss();
					finish();
				}
				
				
			}
		});
		
		iv_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				scoreStore.unlockLevel(recordId);
				// Back to home page
				if (interstitialAd.a() && gameId>=3){
					pendingAction = "Home";
					interstitialAd.b();
				} else {
					
					dialog.dismiss();
					finish();
					Intent mainIntent = new Intent(MemoryGame.this, MainActivity.class);
					mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // Clear the activities above MainActivity
					startActivity(mainIntent);
				}
				
				
			}
		});
		
	}

	private void stopSound(){
		// Releasing the player and setting it to null makes repeated calls harmless and lets the
		// next sound create a fresh player.
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
	
	private void applyLevelBackground()
	{
		// A worldId outside 1..6, or a levelType matching none of the three strings, leaves the
		// layout background unchanged.
		if(levelType.equals(getString(R.string.Easy)))  
		{
			 if(worldId ==1)
			 {
				 gameLayout.setBackgroundResource(R.drawable.bg1);
			 }
			 else if(worldId ==2)
			 {
				 gameLayout.setBackgroundResource(R.drawable.bg2);
			 }
			 else if(worldId ==3)
			 {
				 gameLayout.setBackgroundResource(R.drawable.bg3);
			 }
			 else if(worldId ==4)
			 {
				 gameLayout.setBackgroundResource(R.drawable.bg4);
			 }
			 else if(worldId ==5)
			 {
				 gameLayout.setBackgroundResource(R.drawable.bg5);
			 }
			 else if(worldId ==6)
			 {
				 gameLayout.setBackgroundResource(R.drawable.bg6);
			 }
		}
		else if(levelType.equals(getString(R.string.Medium)))
		{
			 if(worldId ==1)
			 {
				 gameLayout.setBackgroundResource(R.drawable.bg7);
			 }
			 else if(worldId ==2)
			 {
				 gameLayout.setBackgroundResource(R.drawable.bg8);
			 }
			 else if(worldId ==3)
			 {
				 gameLayout.setBackgroundResource(R.drawable.bg9);
			 }
			 else if(worldId ==4)
			 {
				 gameLayout.setBackgroundResource(R.drawable.bg10);
			 }
			 else if(worldId ==5)
			 {
				 gameLayout.setBackgroundResource(R.drawable.bg11);
			 }
			 else if(worldId ==6)
			 {
				 gameLayout.setBackgroundResource(R.drawable.bg12);
			 }
		}
		else if(levelType.equals(getString(R.string.Hard)))
		{
			 if(worldId ==1)
			 {
				 gameLayout.setBackgroundResource(R.drawable.bg13);
			 }
			 else if(worldId ==2)
			 {
				 gameLayout.setBackgroundResource(R.drawable.bg14);
			 }
			 else if(worldId ==3)
			 {
				 gameLayout.setBackgroundResource(R.drawable.bg15);
			 }
			 else if(worldId ==4)
			 {
				 gameLayout.setBackgroundResource(R.drawable.bg16);
			 }
			 else if(worldId ==5)
			 {
				 gameLayout.setBackgroundResource(R.drawable.bg17);
			 }
			 else if(worldId ==6)
			 {
				 gameLayout.setBackgroundResource(R.drawable.bg18);
			 }
		}
	}

}
