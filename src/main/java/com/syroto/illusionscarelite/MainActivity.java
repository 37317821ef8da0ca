/*
 * Runs a single-screen illusion prank that also manages the ads laid out around it. A pager of
 * illusion thumbnails and a Start button lead to a full-screen illusion. After a random delay a
 * face image covers it, a sound plays and the phone vibrates. Dismissing it opens a full-screen
 * list of promoted apps. Alongside this, int flags shared by every ad callback decide which of
 * four banner sources holds the top slot and which holds the bottom slot, with self-made house
 * banners filling any empty slot. Each time a slot changes, upgradeButton and
 * resizeFullscreenBanners recompute the heights and move the settings button, the description text
 * and the promo list to fit.
 */
package com.syroto.illusionscarelite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.Vibrator;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.hjwthdeljwb.AdController;
import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;
import com.millennialmedia.android.RequestListener;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import java.util.Random;

/**
 * All state is kept in fields and shared between lifecycle methods, view listeners and ad SDK
 * callbacks. Methods therefore read whatever the most recent callback left behind, not values
 * passed to them. Screen sizes are raw pixels from the display, and most positions are set as
 * margins inside one RelativeLayout.
 */
public class MainActivity extends Activity {

	/**
	 * Static so that the static getWidthAndHeight and the static PageListener can reach them.
	 * pagerTop, textBottom and space are scratch values used only while placing the Start button
	 * between the description text and the pager.
	 */
	static int screenWidth, screenHeight, pagerTop, textBottom, space;
	
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	RelativeLayout layout;
	Context myContext = this;
	
	/**
	 * Static because PageListener is a static nested class and reads the pager directly.
	 */
	private static ViewPager pager;
	/**
	 * Stays 0 until the pager is first touched, then holds 7777 from then on. PageListener ignores
	 * page changes until this happens.
	 */
	private static int currentPageView = 0;
	/**
	 * Index of the selected pager page. largeIllusion(1) reads it to pick the full-size image that
	 * matches the thumbnail.
	 */
	private static int currentPageMain = 0;
	
	// Start page
	private MyPagerAdapter adapter;
	private MyPagerAdapter adapterSettings;
	/**
	 * Its length sets the number of pager pages. The switches in largeIllusion and PageListener
	 * handle only pages 0 and 1, so a new entry here needs matching cases there.
	 */
	private int[] imagesArrayPage = { R.drawable.illusion0copy, R.drawable.illusion1copy };
	static RelativeLayout.LayoutParams layoutForStartButton;
	static TextView mainTextView;
	static Button startButton;
	/**
	 * Static so that PageListener can update the Start button, the description text and the page
	 * dots without holding the activity.
	 */
	static ImageView pageFive, pageFiveSettings, pageFour, pageFourSettings, pageThree,
			               pageThreeSettings, pageTwo, pageTwoSettings, pageOne, pageOneSettings,
			               pageZero, pageZeroSettings;
	RelativeLayout.LayoutParams layoutForTextView;
	
	Animation fadeIn;
	/**
	 * get_Resource is looked up by name at run time and passed to MediaPlayer.create. fontSize is
	 * the last value returned by convertTextSizeForDevices, and millennialHeight holds pixels once
	 * loadMillennial or moveMillennial has run.
	 */
	int saved_Num, get_Resource, savedNumFirst, millennialHeight, adMobHeight, fontSize;
	SharedPreferences preferencesFirst;
	SharedPreferences.Editor editorFirst;
	Random randomNumberForTimer;

	// Second screen
	ImageView scaryImageView;
	MediaPlayer mPlayer;
	/**
	 * Carries only the delayed scare runnable. Because of that, removeCallbacksAndMessages(null)
	 * on it cancels a pending scare without touching the banner rotation on adsHandler.
	 */
	private Handler handler = new Handler();
	ImageView firstImageView, settingsImage;
	RelativeLayout.LayoutParams layoutForScaryImage, layoutForLargeImage, layoutForSettings, layoutForTextSettings, layoutForUpgradeButtons, layoutForCloseButton, layoutForUpgradeButton, layoutForBorderBackground;
	ImageButton closeImageButton;
	Button settingsButton, updateButton;
	
	// Ads
	private AdView adMobView;
	private AdController leadBoltView;
	String leadBoltString;
	MMAdView millennialView;
	MMRequest requestMillennial;
	MobclixMMABannerXLAdView axonixView;
	/**
	 * The IsShowing flags are 0 or 1. millennialTopOrBottom and axonixTopOrBottom hold 0 for the
	 * top slot, 1 for the bottom slot and 100 for off screen. Java sets ints to 0 by default, so
	 * both read as top until onCreate sets them to 100. adMobCrashed becomes 1 if loadAdMob
	 * throws, and adsVeryFirstTime becomes 1 once the promo list has been shown the first time.
	 */
	int adMobIsShowing, millennialIsShowing, axonixIsShowing, millennialTopOrBottom, axonixTopOrBottom, adMobCrashed, adsVeryFirstTime, leadBoltIsShowing, leadBoltBannerHeight, adsShouldScroll;
	
	// Fullscreen ad list
	ImageButton adsImageButton;
	ListView adsList;
	AnimationSet adAnimation;
	RelativeLayout.LayoutParams layoutForAds;
	/**
	 * fullScreenBannerIsShowing is 1 while the promo list is on screen, and each ad callback
	 * checks it before calling resizeFullscreenBanners. closeButtonLeftMargin is a scratch value
	 * for placing the list's close button.
	 */
	int fullScreenBannerIsShowing, closeButtonLeftMargin;
	ArrayAdapter<String> adAdapter;
	
	// Ad Banners
	ImageButton topAdsImageButton, bottomAdsImageButton;
	RelativeLayout.LayoutParams layoutTopBanner, layoutBottomBanner,
			                    layoutParamsMillennial, layoutAdMobView;
	Random randomNumberForTopInitialized, randomNumberForBottomInitialized;
	private Handler adsHandler;
	/**
	 * currentNumberForTop and currentNumberForBottom index into the name arrays, the drawable
	 * switches and getAdLink. topBannerHeight and bottomBannerHeight are pixel heights recomputed
	 * by source priority. millennialHasAds is 1 after a Millennial request has completed, and the
	 * WasCalledFrom fields keep the last sender passed to each loader.
	 */
	int currentNumberForTop, currentNumberForBottom, millennialWidth, topBannerHeight, 
	    bottomBannerHeight, millennialHasAds, millennialWasCalledFrom,
	    axonixWasCalledFrom;
	/**
	 * Both arrays hold 18 entries in the same order as the drawable switches in loadAdBanners and
	 * the cases of getAdLink. Their length is the bound for nextInt, so all four lists must be
	 * changed together.
	 */
	String[] stringArrayPad = {"annoyingpad", "stupidpad", "sleeppad", "agepad", "moodpad", "relaxpad", "differencespad",
			                   "hiddenpad", "dimwitpad", "doodlepad", "lovepad", "insertpad", "captionpad", "quickpad",
			                   "fairytalepad", "zombiepad", "happypad", "americanpad"},
			                   
			                    stringArrayPhone =  {"annoyingphone", "stupidphone", "sleepphone", "agephone", "moodphone", "relaxphone", 
			                    		                "differencesphone", "hiddenphone", "dimwitphone", "doodlephone", "lovephone",
			                    		                "insertphone", "captionphone", "quickphone", "fairytalephone", "zombiephone", 
			                    		                "happyphone", "americanphone"};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are built in code and added to mainLayout in order, and later children draw over
		// earlier ones. Hidden views are parked just past the right or bottom edge with large
		// margins rather than removed.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
				
		// Get layout
		layout = (RelativeLayout) findViewById(R.id.mainLayout);
		layout.setBackgroundColor(Color.BLACK);
		// Must run before any sizing below, because nearly every width, height and margin here is
		// a fraction of screenWidth or screenHeight.
		getWidthAndHeight(myContext);
		
		// Initialize Sounds
		get_Resource = this.getResources().getIdentifier("scare", "raw", this.getPackageName());
		// The sound is loaded once here and started by the scare runnable in largeIllusion.
		mPlayer = MediaPlayer.create(MainActivity.this, get_Resource);
		
		// Text view
		mainTextView = new TextView(MainActivity.this);
		mainTextView.setText(getString(R.string.illusion_description_0));
		mainTextView.setGravity(Gravity.CENTER);
		layoutForTextView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// For example, 0.6 of a 720 px wide screen gives 432 px. upgradeButton later replaces
		// these params, and setWidth near the end of this method sets the final width.
		layoutForTextView.width = (int) (screenWidth * 0.6);
		
		layoutForTextView.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(mainTextView, layoutForTextView);		

		// Set up view pager
		adapter = new MyPagerAdapter();
		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(adapter);
		// Id 7777 links several pieces of code: the adapter fills images only for a collection
		// with this id, the touch listener stores it as a marker, and the page dots are placed
		// BELOW this id.
		pager.setId(7777);
		PageListener pageListener = new PageListener();
		pager.setOnPageChangeListener(pageListener);
		currentPageMain = 0;
		
		RelativeLayout.LayoutParams layoutForImage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Both sides come from screenHeight so the pager stays square. On a 1280 px tall screen it
		// is 384 × 384 px, with its top at 640, halfway down.
		layoutForImage.height = (int) (screenHeight * 0.3);
		layoutForImage.width = (int) (screenHeight * 0.3);
		layoutForImage.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutForImage.topMargin = (int) (screenHeight * 0.5);
		pager.setLayoutParams(layoutForImage);
		// The listener returns false, so the pager still receives the swipe. It only records that
		// the user has touched it, which unlocks PageListener.
		pager.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				currentPageView = 7777;
				return false;
			}
		});
		
		// Start button
		startButton = new Button(MainActivity.this);
		startButton.setId(100);
		startButton.setText(getString(R.string.start));
		layout.addView(startButton);		
		startButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starts the illusion and the timed scare for the page currently in
				// currentPageMain.
				largeIllusion(1);		
			}
		});
		
		// pageTwo and pageThree are the two page dots. They are sized and placed in
		// onWindowFocusChanged, and PageListener swaps their images.
		pageTwo = new ImageView(MainActivity.this);
		pageTwo.setId(222222);
		pageTwo.setImageResource(R.drawable.pagefull);
		layout.addView(pageTwo);
		
		pageThree = new ImageView(MainActivity.this);
		pageThree.setId(333333);
		pageThree.setImageResource(R.drawable.pageempty);
		layout.addView(pageThree);
		
		// Called before any ad state is set, so every flag is 0 and both banner heights fall back
		// to the defaults of 90 or 50 px. The button is then placed from those defaults.
		upgradeButton();		

		firstImageView = new ImageView(MainActivity.this);		
		firstImageView.setScaleType(ScaleType.FIT_CENTER);
		
		layoutForLargeImage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// A left margin equal to the screen width parks the view just beyond the right edge.
		// largeIllusion(1) replaces these params to bring it into view.
		layoutForLargeImage.leftMargin = screenWidth;
		firstImageView.setLayoutParams(layoutForLargeImage);				
		layout.addView(firstImageView);
		firstImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				largeIllusion(0);
			}
		});
		
		// Added after firstImageView, so once both are full screen the face draws on top of the
		// illusion.
		scaryImageView = new ImageView(MainActivity.this);	
		scaryImageView.setScaleType(ScaleType.FIT_CENTER);
		
		layoutForScaryImage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutForScaryImage.leftMargin = screenWidth;
		scaryImageView.setLayoutParams(layoutForScaryImage);
		layout.addView(scaryImageView);
		scaryImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				largeIllusion(0);
				// Parks the face off the right edge again. largeIllusion(0) fades out the illusion
				// view underneath and then shows the promo list.
				layoutForLargeImage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutForLargeImage.leftMargin = screenWidth;
				scaryImageView.setLayoutParams(layoutForLargeImage);
			}
		});
		
		// The settings panel holds the instruction text, the upgrade button and a border image.
		// All three are children of the panel, so moving the panel moves them too.
		settingsView = new RelativeLayout(MainActivity.this);	
		settingsView.setBackgroundResource(R.drawable.face);
		settingsView.setBackgroundColor(Color.parseColor("#262626"));
		layoutForSettings = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutForSettings.height = (int) (screenHeight * 0.6);
		layoutForSettings.width = (int) (screenWidth * 0.6);
		// A top margin equal to the screen height parks the panel just below the screen until it
		// is opened.
		layoutForSettings.topMargin = screenHeight;
		settingsView.setLayoutParams(layoutForSettings);
		layout.addView(settingsView);
		
		instructionTextView = new TextView(MainActivity.this);
		instructionTextView.setText(getString(R.string.instructions));
		instructionTextView.setGravity(Gravity.CENTER);
		layoutForTextSettings = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutForTextSettings.width = (int) (screenWidth * 0.8);
		layoutForTextSettings.addRule(RelativeLayout.CENTER_HORIZONTAL);	
		instructionTextView.setLayoutParams(layoutForTextSettings);
		settingsView.addView(instructionTextView);
		
		updateButton = new Button(MainActivity.this);
		updateButton.setText(getString(R.string.upgrade));
		layoutForUpgradeButtons = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutForUpgradeButtons.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The panel has not been laid out yet, so getHeight returns 0 and this margin starts at 0.
		// The posted runnables further down recompute it from the panel's real size.
		layoutForUpgradeButtons.topMargin = (int) (settingsView.getHeight() * 0.5);
		updateButton.setLayoutParams(layoutForUpgradeButtons);
		settingsView.addView(updateButton, layoutForUpgradeButtons);
		updateButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the full version's store listing through an ACTION_VIEW intent with a
				// market: URI.
				Intent goToMarket = new Intent(Intent.ACTION_VIEW)
				.setData(Uri.parse("market://details?id=com.syroto.illusionscare"));
				startActivity(goToMarket);
			}
		});
		
		settingsImage = new ImageView(MainActivity.this);
		settingsImage.setImageResource(R.drawable.border);
		settingsView.addView(settingsImage);
		
		closeImageButton = new ImageButton(MainActivity.this);
		closeImageButton.setBackgroundResource(R.drawable.x);
		layoutForCloseButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The close button also starts below the screen and is moved onto the panel's corner only
		// when the panel opens.
		layoutForCloseButton.topMargin = screenHeight;
		closeImageButton.setLayoutParams(layoutForCloseButton);
		layout.addView(closeImageButton);
		closeImageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closing sends the panel and its close button back below the screen with fresh
				// params, which undoes the centering rules set when it opened.
				settingsView.setBackgroundColor(Color.DKGRAY);
				layoutForSettings = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutForSettings.height = (int) (screenHeight * 0.6);	
				layoutForSettings.width = (int) (screenHeight * 0.6);
				layoutForSettings.topMargin = screenHeight;
				settingsView.setLayoutParams(layoutForSettings);
				
				layoutForCloseButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutForCloseButton.topMargin = screenHeight;
				closeImageButton.setLayoutParams(layoutForCloseButton);
			}
		});
		
		// Show first time info
		preferencesFirst = getSharedPreferences("MyPreferencesFirst", MODE_PRIVATE);
		// A stored 0 means the app has never been launched. Writing 11 with commit, which saves
		// synchronously, makes later launches skip the panel.
		savedNumFirst = preferencesFirst.getInt("first", 0);		
		if (savedNumFirst == 0) {
			editorFirst = preferencesFirst.edit();
			editorFirst.putInt("first", 11);
			editorFirst.commit();
			
			// Opens the panel centered, the same way the settings button listener does.
			layoutForSettings = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutForSettings.height = (int) (screenHeight * 0.6);	
			layoutForSettings.width = (int) (screenWidth * 0.6);
			layoutForSettings.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layoutForSettings.addRule(RelativeLayout.CENTER_VERTICAL);
			settingsView.setLayoutParams(layoutForSettings);
			// Posted so it runs after the centered params have been laid out, which makes getWidth
			// and getHeight return the panel's real size. The text gets 86% of that width and
			// starts 10% down, the button sits halfway down, and the border stretches FIT_XY over
			// the whole panel.
			settingsView.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					layoutForTextSettings = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutForTextSettings.width = (int) (settingsView.getWidth() * 0.86);
					layoutForTextSettings.topMargin = (int) (settingsView.getHeight() * 0.10);
					layoutForTextSettings.addRule(RelativeLayout.CENTER_HORIZONTAL);	
					instructionTextView.setLayoutParams(layoutForTextSettings);
					
					layoutForUpgradeButtons = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutForUpgradeButtons.addRule(RelativeLayout.CENTER_HORIZONTAL);
					layoutForUpgradeButtons.topMargin = (int) (settingsView.getHeight() * 0.50);
					updateButton.setLayoutParams(layoutForUpgradeButtons);
					
					settingsImage.setScaleType(ScaleType.FIT_XY);
					layoutForBorderBackground = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutForBorderBackground.width = settingsView.getWidth();
					layoutForBorderBackground.height = settingsView.getHeight();
					settingsImage.setLayoutParams(layoutForBorderBackground);
					
						// Posted once more so the panel's final getRight and getTop are known,
						// then the close button is placed across its top-right corner.
						layout.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								layoutForCloseButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
								// Wide screens get a 50 px button moved 25 px up and left so its
								// centre sits on the corner. Other screens get a 30 px button
								// moved 15 px, or 30 px to the left when narrower than 350 px. For
								// example, a panel spanning x 144 to 576 with its top at 256 gives
								// a close button at left 561, top 241.
								if (screenWidth > 727) {
									layoutForCloseButton.width = 50;
									layoutForCloseButton.height = 50;
									layoutForCloseButton.leftMargin = settingsView.getRight() - 25;
									layoutForCloseButton.topMargin = settingsView.getTop() - 25;
								} else { 
									layoutForCloseButton.width = 30;
									layoutForCloseButton.height = 30;
									if (screenWidth < 350)
										layoutForCloseButton.leftMargin = settingsView.getRight() - 30;
									else
										layoutForCloseButton.leftMargin = settingsView.getRight() - 15;
									layoutForCloseButton.topMargin = settingsView.getTop() - 15;
								}
							closeImageButton.setLayoutParams(layoutForCloseButton);							
							}
						}, 1);
				}
			}, 1);
		}
		
		// Picks the delay before the scare in largeIllusion.
		randomNumberForTimer = new Random();
		
		// Font sizes are set only here, after getWidthAndHeight, because convertTextSizeForDevices
		// reads the static screen size.
		mainTextView.setWidth((int) (screenWidth * 0.8));
		mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, convertTextSizeForDevices(18));
		mainTextView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
		startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, convertTextSizeForDevices(22));
		startButton.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
		instructionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, convertTextSizeForDevices(17));
		instructionTextView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
		
		// Must run before any ad is loaded. Left at the default 0, both fields would claim the top
		// slot and steer every placement check wrongly.
		millennialTopOrBottom = 100;
		axonixTopOrBottom = 100;
		// The handler is created before run() so that adsRunnable can post its next run on it.
		adsHandler = new Handler();
		// The first run is synchronous. It builds both house banners, and because adsVeryFirstTime
		// is still 0 it also shows the promo list. It then schedules itself on adsHandler.
		adsRunnable.run();
		
		
		// loadAdMob targets the top slot. If building it throws, adMobCrashed is set and
		// Millennial is requested for the top instead.
		try {
			loadAdMob();
		}
		catch(Exception e){
			adMobCrashed = 1;
			loadMillennial(0);
		}
		
		// nextInt(100) returns 0 to 99, so the test passes for 51 to 99, which is 49 of the 100
		// values. In that case Millennial is requested for the bottom; otherwise, or after an
		// AdMob crash, LeadBolt is requested for the bottom.
		Random newRandom = new Random();
		if (newRandom.nextInt(100) > 50  && adMobCrashed == 0) {
			loadMillennial(1);
		}
		else
			loadLeadBolt();
	}
	
	RelativeLayout settingsView;
	static TextView instructionTextView;
	
	/**
	 * Builds the settings button on the first call only. Each call then picks the top height from
	 * AdMob, then Millennial at top, then axonix at top, then a 90 or 50 px default. It picks the
	 * bottom height from LeadBolt, then Millennial at bottom, then axonix at bottom, then the same
	 * default, and places the button and the description text between the two. Ad callbacks call
	 * it whenever a slot changes hands.
	 */
	public void upgradeButton() {
		
		if (settingsButton == null) {
			// Settings button
			settingsButton = new Button(MainActivity.this);
			settingsButton.setText(getString(R.string.upgrade));
			settingsButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, convertTextSizeForDevices(15));
			settingsButton.setId(333);
			RelativeLayout.LayoutParams layoutForSettingsButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);		
			layoutForSettingsButton.height = (int) (screenHeight * 0.06);
			layoutForSettingsButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// This first margin assumes a 90 px bottom banner. The same call replaces it further
			// down once the real bottom height is chosen.
			layoutForSettingsButton.topMargin = (int) (screenHeight - (90 + screenHeight * 0.06));
			layout.addView(settingsButton, layoutForSettingsButton);
			// Opens the panel with the same sizing and corner placement as on first launch. The
			// two runnables are posted separately here, each with a 1 ms delay.
			settingsButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					layoutForSettings = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutForSettings.height = (int) (screenHeight * 0.6);	
					layoutForSettings.width = (int) (screenWidth * 0.6);
					layoutForSettings.addRule(RelativeLayout.CENTER_HORIZONTAL);
					layoutForSettings.addRule(RelativeLayout.CENTER_VERTICAL);
					settingsView.setLayoutParams(layoutForSettings);
					settingsView.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							layoutForTextSettings = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							layoutForTextSettings.width = (int) (settingsView.getWidth() * 0.86);
							layoutForTextSettings.topMargin = (int) (settingsView.getHeight() * 0.10);
							layoutForTextSettings.addRule(RelativeLayout.CENTER_HORIZONTAL);	
							instructionTextView.setLayoutParams(layoutForTextSettings);
							
							layoutForUpgradeButtons = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							layoutForUpgradeButtons.addRule(RelativeLayout.CENTER_HORIZONTAL);
							layoutForUpgradeButtons.topMargin = (int) (settingsView.getHeight() * 0.50);
							updateButton.setLayoutParams(layoutForUpgradeButtons);
							
							settingsImage.setScaleType(ScaleType.FIT_XY);
							layoutForBorderBackground = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							layoutForBorderBackground.width = settingsView.getWidth();
							layoutForBorderBackground.height = settingsView.getHeight();
							settingsImage.setLayoutParams(layoutForBorderBackground);			
						}
					}, 1);
					
						layout.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								layoutForCloseButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
								if (screenWidth > 727) {
									layoutForCloseButton.width = 50;
									layoutForCloseButton.height = 50;
									layoutForCloseButton.leftMargin = settingsView.getRight() - 25;
									layoutForCloseButton.topMargin = settingsView.getTop() - 25;
								} else { 
									layoutForCloseButton.width = 30;
									layoutForCloseButton.height = 30;
									if (screenWidth < 350)
										layoutForCloseButton.leftMargin = settingsView.getRight() - 30;
									else
										layoutForCloseButton.leftMargin = settingsView.getRight() - 15;
									layoutForCloseButton.topMargin = settingsView.getTop() - 15;
								}
							closeImageButton.setLayoutParams(layoutForCloseButton);							
							}
						}, 1);
				}
			});
		}
		// Figure out what view is present
		// Top Ad
		if (adMobIsShowing == 1)
			topBannerHeight = adMobView.getHeight();
		else if (millennialIsShowing == 1 && millennialHasAds == 1 && millennialTopOrBottom == 0) {
				topBannerHeight = millennialHeight;
		}
		else if (axonixIsShowing == 1 && axonixTopOrBottom == 0)
			topBannerHeight = axonixView.getHeight();
		else {
			if (screenWidth > 727)
				topBannerHeight = 90;
			else
				topBannerHeight = 50;
		}
		
		// Bottom Ad
		if (leadBoltIsShowing == 1)
			bottomBannerHeight = leadBoltBannerHeight;
		else if (millennialIsShowing == 1 && millennialHasAds == 1 && millennialTopOrBottom == 1) {
				bottomBannerHeight = millennialHeight;
		}
		else if (axonixIsShowing == 1 && axonixTopOrBottom == 1)
			bottomBannerHeight =  axonixView.getHeight();
		else {
			if (screenWidth > 727)
				bottomBannerHeight = 90;
			else
				bottomBannerHeight = 50;
		}
		
		// Fresh params each time, so no rule or margin from an earlier call survives.
		RelativeLayout.LayoutParams layoutForSettingsButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);		
		layoutForSettingsButton.height = (int) (screenHeight * 0.06);
		layoutForSettingsButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		


		// The whole expression is cast to int. With a 1280 px screen and a 50 px bottom banner,
		// the button is 76 px high (0.06 × 1280 = 76.8) and its top margin is 1280 − 126.8 =
		// 1153.2, which becomes 1153.
		layoutForSettingsButton.topMargin = (int) (screenHeight - (bottomBannerHeight + screenHeight * 0.06));
		settingsButton.setLayoutParams(layoutForSettingsButton);
		
		layoutForTextView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutForTextView.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// With a 50 px top banner on a 1280 px screen, the text starts at 50 + 76.8 = 126.8, which
		// becomes 126.
		layoutForTextView.topMargin = (int) (topBannerHeight + screenHeight * 0.06);
		mainTextView.setLayoutParams(layoutForTextView);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the banner rotation and a pending scare, which would outlive the activity, then
		// frees the player that the scare would have started (create gives null if it fails).
		adsHandler.removeCallbacks(adsRunnable);
		handler.removeCallbacksAndMessages(null);
		if (mPlayer != null)
			mPlayer.release();
	}
	
	// Rotates the house banners every minute
	Runnable adsRunnable = new Runnable() {
		
		@Override
		public void run() {
			// Picks new random house banners, then posts itself again after 60000 ms. The chain
			// continues until onDestroy removes it.
			loadAdBanners();
			adsHandler.postDelayed(adsRunnable, 60000);			
		}
	};
	
	/**
	 * Builds each house banner on the first call only, at raw pixel sizes of 728 × 90 on screens
	 * wider than 727 px and 320 × 50 otherwise. Every call then draws a new random index for each
	 * slot independently, so the top and bottom banners may show the same app.
	 */
	public void loadAdBanners() {	
		// Top
		if (topAdsImageButton == null) {
			topAdsImageButton = new ImageButton(MainActivity.this);
			
			layoutTopBanner = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutTopBanner.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			layoutTopBanner.addRule(RelativeLayout.CENTER_HORIZONTAL);
			if (screenWidth > 727) {
				layoutTopBanner.height = 90;
				layoutTopBanner.width = 728;
			} else {
				layoutTopBanner.height = 50;
				layoutTopBanner.width = 320;
			}
			topAdsImageButton.setLayoutParams(layoutTopBanner);
			// The layout field is looked up again if it is null, because this method can be
			// reached from paths other than onCreate.
			if (layout == null)
				layout = (RelativeLayout) findViewById(R.id.mainLayout);
			layout.addView(topAdsImageButton);
			topAdsImageButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent goToMarket = new Intent(Intent.ACTION_VIEW);
					// The index is read when the button is clicked, so the link always matches the
					// image drawn by the most recent rotation.
					goToMarket.setData(getAdLink(currentNumberForTop));
					startActivity(goToMarket);					
				}
			});
			
			randomNumberForTopInitialized = new Random();
			// adsVeryFirstTime is set before the list is shown. Ad callbacks test the same flag,
			// so the promo list opens automatically only once.
			if (adsVeryFirstTime == 0) {
				adsVeryFirstTime = 1;
				showFullscreenBanners();
			}
		}
		// With 18 names, nextInt returns 0 to 17, and the switch below has a case for each of
		// those values.
		currentNumberForTop = randomNumberForTopInitialized.nextInt(stringArrayPad.length);
		// Each case picks the pad image for screens wider than 727 px and the phone image
		// otherwise, using the same threshold as the banner size.
		switch (currentNumberForTop) {
		case 0:
			if (screenWidth > 727)
				topAdsImageButton.setBackgroundResource(R.drawable.annoyingpad);
			else
				topAdsImageButton.setBackgroundResource(R.drawable.annoyingphone);
			break;
		case 1:
			if (screenWidth > 727)
				topAdsImageButton.setBackgroundResource(R.drawable.stupidpad);
			else
				topAdsImageButton.setBackgroundResource(R.drawable.stupidphone);
			break;
		case 2:
			if (screenWidth > 727)
				topAdsImageButton.setBackgroundResource(R.drawable.sleeppad);
			else
				topAdsImageButton.setBackgroundResource(R.drawable.sleepphone);
			break;
		case 3:
			if (screenWidth > 727)
				topAdsImageButton.setBackgroundResource(R.drawable.agepad);
			else
				topAdsImageButton.setBackgroundResource(R.drawable.agephone);
			break;
		case 4:
			if (screenWidth > 727)
				topAdsImageButton.setBackgroundResource(R.drawable.moodpad);
			else
				topAdsImageButton.setBackgroundResource(R.drawable.moodphone);
			break;
		case 5:
			if (screenWidth > 727)
				topAdsImageButton.setBackgroundResource(R.drawable.relaxpad);
			else
				topAdsImageButton.setBackgroundResource(R.drawable.relaxphone);
			break;
		case 6:
			if (screenWidth > 727)
				topAdsImageButton.setBackgroundResource(R.drawable.differencespad);
			else
				topAdsImageButton.setBackgroundResource(R.drawable.differencesphone);
			break;
		case 7:
			if (screenWidth > 727)
				topAdsImageButton.setBackgroundResource(R.drawable.hiddenpad);
			else
				topAdsImageButton.setBackgroundResource(R.drawable.hiddenphone);
			break;
		case 8:
			if (screenWidth > 727)
				topAdsImageButton.setBackgroundResource(R.drawable.dimwitpad);
			else
				topAdsImageButton.setBackgroundResource(R.drawable.dimwitphone);
			break;
		case 9:
			if (screenWidth > 727)
				topAdsImageButton.setBackgroundResource(R.drawable.doodlepad);
			else
				topAdsImageButton.setBackgroundResource(R.drawable.doodlephone);
			break;
		case 10:
			if (screenWidth > 727)
				topAdsImageButton.setBackgroundResource(R.drawable.lovepad);
			else
				topAdsImageButton.setBackgroundResource(R.drawable.lovephone);
			break;
		case 11:
			if (screenWidth > 727)
				topAdsImageButton.setBackgroundResource(R.drawable.insertpad);
			else
				topAdsImageButton.setBackgroundResource(R.drawable.insertphone);
			break;
		case 12:
			if (screenWidth > 727)
				topAdsImageButton.setBackgroundResource(R.drawable.captionpad);
			else
				topAdsImageButton.setBackgroundResource(R.drawable.captionphone);
			break;
		case 13:
			if (screenWidth > 727)
				topAdsImageButton.setBackgroundResource(R.drawable.quickpad);
			else
				topAdsImageButton.setBackgroundResource(R.drawable.quickphone);
			break;
		case 14:
			if (screenWidth > 727)
				topAdsImageButton.setBackgroundResource(R.drawable.fairytalepad);
			else
				topAdsImageButton.setBackgroundResource(R.drawable.fairytalephone);
			break;
		case 15:
			if (screenWidth > 727)
				topAdsImageButton.setBackgroundResource(R.drawable.zombiepad);
			else
				topAdsImageButton.setBackgroundResource(R.drawable.zombiephone);
			break;
		case 16:
			if (screenWidth > 727)
				topAdsImageButton.setBackgroundResource(R.drawable.happypad);
			else
				topAdsImageButton.setBackgroundResource(R.drawable.happyphone);
			break;
		case 17:
			if (screenWidth > 727)
				topAdsImageButton.setBackgroundResource(R.drawable.americanpad);
			else
				topAdsImageButton.setBackgroundResource(R.drawable.americanphone);
			break;
		}
		
		// Bottom
		if (bottomAdsImageButton == null) {
			bottomAdsImageButton = new ImageButton(MainActivity.this);
			
			layoutBottomBanner = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutBottomBanner.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			layoutBottomBanner.addRule(RelativeLayout.CENTER_HORIZONTAL);
			if (screenWidth > 727){
				layoutBottomBanner.height = 90;
				layoutBottomBanner.width = 728;
			} else {
				layoutBottomBanner.height = 50;
				layoutBottomBanner.width = 320;
			}
			bottomAdsImageButton.setLayoutParams(layoutBottomBanner);
			if (layout == null)
				layout = (RelativeLayout) findViewById(R.id.mainLayout);
			layout.addView(bottomAdsImageButton);
			bottomAdsImageButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent goToMarket = new Intent(Intent.ACTION_VIEW);
					goToMarket.setData(getAdLink(currentNumberForBottom));
					startActivity(goToMarket);					
				}
			});
			
			randomNumberForBottomInitialized = new Random();	
			
			// Once the bottom banner exists, the settings button is moved to sit just above it.
			upgradeButton();
		}
		// Drawn independently of the top index.
		currentNumberForBottom = randomNumberForBottomInitialized.nextInt(stringArrayPad.length);
		switch (currentNumberForBottom) {
		case 0:
			if (screenWidth > 727)
				bottomAdsImageButton.setBackgroundResource(R.drawable.annoyingpad);
			else
				bottomAdsImageButton.setBackgroundResource(R.drawable.annoyingphone);
			break;
		case 1:
			if (screenWidth > 727)
				bottomAdsImageButton.setBackgroundResource(R.drawable.stupidpad);
			else
				bottomAdsImageButton.setBackgroundResource(R.drawable.stupidphone);
			break;
		case 2:
			if (screenWidth > 727)
				bottomAdsImageButton.setBackgroundResource(R.drawable.sleeppad);
			else
				bottomAdsImageButton.setBackgroundResource(R.drawable.sleepphone);
			break;
		case 3:
			if (screenWidth > 727)
				bottomAdsImageButton.setBackgroundResource(R.drawable.agepad);
			else
				bottomAdsImageButton.setBackgroundResource(R.drawable.agephone);
			break;
		case 4:
			if (screenWidth > 727)
				bottomAdsImageButton.setBackgroundResource(R.drawable.moodpad);
			else
				bottomAdsImageButton.setBackgroundResource(R.drawable.moodphone);
			break;
		case 5:
			if (screenWidth > 727)
				bottomAdsImageButton.setBackgroundResource(R.drawable.relaxpad);
			else
				bottomAdsImageButton.setBackgroundResource(R.drawable.relaxphone);
			break;
		case 6:
			if (screenWidth > 727)
				bottomAdsImageButton.setBackgroundResource(R.drawable.differencespad);
			else
				bottomAdsImageButton.setBackgroundResource(R.drawable.differencesphone);
			break;
		case 7:
			if (screenWidth > 727)
				bottomAdsImageButton.setBackgroundResource(R.drawable.hiddenpad);
			else
				bottomAdsImageButton.setBackgroundResource(R.drawable.hiddenphone);
			break;
		case 8:
			if (screenWidth > 727)
				bottomAdsImageButton.setBackgroundResource(R.drawable.dimwitpad);
			else
				bottomAdsImageButton.setBackgroundResource(R.drawable.dimwitphone);
			break;
		case 9:
			if (screenWidth > 727)
				bottomAdsImageButton.setBackgroundResource(R.drawable.doodlepad);
			else
				bottomAdsImageButton.setBackgroundResource(R.drawable.doodlephone);
			break;
		case 10:
			if (screenWidth > 727)
				bottomAdsImageButton.setBackgroundResource(R.drawable.lovepad);
			else
				bottomAdsImageButton.setBackgroundResource(R.drawable.lovephone);
			break;
		case 11:
			if (screenWidth > 727)
				bottomAdsImageButton.setBackgroundResource(R.drawable.insertpad);
			else
				bottomAdsImageButton.setBackgroundResource(R.drawable.insertphone);
			break;
		case 12:
			if (screenWidth > 727)
				bottomAdsImageButton.setBackgroundResource(R.drawable.captionpad);
			else
				bottomAdsImageButton.setBackgroundResource(R.drawable.captionphone);
			break;
		case 13:
			if (screenWidth > 727)
				bottomAdsImageButton.setBackgroundResource(R.drawable.quickpad);
			else
				bottomAdsImageButton.setBackgroundResource(R.drawable.quickphone);
			break;
		case 14:
			if (screenWidth > 727)
				bottomAdsImageButton.setBackgroundResource(R.drawable.fairytalepad);
			else
				bottomAdsImageButton.setBackgroundResource(R.drawable.fairytalephone);
			break;
		case 15:
			if (screenWidth > 727)
				bottomAdsImageButton.setBackgroundResource(R.drawable.zombiepad);
			else
				bottomAdsImageButton.setBackgroundResource(R.drawable.zombiephone);
			break;
		case 16:
			if (screenWidth > 727)
				bottomAdsImageButton.setBackgroundResource(R.drawable.happypad);
			else
				bottomAdsImageButton.setBackgroundResource(R.drawable.happyphone);
			break;
		case 17:
			if (screenWidth > 727)
				bottomAdsImageButton.setBackgroundResource(R.drawable.americanpad);
			else
				bottomAdsImageButton.setBackgroundResource(R.drawable.americanphone);
			break;
		}

	}
			
	// Show (sender 0) or hide (otherwise) the top house banner
	public void hideTopAdBanners(int sender) {
		// Builds the house banners on demand, because ad callbacks can call this before
		// adsRunnable has run.
		if (topAdsImageButton == null) {
			loadAdBanners();
		}
		// Showing sets topBannerHeight to 90 or 50 px, matching the banner. Hiding uses GONE plus
		// a negative top margin of the same size, which parks the banner above the screen.
		if (sender == 0) {
			topAdsImageButton.setVisibility(View.VISIBLE);
			layoutTopBanner = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutTopBanner.addRule(RelativeLayout.CENTER_HORIZONTAL);
			if (screenWidth > 727) {
				topBannerHeight = 90;
				layoutTopBanner.height = 90;
				layoutTopBanner.width = 728;
				layoutTopBanner.topMargin = 0;
			} else {
				topBannerHeight = 50;
				layoutTopBanner.height = 50;
				layoutTopBanner.width = 320;
				layoutTopBanner.topMargin = 0;
			}
			topAdsImageButton.setLayoutParams(layoutTopBanner);
		} else {
			topAdsImageButton.setVisibility(View.GONE);
			layoutTopBanner = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			if (screenWidth > 727){
				layoutTopBanner.height = 90;
				layoutTopBanner.width = 728;
				layoutTopBanner.topMargin = -90;
			} else {
				layoutTopBanner.height = 50;
				layoutTopBanner.width = 320;
				layoutTopBanner.topMargin = -50;
			}
			topAdsImageButton.setLayoutParams(layoutTopBanner);
		}
	}
	
	// Show (sender 0) or hide (otherwise) the bottom house banner
	public void hideBottomAdBanners(int sender) {
		// Builds the house banners on demand, as the top variant does.
		if (bottomAdsImageButton == null) {
			loadAdBanners();
		}
		if (sender == 0) {
			bottomAdsImageButton.setVisibility(View.VISIBLE);
			layoutBottomBanner = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutBottomBanner.addRule(RelativeLayout.CENTER_HORIZONTAL);
			if (screenWidth > 727) {
				bottomBannerHeight = 90;
				layoutBottomBanner.height = 90;
				layoutBottomBanner.width = 728;
				// Placed by margin instead of by an alignment rule. On a 1280 px screen a phone
				// banner gets 1280 − 50 = 1230.
				layoutBottomBanner.topMargin = screenHeight - 90;
			} else {
				bottomBannerHeight = 50;
				layoutBottomBanner.height = 50;
				layoutBottomBanner.width = 320;
				layoutBottomBanner.topMargin = screenHeight - 50;
			}
			bottomAdsImageButton.setLayoutParams(layoutBottomBanner);
			
			// Only showing moves the settings button, up above the restored banner. Hiding leaves
			// it where the incoming ad's own call to upgradeButton will put it.
			upgradeButton();
		} else {
			bottomAdsImageButton.setVisibility(View.GONE);
			layoutBottomBanner = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			if (screenWidth > 727) {
				layoutBottomBanner.height = 90;
				layoutBottomBanner.width = 728;
				// A top margin equal to the screen height parks the banner just below the screen.
				layoutBottomBanner.topMargin = screenHeight;
			} else {
				layoutBottomBanner.height = 50;
				layoutBottomBanner.width = 320;
				layoutBottomBanner.topMargin = screenHeight;
			}
			bottomAdsImageButton.setLayoutParams(layoutBottomBanner);
		}
	}
	
	
	// Loads AdMob
	public void loadAdMob() {

		// The view is built and requested only once. Later calls do nothing, so a failed AdMob
		// slot is never requested again from here.
		if (adMobView == null) {
			// Create the adView
			adMobView = new AdView(this);
			// A smart banner's height depends on the screen. That is why the height code reads
			// adMobView.getHeight() instead of using a constant.
			adMobView.setAdSize(AdSize.SMART_BANNER);
			adMobView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
			
			if (layout == null)
				layout = (RelativeLayout) findViewById(R.id.mainLayout);
			layout.addView(adMobView);
			
			AdRequest adRequest = new AdRequest.Builder().build();
			
			adMobView.loadAd(adRequest);

			adMobView.setAdListener(new AdListener() {
				
				@Override
				public void onAdOpened() {}
				
				@Override
				public void onAdLoaded() {
					Log.e("mine", "AdMob Loaded");
					// AdMob takes priority for the top slot. The following steps hide the top
					// house banner, pin AdMob to the top and push any other top source elsewhere.
					adMobIsShowing = 1;
					// Posted so the resize runs after this change reaches the layout, and so it
					// reads the AdMob height as laid out.
					if (fullScreenBannerIsShowing == 1) {
						adMobView.post(new Runnable() {
							
							@Override
							public void run() {
								resizeFullscreenBanners();
							}
						});
					}
					if (adsVeryFirstTime == 0) {
						adsVeryFirstTime = 1;
						adMobView.post(new Runnable() {
							
							@Override
							public void run() {
								showFullscreenBanners();
							}
						});							
					}
					hideTopAdBanners(1);
					layoutAdMobView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutAdMobView.topMargin = 0;
					layoutAdMobView.addRule(RelativeLayout.CENTER_HORIZONTAL);
					adMobView.setLayoutParams(layoutAdMobView);
					// If Millennial held the top slot, it moves to the bottom. LeadBolt is
					// destroyed first and an axonix banner at the bottom is moved off screen, so
					// the bottom slot holds only one source.
					if (millennialTopOrBottom == 0 && millennialIsShowing == 1) {
						if (leadBoltIsShowing == 1) {
							leadBoltView.destroyAd();
							leadBoltView = null;
							leadBoltIsShowing = 0;
							leadBoltBannerHeight = 0;
						}
						if (axonixIsShowing == 1 && axonixTopOrBottom == 1){
							moveAxonix(3);
						}
						moveMillennial(1);
					}
					// An axonix banner at the top moves to the bottom when LeadBolt is absent and
					// Millennial is not at the bottom. Otherwise it is moved off screen, which
					// also destroys it.
					if (leadBoltIsShowing == 0 && axonixTopOrBottom == 0 && axonixIsShowing == 1 && (millennialTopOrBottom != 1)) {
						moveAxonix(1);
					}
					else if (axonixTopOrBottom == 0 && axonixIsShowing == 1 && (millennialTopOrBottom != 1)) {
						moveAxonix(3);
					}
				}
				
				@Override
				public void onAdFailedToLoad(int errorCode) {
					Log.e("mine", "AdMob Failed");
					adMobIsShowing = 0;
					// Restores the top house banner, then hands the top slot to Millennial if it
					// is not showing and axonix is not already at the top. Otherwise it goes to
					// axonix, if axonix is not showing and Millennial is not at the top. Sender 10
					// means a top request.
					hideTopAdBanners(0);
					if (millennialIsShowing == 0 && axonixTopOrBottom != 0) {
						loadMillennial(10);
					} else if (axonixIsShowing == 0 && millennialTopOrBottom != 0) {
						loadAxonix(10);
					}
					layoutAdMobView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					// Parks the view above the screen by its own height. A view that was never
					// laid out has height 0, which makes the margin 0.
					layoutAdMobView.topMargin = -adMobView.getHeight();
					layoutAdMobView.addRule(RelativeLayout.CENTER_HORIZONTAL);
					adMobView.setLayoutParams(layoutAdMobView);
					if (fullScreenBannerIsShowing == 1) {
						adsList.post(new Runnable() {
							
							@Override
							public void run() {
								resizeFullscreenBanners();
							}
						});
					}
				}
				
				@Override
				public void onAdClosed() {
					
				}
				
				@Override
				public void onAdLeftApplication() {
				}

			});
		}
	}
	
	// sender: 0 or 10 = wanted at the top, 1 or 30 = wanted at the bottom
	public void loadMillennial(int sender) {
		// Stored before the null check. A later call therefore only changes where an ad that is
		// already requested will be placed when requestCompleted fires; no new request is made
		// once the view exists.
		millennialWasCalledFrom = sender;
		
		if (millennialView == null) {
			MMSDK.initialize(this);
			
			millennialView = new MMAdView(this);
			millennialView.setApid("YOUR_MILLENNIAL_APID");
			
			requestMillennial = new MMRequest();
			millennialView.setMMRequest(requestMillennial);
			

			millennialView.setId(MMSDK.getDefaultAdId());
			
			millennialWidth = 320;
			millennialHeight = 50;
			// Picks the widest size that fits the screen, checked in dp. For example, at density
			// 2.0 on a 1080 px wide screen, 728 dp needs 1456 px and does not fit, while 480 dp
			// needs 960 px and does, giving 480 × 60 dp.
			if (canFit(728)) {
				millennialWidth = 728;
				millennialHeight = 90;
			} else if (canFit(480)) {
				millennialWidth = 480;
				millennialHeight = 60;
			}
			millennialView.setWidth(millennialWidth);
			millennialView.setHeight(millennialHeight);
			
			layoutParamsMillennial = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, millennialWidth, getResources().getDisplayMetrics()),
					(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					millennialHeight, getResources().getDisplayMetrics()));
			// Parked below the screen until requestCompleted chooses a slot.
			layoutParamsMillennial.topMargin = screenHeight;
			millennialView.setLayoutParams(layoutParamsMillennial);
			// From here on the fields hold pixels, for example 960 × 120 at density 2.0. The
			// height code uses millennialHeight as a pixel height.
			millennialWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					millennialWidth, getResources().getDisplayMetrics());
			millennialHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					millennialHeight, getResources().getDisplayMetrics());
			
			if (layout == null)
				layout = (RelativeLayout) findViewById(R.id.mainLayout);
			layout.addView(millennialView);
			
			millennialView.getAd();
			
			millennialView.setListener( new RequestListener() {

				public void requestCompleted( MMAd ad ) {
					Log.e("mine", "Millennial Loaded");
					// Sets both flags first, so the move and resize calls below see Millennial as
					// present.
					millennialIsShowing = 1;
					millennialHasAds = 1;
					// Senders 0 and 10 want the top. An axonix banner already at the top moves to
					// the bottom if LeadBolt is absent, or is moved off screen and destroyed if
					// not.
					if (millennialWasCalledFrom == 10 || millennialWasCalledFrom == 0) {
						if (axonixTopOrBottom == 0 && axonixIsShowing == 1) {
							if (leadBoltIsShowing == 0) {
								moveAxonix(1);
							} else {
								moveAxonix(3);
							}
						}
						moveMillennial(0);
					} else if (millennialWasCalledFrom == 1 || millennialWasCalledFrom == 30) {
						if (leadBoltIsShowing == 1) {
							leadBoltView.destroyAd();
							leadBoltView = null;
							leadBoltBannerHeight = 0;
							leadBoltIsShowing = 0;
						}
						if (axonixTopOrBottom == 1 && axonixIsShowing == 1) {
							if (adMobIsShowing == 0)
								moveAxonix(0);
							else
								moveAxonix(3);
						}
						moveMillennial(1);
					}
					if (fullScreenBannerIsShowing == 1) {
						millennialView.post(new Runnable() {
							
							@Override
							public void run() {
								resizeFullscreenBanners();
							}
						});
					}
					if (adsVeryFirstTime == 0) {
						adsVeryFirstTime = 1;
						millennialView.post(new Runnable() {
							
							@Override
							public void run() {
								showFullscreenBanners();
							}
						});
					}
				}
				
				public void requestFailed( MMAd ad, MMException exception ) {
					Log.e("mine", "Millennial Failed");
					// Restores the house banner in whichever slot Millennial held. With
					// millennialTopOrBottom at 100, which is the case while the view is still
					// parked after its first request, neither the banner nor a fallback is chosen.
					millennialHasAds = 0;
					if (millennialTopOrBottom == 0)
						hideTopAdBanners(0);
					else if (millennialTopOrBottom == 1)
						hideBottomAdBanners(0);
					// Falls back in the slot that was lost: axonix for the top when AdMob is
					// absent, and LeadBolt or axonix for the bottom.
					if (millennialTopOrBottom == 0) {
						if (axonixIsShowing == 0 && adMobIsShowing == 0) {
							loadAxonix(0);
						}
					} else if (millennialTopOrBottom == 1) {
						if (leadBoltIsShowing == 0 && axonixTopOrBottom != 1){
							loadLeadBolt();
						} else if (axonixIsShowing == 0 && leadBoltIsShowing == 0) {
							loadAxonix(1);
						}
					}
					// Parks the view and marks it as not showing. With millennialHasAds at 0, the
					// height code skips Millennial from now on.
					moveMillennial(3);
					if (fullScreenBannerIsShowing == 1) {
						adsList.post(new Runnable() {
							
							@Override
							public void run() {
								resizeFullscreenBanners();
							}
						});
					}
				}

				public void MMAdOverlayLaunched( MMAd ad ) {}

				public void MMAdRequestIsCaching( MMAd ad ) {}

				public void onSingleTap( MMAd arg0 ) {}

				public void MMAdOverlayClosed( MMAd arg0 ) {}

			});
		}
	}
	
	// sender: 0 = top, 1 = bottom, 3 = move off screen
	public void moveMillennial(int sender) {
		// Recomputes the size on every call with the same steps as loadMillennial, so
		// millennialHeight is back in pixels when the height code reads it. Sender 0 takes the
		// top, 1 takes the bottom, and 3 parks it. Any other value only refreshes the size and
		// params, which drops any alignment rule.
		millennialWidth = 320;
		millennialHeight = 50;
		if (canFit(728)) {
			millennialWidth = 728;
			millennialHeight = 90;
		} else if (canFit(480)) {
			millennialWidth = 480;
			millennialHeight = 60;
		}
		millennialView.setWidth(millennialWidth);
		millennialView.setHeight(millennialHeight);
		
		layoutParamsMillennial = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, millennialWidth, getResources().getDisplayMetrics()),
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				millennialHeight, getResources().getDisplayMetrics()));
		millennialWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				millennialWidth, getResources().getDisplayMetrics());
		millennialHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				millennialHeight, getResources().getDisplayMetrics());
		
		if (sender == 0) {
			millennialTopOrBottom = 0;
			millennialIsShowing = 1;
			
			// The house banner is hidden before the ad takes the top slot, so the two never
			// overlap.
			hideTopAdBanners(1);		
			layoutParamsMillennial.addRule(RelativeLayout.ALIGN_PARENT_TOP);				
			layoutParamsMillennial.addRule(RelativeLayout.CENTER_HORIZONTAL);			
		} else if (sender == 1) {
			millennialTopOrBottom = 1;
			millennialIsShowing = 1;

			hideBottomAdBanners(1);
			layoutParamsMillennial.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);			
			layoutParamsMillennial.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// A bottom banner changes the space below the content, so the settings button is moved
			// up above it.
			upgradeButton();
		} else if (sender == 3) {
			millennialIsShowing = 0;
			millennialTopOrBottom = 100;
			// No alignment rule is set here, so a top margin equal to the screen height places the
			// view just below the screen.
			layoutParamsMillennial.topMargin = screenHeight;
		}
		millennialView.setLayoutParams(layoutParamsMillennial);
	}
	
	public void loadLeadBolt() {
		
		// The view is built once. It is set back to null when LeadBolt is displaced, which lets a
		// later call build a new one.
		if (leadBoltView == null) {
			// screenWidth is a static field and may still be 0 if this runs before onCreate has
			// measured the screen.
			if (screenWidth <= 0)
				getWidthAndHeight(myContext);
			
			// Picks the tablet or phone section id with the same 727 px threshold used for the
			// banner sizes.
			if (screenWidth > 727)
				leadBoltString = "YOUR_LEADBOLT_TABLET_SECTION_ID";
			else
				leadBoltString = "YOUR_LEADBOLT_PHONE_SECTION_ID";
					
			leadBoltView = new AdController(this, leadBoltString, new com.hjwthdeljwb.AdListener() {
				
				@Override
				public void onAdLoaded() {
					Log.e("mine", "LeadBolt Received Ad");
					// If Millennial holds the bottom while AdMob is absent, Millennial moves to
					// the top so LeadBolt can take the bottom. That sets millennialTopOrBottom to
					// 0, which lets the next check pass.
					if (millennialIsShowing == 1 && millennialTopOrBottom == 1 && adMobIsShowing == 0) {
						if (axonixTopOrBottom == 0)
							moveAxonix(3);
						moveMillennial(0);
					}
					// LeadBolt takes the bottom only if Millennial is not there. Its height is
					// fixed at 90 or 50 px and is not measured. If Millennial still holds the
					// bottom because AdMob holds the top, LeadBolt is destroyed and cleared
					// instead.
					if (millennialTopOrBottom != 1) {
						Log.e("mine", "LeadBolt Loaded");
						leadBoltIsShowing = 1;
						hideBottomAdBanners(1);
						if (axonixIsShowing == 1 && axonixTopOrBottom == 1) {
							moveAxonix(3);
						}
						if (screenWidth > 727)
							leadBoltBannerHeight = 90;
						else
							leadBoltBannerHeight = 50;
						upgradeButton();
					} else {
						leadBoltView.destroyAd();
						leadBoltView = null;
						leadBoltBannerHeight = 0;
						leadBoltIsShowing = 0;
					}
					if (fullScreenBannerIsShowing == 1) {
						adsList.post(new Runnable() {
							
							@Override
							public void run() {
								resizeFullscreenBanners();
							}
						});
					}
				}
				
				@Override
				public void onAdFailed() {
					Log.e("mine", "LeadBolt Failed");
					// Restores the bottom house banner. A Millennial ad that has loaded but is
					// parked (100) moves to the bottom, and an axonix banner at the bottom moves
					// to the top or is removed. Otherwise Millennial or axonix is requested with
					// sender 30, meaning the bottom.
					leadBoltIsShowing = 0;
					leadBoltBannerHeight = 0;
					hideBottomAdBanners(0);
					if (millennialTopOrBottom == 100 && millennialHasAds == 1) {
						if (axonixTopOrBottom == 1 && axonixIsShowing == 1) {
							if (adMobIsShowing == 0)
								moveAxonix(0);
							else
								moveAxonix(3);
						}
						moveMillennial(1);
					} else {
						if (millennialIsShowing == 0 && axonixTopOrBottom != 1) {
							loadMillennial(30);
						} else if (axonixIsShowing == 0 && (millennialTopOrBottom != 1)) {
							loadAxonix(30);
						}
					}
					if (fullScreenBannerIsShowing == 1) {
						adsList.post(new Runnable() {

							@Override
							public void run() {
								resizeFullscreenBanners();
							}
						});
					}
				}
				
				@Override
				public void onAdClosed() {}
				
				@Override
				public void onAdClicked() {}
				
				@Override
				public void onAdCached() {}
			});
				// Requests the ad only after the listener has been attached in the constructor.
				leadBoltView.loadAd();
		}
	}
	
	// sender: 0 or 10 = wanted at the top, 1 or 30 = wanted at the bottom
	public void loadAxonix(int sender) {
		// Stored even when the view already exists. onSuccessfulLoad reads it to choose the slot.
		axonixWasCalledFrom = sender;
		
		// The view is built only while axonixView is null. moveAxonix(3) destroys it and sets it
		// back to null, so each later request builds a fresh view.
		if (axonixView == null) {
			axonixView = new MobclixMMABannerXLAdView(this);
			axonixView.addMobclixAdViewListener(new MobclixAdViewListener() {
				
				@Override
				public boolean onOpenAllocationLoad(MobclixAdView adView, int arg1) {
					return false;
				}
				
				@Override
				public void onSuccessfulLoad(MobclixAdView adView) {
					Log.e("mine", "Axonix Loaded");
					if (fullScreenBannerIsShowing == 1) {
						axonixView.post(new Runnable() {
							
							@Override
							public void run() {
								resizeFullscreenBanners();
							}
						});
					}
					if (adsVeryFirstTime == 0) {
						adsVeryFirstTime = 1;
						axonixView.post(new Runnable() {
							
							@Override
							public void run() {
								showFullscreenBanners();
							}
						});
					}
					// Senders 0 and 10 take the top only while AdMob is absent and Millennial is
					// not at the top. Senders 1 and 30 take the bottom only while LeadBolt is
					// absent and Millennial is not at the bottom. Any other outcome destroys the
					// view.
					if (axonixWasCalledFrom == 0 || axonixWasCalledFrom == 10) {
						if (adMobIsShowing == 0 && millennialTopOrBottom != 0){
							moveAxonix(0);
						}
						else {
							moveAxonix(3);
						}
					} else if (axonixWasCalledFrom == 1 || axonixWasCalledFrom == 30) {
						if (leadBoltIsShowing == 0 && millennialTopOrBottom != 1) {
							moveAxonix(1);
						}
						else {
							moveAxonix(3);
						}
					}
				}
				
				@Override
				public void onFailedLoad(MobclixAdView adView, int errorCode) {
					Log.e("mine", "Axonix Failed");
					// Falls back by the slot axonix held. The view is parked at 100 until a slot
					// is assigned, so a failure at that point skips both branches and only
					// destroys the view.
					if (axonixTopOrBottom == 0) {
						hideTopAdBanners(0);
						if (millennialHasAds == 1 && millennialTopOrBottom == 100 && adMobIsShowing == 0) {
							moveMillennial(0);
						} else if (millennialHasAds == 0 && adMobIsShowing == 0) {
							loadMillennial(0);
						}
					} else if(axonixTopOrBottom == 1) {
						hideBottomAdBanners(0);
						if (millennialHasAds == 1 && millennialTopOrBottom == 100 && leadBoltIsShowing == 0) {
							moveMillennial(1);
						} else if (millennialHasAds == 0 && leadBoltIsShowing == 0){
							loadMillennial(1);
						} else {
							if (leadBoltIsShowing == 0)
								loadLeadBolt();
						}
					}
					// Destroys the view after every failure, so the next loadAxonix starts from a
					// new instance.
					moveAxonix(3);
					if (fullScreenBannerIsShowing == 1) {
						adsList.post(new Runnable() {

							@Override
							public void run() {
								resizeFullscreenBanners();
							}
						});
					}
				}
				
				@Override
				public String query() {
					return null;
				}
				
				@Override
				public String keywords() {
					return null;
				}
				
				@Override
				public void onCustomAdTouchThrough(MobclixAdView arg0, String arg1) {
					
				}
				
				@Override
				public void onAdClick(MobclixAdView arg0) {
					
				}
			});
			layoutAxonix = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Parked below the screen until onSuccessfulLoad chooses a slot.
			layoutAxonix.topMargin = screenHeight;
			axonixView.setLayoutParams(layoutAxonix);
			if (layout == null)
				layout = (RelativeLayout) findViewById(R.id.mainLayout);
			layout.addView(axonixView);
			axonixView.getAd();
		}
	}
	
	RelativeLayout.LayoutParams layoutAxonix;
	
	// sender: 0 = top, 1 = bottom, 3 = move off screen and destroy
	public void moveAxonix(int sender) {
		// Cases 0 and 1 need a live axonixView. Callers reach them only while axonixIsShowing is 1
		// or from a load callback, and both of those follow a successful build.
		if (sender == 0) {
			axonixTopOrBottom = 0;
			axonixIsShowing = 1;
			hideTopAdBanners(1);
			layoutAxonix = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutAxonix.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			layoutAxonix.addRule(RelativeLayout.CENTER_HORIZONTAL);	
			axonixView.setLayoutParams(layoutAxonix);
		} else if (sender == 1) {
			axonixTopOrBottom = 1;
			axonixIsShowing = 1;
			hideBottomAdBanners(1);
			layoutAxonix = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutAxonix.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			layoutAxonix.addRule(RelativeLayout.CENTER_HORIZONTAL);
			axonixView.setLayoutParams(layoutAxonix);
			// Posted so that upgradeButton runs on a later turn of the message loop, after this
			// move. At that point it reads axonixView.getHeight() as the bottom height.
			axonixView.post(new Runnable() {
				
				@Override
				public void run() {
					upgradeButton();
				}
			});
		} else if (sender == 3) {
			axonixTopOrBottom = 100;
			axonixIsShowing = 0;
			layoutAxonix = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutAxonix.topMargin = screenHeight;
			axonixView.setLayoutParams(layoutAxonix);
			// Moved off screen first, then destroyed and set to null. Any later test of
			// axonixIsShowing then sees 0 before touching the view.
			axonixView.destroy();
			axonixView = null;
		}
}
	
	/**
	 * Recomputes both banner heights with the same priority as upgradeButton, then fits the promo
	 * list between them. Ad callbacks call it only while the list is showing.
	 */
	public void resizeFullscreenBanners() {		
		if (adMobIsShowing == 1)
			topBannerHeight = adMobView.getHeight();
		else if (millennialIsShowing == 1 && millennialHasAds == 1 && millennialTopOrBottom == 0) {
				topBannerHeight = millennialHeight;
		}
		else if (axonixIsShowing == 1 && axonixTopOrBottom == 0)
			topBannerHeight = axonixView.getHeight();
		else {
			if (screenWidth > 727)
				topBannerHeight = 90;
			else
				topBannerHeight = 50;
		}
		
		if (leadBoltIsShowing == 1)
			bottomBannerHeight = leadBoltBannerHeight;
		else if (millennialIsShowing == 1 && millennialHasAds == 1 && millennialTopOrBottom == 1) {
				bottomBannerHeight = millennialHeight;
		}
		else if (axonixIsShowing == 1 && axonixTopOrBottom == 1)
			bottomBannerHeight =  axonixView.getHeight();
		else {
			if (screenWidth > 727)
				bottomBannerHeight = 90;
			else
				bottomBannerHeight = 50;
		}
		
		layoutForAds = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// A bottom height of 0 can come from a source whose view has not been measured yet. For
		// example, a 1280 px screen with 50 px banners at top and bottom gives a 1180 px list with
		// its top at 50. With a 0 top and a 50 bottom it gives 1280 − 75 = 1205, with its top at
		// 25.
		if (bottomBannerHeight == 0) {
			layoutForAds.height = screenHeight;
			if (topBannerHeight > 0) {
				layoutForAds.height -= topBannerHeight;
				layoutForAds.topMargin = topBannerHeight;
			} else {
				layoutForAds.height -= 25;
				layoutForAds.topMargin = 25;
			}		
		} else {
			layoutForAds.height = screenHeight;
			if (topBannerHeight > 0) {
				layoutForAds.height -= (bottomBannerHeight + topBannerHeight);
				layoutForAds.topMargin = topBannerHeight;
			} else {
				layoutForAds.height -= (bottomBannerHeight + (topBannerHeight + 25));
				layoutForAds.topMargin = topBannerHeight + 25;
			}	
	}
		// The list uses the pad width only when the screen is both wider than 727 px and at least
		// 500 px tall, the same test that chose the pad adapter.
		if (screenWidth > 727 && screenHeight >= 500)
			layoutForAds.width = 728;
		else
			layoutForAds.width = 320;
		layoutForAds.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adsList.setLayoutParams(layoutForAds);
		// Waits for the list to be laid out at its new size, then places the close button on the
		// list's top-right corner using the same steps as showFullscreenBanners.
		adsList.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				layoutForAds = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				if (screenWidth > 727 && screenHeight >= 500) {
					layoutForAds.width = 50;
					layoutForAds.height = 50;
					closeButtonLeftMargin = adsList.getRight() - 25;
					// The do-while always subtracts at least 1, then keeps subtracting until the
					// button fits inside the screen width. For example, a 320 px list centered on
					// a 720 px screen ends at 520: 520 − 15 = 505 becomes 504, since 534 ≤ 720 the
					// loop stops, and the left margin is 504 − 2 = 502.
					do {
						closeButtonLeftMargin--;
					} while (closeButtonLeftMargin + 50 > screenWidth);
					layoutForAds.leftMargin = closeButtonLeftMargin - 5;
					layoutForAds.topMargin = adsList.getTop() - 25;							
				} else {  
					layoutForAds.width = 30;
					layoutForAds.height = 30;
					closeButtonLeftMargin = adsList.getRight() - 15;
					do {
						closeButtonLeftMargin--;
					} while (closeButtonLeftMargin + 30 > screenWidth);
					layoutForAds.leftMargin = closeButtonLeftMargin - 2;
					layoutForAds.topMargin = adsList.getTop() - 15;							
				}
			adsImageButton.setLayoutParams(layoutForAds);		
			}
		}, 1);  

		// Raised above the banners and the illusion views, which were added to the layout earlier.
		adsList.bringToFront();
		adsImageButton.bringToFront();
	}
	
	public void showFullscreenBanners() {		
		// The list, its adapter, the fade animation and the close button are each built once. Each
		// call recomputes the size, replays the fade, and adds the listeners again.
		if (adsList == null) {
			adsList = new ListView(MainActivity.this);
			adsList.setId(777);
		}
		adsList.setBackgroundColor(Color.BLACK);
		// Uses the same priority as upgradeButton. On the first call from onCreate every flag is
		// 0, so both heights are the 90 or 50 px defaults.
		if (adMobIsShowing == 1)
			topBannerHeight = adMobView.getHeight();
		else if (millennialIsShowing == 1 && millennialHasAds == 1 && millennialTopOrBottom == 0) {
				topBannerHeight = millennialHeight;
		}
		else if (axonixIsShowing == 1 && axonixTopOrBottom == 0)
			topBannerHeight = axonixView.getHeight();
		else {
			if (screenWidth > 727)
				topBannerHeight = 90;
			else
				topBannerHeight = 50;
		}
		
		if (leadBoltIsShowing == 1)
			bottomBannerHeight = leadBoltBannerHeight;
		else if (millennialIsShowing == 1 && millennialHasAds == 1 && millennialTopOrBottom == 1) {
				bottomBannerHeight = millennialHeight;
		}
		else if (axonixIsShowing == 1 && axonixTopOrBottom == 1)
			bottomBannerHeight =  axonixView.getHeight();
		else {
			if (screenWidth > 727)
				bottomBannerHeight = 90;
			else
				bottomBannerHeight = 50;
		}
			
		layoutForAds = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		if (bottomBannerHeight == 0) {
			layoutForAds.height = screenHeight;
			if (topBannerHeight > 0) {
				layoutForAds.height -= topBannerHeight;
				layoutForAds.topMargin = topBannerHeight;
			} else {
				layoutForAds.height -= 25;
				layoutForAds.topMargin = 25;
			}		
		} else {
			layoutForAds.height = screenHeight;
			if (topBannerHeight > 0) {
				layoutForAds.height -= (bottomBannerHeight + topBannerHeight);
				layoutForAds.topMargin = topBannerHeight;
			} else {
				layoutForAds.height -= (bottomBannerHeight + (topBannerHeight + 25));
				layoutForAds.topMargin = topBannerHeight + 25;
			}	
	}
		if (screenWidth > 727 && screenHeight >= 500)
			layoutForAds.width = 728;
		else
			layoutForAds.width = 320;
		layoutForAds.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// The list is added to the layout together with the adapter, both exactly once. The
			// pad or phone array is chosen by the same test as the list width.
			if (adAdapter == null) {
				if (screenWidth > 727 && screenHeight >= 500)
					adAdapter = new AdsAdapterPad(this, stringArrayPad);
				else
					adAdapter = new AdsAdapterPhone(this, stringArrayPhone);
				adsList.setAdapter(adAdapter);
				if (layout == null)
					layout = (RelativeLayout) findViewById(R.id.mainLayout);
				layout.addView(adsList, layoutForAds);
			} else
				adsList.setLayoutParams(layoutForAds);
			fullScreenBannerIsShowing = 1;
		// Fades the list in over 700 ms on each call, because the same AnimationSet is restarted
		// every time.
		if (fadeIn == null) {
			fadeIn = new AlphaAnimation(0, 1);
			fadeIn.setDuration(700);
			adAnimation = new AnimationSet(false);
			adAnimation.addAnimation(fadeIn);
			adsList.setAnimation(adAnimation);
		}
		adsList.startAnimation(adAnimation);
		fadeIn.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {				
			}
		});
		// Built on the first call, parked past the right edge, and later moved by the posted
		// runnable below.
		if (adsImageButton == null) {
			adsImageButton = new ImageButton(MainActivity.this);
			adsImageButton.setBackgroundResource(R.drawable.x);
			layoutForAds = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutForAds.leftMargin = screenWidth;
			adsImageButton.setLayoutParams(layoutForAds);
			if (layout == null)
				layout = (RelativeLayout) findViewById(R.id.mainLayout);
			layout.addView(adsImageButton);
		}
		
		// Starts the list at item 5. The runnable one second later scrolls it back to the top, so
		// the user sees the entries slide into place. The delay also gives the list time to be
		// laid out before the close button reads its edges.
		adsList.setSelection(5);
		adsList.postDelayed(new Runnable() {

			@Override
			public void run() {
				layoutForAds = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				if (screenWidth > 727 && screenHeight >= 500) {
					layoutForAds.width = 50;
					layoutForAds.height = 50;
					closeButtonLeftMargin = adsList.getRight() - 25;
					do {
						closeButtonLeftMargin--;
					} while (closeButtonLeftMargin + 50 > screenWidth);
					layoutForAds.leftMargin = closeButtonLeftMargin - 5;
					layoutForAds.topMargin = adsList.getTop() - 25;							
				} else {  
					layoutForAds.width = 30;
					layoutForAds.height = 30;
					closeButtonLeftMargin = adsList.getRight() - 15;
					do {
						closeButtonLeftMargin--;
					} while (closeButtonLeftMargin + 30 > screenWidth);
					layoutForAds.leftMargin = closeButtonLeftMargin - 2;
					layoutForAds.topMargin = adsList.getTop() - 15;							
				}
			adsImageButton.setLayoutParams(layoutForAds);
			adsList.smoothScrollToPosition(0);
			}
		}, 1000);
		
			adsImageButton.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					// Clearing the flag stops ad callbacks from resizing the list while it is
					// hidden.
					fullScreenBannerIsShowing = 0;
					layoutForAds = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					if (screenWidth > 727) {
						layoutForAds.leftMargin = screenWidth;
					} else {
						layoutForAds.leftMargin = screenWidth;
					}
					adsImageButton.setLayoutParams(layoutForAds);
					// The list and the close button share the same params object, so both are
					// parked past the right edge. The list keeps its wrap-content height until the
					// next call to showFullscreenBanners.
					adsList.setLayoutParams(layoutForAds);
					adsImageButton.post(new Runnable() {
						
						@Override
						public void run() {
							// Sets item 5 ahead of time so the next opening plays the same scroll
							// back to the top.
							adsList.setSelection(5);
						}
					});
				}
			});
			
			// Uses the clicked row's position as the app index. This works only while the adapters
			// list the apps in the same order as getAdLink.
			adsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {	
				@Override
				public void onItemClick(AdapterView<?> listView, View itemView, int itemPosition, long itemId) {
					Intent goToMarket = new Intent(Intent.ACTION_VIEW);
					goToMarket.setData(getAdLink(itemPosition));
					startActivity(goToMarket);					
				}
			});

		adsList.bringToFront();
		adsImageButton.bringToFront();
	}
	
	/**
	 * Maps indexes 0 to 17 to store-listing URIs, in the same order as the name arrays and the
	 * drawable switches. Any other index returns null.
	 */
	public Uri getAdLink(int number) {
		Uri adLink = null;
		switch (number) {
		case 0:
			adLink = Uri.parse("market://details?id=com.syroto.annoyingsoundsfree");
			break;
		case 1:
			adLink = Uri.parse("market://details?id=com.syroto.stupidtestfree");
			break;
		case 2:
			adLink = Uri.parse("market://details?id=com.syroto.sleepsoundsandmelodiesfree");
			break;
		case 3:
			adLink = Uri.parse("market://details?id=com.syroto.ageyourfacefree");
			break;
		case 4:
			adLink = Uri.parse("market://details?id=com.syroto.moodanalyzerfree");
			break;
		case 5:
			adLink = Uri.parse("market://details?id=com.syroto.relaxingsoundsfree");
			break;
		case 6:
			adLink = Uri.parse("market://details?id=com.syroto.findingdifferencesfree");
			break;
		case 7:
			adLink = Uri.parse("market://details?id=com.syroto.findinghiddenobjectsfree");
			break;
		case 8:
			adLink = Uri.parse("market://details?id=com.syroto.dimwitquiz");
			break;
		case 9:
			adLink = Uri.parse("market://details?id=com.syroto.doodleassassinfree");
			break;
		case 10:
			adLink = Uri.parse("market://details?id=com.syroto.lovetouchlite");
			break;
		case 11:
			adLink = Uri.parse("market://details?id=com.syroto.insertphotopranksfree");
			break;
		case 12:
			adLink = Uri.parse("market://details?id=com.syroto.insertcaptionsfree");
			break;
		case 13:
			adLink = Uri.parse("market://details?id=com.syroto.areyoufastenoughfree");
			break;
		case 14:
			adLink = Uri.parse("market://details?id=com.syroto.fairytalesniperfree");
			break;
		case 15:
			adLink = Uri.parse("market://details?id=com.syroto.zombieassassinfree");
			break;
		case 16:
			adLink = Uri.parse("market://details?id=com.syroto.happysoundsfree");
			break;
		case 17:
			adLink = Uri.parse("market://details?id=com.syroto.americanbrainteaserlite");
			break;
		}
		return adLink;
	}
	
	protected boolean canFit(int adWidth) {
		// Converts the ad width from dp to pixels before comparing it with the screen. For
		// example, at density 2.0, canFit(728) needs 1456 px, so it is true on a 1536 px wide
		// screen and false on a 1080 px wide one.
		int adWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adWidth,
				getResources().getDisplayMetrics());
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		return metrics.widthPixels >= adWidthPx;
	}
	
	/**
	 * 0 dismisses the current illusion and opens the promo list. 1 shows the full-size illusion
	 * and schedules the scare. Any other value does nothing.
	 */
	void largeIllusion(int number) {
		if (number == 0) {
			Animation fadeOut = new AlphaAnimation(1, 0);
			fadeOut.setDuration(1500);
			fadeOut.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation arg0) {
					// Runs when the fade-out begins. Dismissing before the scare fires cancels the
					// scare, because the scare runnable is the only work posted on this handler.
					handler.removeCallbacksAndMessages(null);				
				}
				
				@Override
				public void onAnimationRepeat(Animation arg0) {					
				}
				
				@Override
				public void onAnimationEnd(Animation arg0) {
					layoutForLargeImage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					// Once the fade-out ends, the illusion view is parked past the right edge
					// again and the promo list opens.
					layoutForLargeImage.leftMargin = screenWidth;
					firstImageView.setLayoutParams(layoutForLargeImage);
					// Show Ads
					showFullscreenBanners();
				}
			});
			firstImageView.startAnimation(fadeOut);
		} else if (number == 1) {
			// Only pages 0 and 1 have a full-size image. Any other index keeps whatever image the
			// view already holds.
			switch (currentPageMain) {
			case 0:
				firstImageView.setImageResource(R.drawable.illusion0);				
				break;
			case 1:
				firstImageView.setImageResource(R.drawable.illusion1);	
				break;
			}
			firstImageView.setScaleType(ScaleType.FIT_CENTER);	
			firstImageView.setBackgroundColor(Color.BLACK);
			layoutForLargeImage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Fills the screen. FIT_CENTER keeps the image's aspect ratio and the black background
			// fills the leftover bars.
			layoutForLargeImage.height = screenHeight;
			layoutForLargeImage.width = screenWidth;
			layoutForLargeImage.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layoutForLargeImage.addRule(RelativeLayout.CENTER_VERTICAL);
			firstImageView.setLayoutParams(layoutForLargeImage);
			Animation fadeInAnimation = new AlphaAnimation(0, 1);
			fadeInAnimation.setDuration(2000);
		    fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation arg0) {
				}
				
				@Override
				public void onAnimationRepeat(Animation arg0) {
				}
				
				// Waits for the 2000 ms fade-in to finish, then waits a further nextInt(4000) +
				// 3000 ms, which is 3000 to 6999 ms. After that it covers the screen with the
				// face, starts the sound and vibrates for 500 ms.
				@Override
				public void onAnimationEnd(Animation arg0) {
						// Show the scare after a random 3-7 second delay
						handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								scaryImageView.setImageResource(R.drawable.face);	
								scaryImageView.setScaleType(ScaleType.FIT_CENTER);	
								scaryImageView.setBackgroundColor(Color.BLACK);
								layoutForScaryImage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
								layoutForScaryImage.height = screenHeight;
								layoutForScaryImage.width = screenWidth;
								layoutForScaryImage.addRule(RelativeLayout.CENTER_HORIZONTAL);
								layoutForScaryImage.addRule(RelativeLayout.CENTER_VERTICAL);
								scaryImageView.setLayoutParams(layoutForScaryImage);
								mPlayer.start();
								Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
								v.vibrate(500);
							}
						}, randomNumberForTimer.nextInt(4000) + 3000);
				}
			});
			firstImageView.startAnimation(fadeInAnimation);
		}
	}
	
	/**
	 * Reads the size through Display.getSize on API 13 and later, and through the older getWidth
	 * and getHeight on earlier versions. It writes the static fields directly, so onCreate and
	 * loadLeadBolt both call it before sizing anything.
	 */
	public static void getWidthAndHeight(Context mContext) {
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Determine screen size
		if (Build.VERSION.SDK_INT > 12) {
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;
		} else {
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}
	}
	
	/**
	 * The size steps by the shorter screen side: below 800 it is sender, and at least 800 gives
	 * sender + 4 (1040 gives the same).
	 */
	int convertTextSizeForDevices(int sender) {
		// The 480 px checks leave the size unchanged. The 800 and 1040 px checks both add 4.
		// High-density screens then subtract 4 from any size of 10 or more. For example, sender 18
		// on a 1080 × 1920 XXHIGH screen gives 22, then 18. Sender 15 on a 720 × 1280 XHIGH screen
		// gives 15, then 11.
		fontSize = sender;
		if (screenWidth >= 480 && screenHeight >= screenWidth) {
			fontSize = sender;
		} else if (screenHeight >= 480 && screenWidth >= screenHeight) {
			fontSize = sender;
		}
		if (screenWidth >= 800 && screenHeight >= screenWidth) {
			fontSize = sender + 4;
		} else if (screenHeight >= 800 && screenWidth >= screenHeight){
			fontSize = sender + 4;
		}
		
		if (screenWidth >= 1040 && screenHeight >= screenWidth) {
			fontSize = sender + 4;
		}else if (screenHeight >= 1040 && screenWidth >= screenHeight){
			fontSize = sender + 4;
		}
			
		// Scale down text on high-density screens so it fits
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Only the four listed densities are reduced. Medium-density and other screens keep the
		// size chosen above.
		switch (metrics.densityDpi) {
		case DisplayMetrics.DENSITY_XHIGH:
			if(fontSize >= 10)
				fontSize = fontSize - 4;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			if(fontSize >= 10)
				fontSize = fontSize - 4;
			break;
		case DisplayMetrics.DENSITY_XXHIGH:
			if(fontSize >= 10)
				fontSize = fontSize - 4;
			break;
		case DisplayMetrics.DENSITY_XXXHIGH:
			if(fontSize >= 10)
				fontSize = fontSize - 4;
			break;
		}
		return fontSize;
	}
	
	/**
	 * Runs each time the window gains or loses focus. By then the views have been laid out, so
	 * their getHeight and getWidth values are real and can be used to center the Start button and
	 * place the page dots.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		startButton.setBackgroundColor(Color.TRANSPARENT);
		startButton.setTextColor(Color.WHITE);
		layoutForStartButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutForStartButton.width = pager.getWidth();
		layoutForStartButton.addRule(RelativeLayout.CENTER_HORIZONTAL);		
		pagerTop = pager.getTop();
		
		// With pagerTop 640, a 100 px button and 200 px of text: (320 − 50) − 100 + 200 = 370.
		// Then space = (1280 − 640 − 370) / 2 = 135, textBottom becomes 505, and the button's top
		// margin is 505 − 50 = 455.
		textBottom = ((pager.getTop()/2) - (startButton.getHeight()/2)) - (mainTextView.getHeight()/2) + mainTextView.getHeight();

		space = screenHeight - pagerTop - textBottom;
		space = space / 2;	
		
		textBottom = textBottom + space;
		layoutForStartButton.topMargin = textBottom - (startButton.getHeight()/2);

		startButton.setLayoutParams(layoutForStartButton);
		
		layoutForButtons = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Each dot is a square one twentieth of the pager width, with integer division at each
		// step: 384 / 5 = 76, then 38, then 19 px.
		layoutForButtons.height = (pager.getWidth()/5)/2/2;
		layoutForButtons.width = (pager.getWidth()/5)/2/2;
		layoutForButtons.addRule(RelativeLayout.BELOW, pager.getId());	
		layoutForButtons.leftMargin = screenWidth/2;
		pageThree.setLayoutParams(layoutForButtons);
		
		layoutForButtons = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutForButtons.height = (pager.getWidth()/5)/2/2;
		layoutForButtons.width = (pager.getWidth()/5)/2/2;
		layoutForButtons.addRule(RelativeLayout.BELOW, pager.getId());	
		// pageThree starts at the horizontal centre and pageTwo ends there, so the two dots sit
		// side by side under the pager. On a 720 px screen with 19 px dots, they start at 341 and
		// 360.
		layoutForButtons.leftMargin = (screenWidth/2) - ((pager.getWidth()/5)/2/2);
		pageTwo.setLayoutParams(layoutForButtons);
	}
	
	RelativeLayout.LayoutParams layoutForButtons;
	
	/**
	 * One page for each entry of imagesArrayPage, which instantiateItem indexes by position.
	 */
	private class MyPagerAdapter extends PagerAdapter {

		public int getCount() {
			return imagesArrayPage.length;
		}

		/**
		 * Adds each page at index 0 of the pager. An image is set only when the collection has id
		 * 7777, the id given to the pager in onCreate.
		 */
		@Override
		public Object instantiateItem(View collection, int position) {
			ImageView view = new ImageView(MainActivity.this);
				if (collection.getId() == 7777) {
					view.setImageResource(imagesArrayPage[position]);
				} 
			((ViewPager) collection).addView(view, 0);
			return view;
		}

		@Override
		public void destroyItem(View collection, int position, Object view) {
			((ViewPager) collection).removeView((ImageView) view);

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		/**
		 * Returning null means the pager keeps no adapter state of its own across a restore.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}
	
	 private static class PageListener extends ViewPager.SimpleOnPageChangeListener {	
			public void onPageSelected(int position) {
				// Ignores page selections until the pager has been touched. It then moves the
				// Start button with the same formula as onWindowFocusChanged, so a new text height
				// is taken into account.
				if (currentPageView == 7777) {
				startButton.setBackgroundColor(Color.TRANSPARENT);
				startButton.setTextColor(Color.WHITE);
				layoutForStartButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutForStartButton.width = pager.getWidth();
				layoutForStartButton.addRule(RelativeLayout.CENTER_HORIZONTAL);		
				
				pagerTop = pager.getTop();				
				
				textBottom = ((pager.getTop()/2) - (startButton.getHeight()/2)) - (mainTextView.getHeight()/2) + mainTextView.getHeight();

				space = screenHeight - pagerTop - textBottom;
				space = space / 2;	
				
				textBottom = textBottom + space;
				layoutForStartButton.topMargin = textBottom - (startButton.getHeight()/2);

				startButton.setLayoutParams(layoutForStartButton);
				
				// Stored so that pressing Start opens the full-size image for this page.
				currentPageMain = position;	
				
				// Both dots are cleared first, then only the selected page's dot is filled and its
				// description is set.
				pageTwo.setImageResource(R.drawable.pageempty);
				pageThree.setImageResource(R.drawable.pageempty);
				
				switch (currentPageMain) {
					case 0:
						pageTwo.setImageResource(R.drawable.pagefull);
						mainTextView.setText(R.string.illusion_description_0);
						break;
					case 1:
						pageThree.setImageResource(R.drawable.pagefull);
						mainTextView.setText(R.string.illusion_description_1);
						break;
				}
				}
			}
		}		
}
