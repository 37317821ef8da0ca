/*
 * Launches MainActivity under Robolectric and checks what the user sees: the pager and page
 * indicators, the first-launch panel, the timed illusion and scare, the house banners and list,
 * and the text sizes. The tests move the main looper's clock forward with idle so that
 * MainActivity's delayed steps run in order. They compare images by the resource a drawable was
 * created from, and they swap in a fixed Random to pin down which delay or banner is drawn.
 * AdSlotsTest imports the static helpers here, so changing their signatures affects both classes.
 * Views and the screen size that the tests read from MainActivity's static fields belong to the
 * activity launched last.
 */
package com.syroto.illusionscarelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup() runs create, start, postCreate, resume and visible in turn, so the layout exists and
	 * whatever onCreate posted is queued on the main looper.
	 */
	static ActivityController<MainActivity> launched() {
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	static MainActivity launch() {
		return launched().get();
	}

	/**
	 * Runs every main-looper task that falls due within the given time and moves the looper's
	 * clock forward. idle(0) runs only what is already due, such as the stubs' posted ad
	 * callbacks.
	 */
	static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	/**
	 * The cast is not checked, so this only suits views whose parent is a RelativeLayout.
	 */
	static RelativeLayout.LayoutParams params(View view) {
		return (RelativeLayout.LayoutParams) view.getLayoutParams();
	}

	/**
	 * Relies on Robolectric recording the resource id that a drawable was loaded from, so two
	 * drawables compare by origin and not by content.
	 */
	static int drawableId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	/**
	 * Looks the drawable up by name in the app's own package; getIdentifier gives 0 for a name it
	 * does not know.
	 */
	static int drawableId(String name) {
		Context context = RuntimeEnvironment.getApplication();
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/**
	 * Takes the intents in the order they were started, one per call; if nothing was started,
	 * getData is called on null and throws.
	 */
	static String nextStartedLink(MainActivity activity) {
		return shadowOf(activity).getNextStartedActivity().getData().toString();
	}

	/** Always picks the given index, so a banner's image and link can be checked. */
	static Random fixed(final int index) {
		// nextInt ignores its bound, so an index at or above the bound is returned as it is.
		return new Random() {
			@Override
			public int nextInt(int bound) {
				return index;
			}
		};
	}

	@Before
	public void registerScareSound() {
		// Robolectric's MediaPlayer plays only sources that the host has been told about.
		Context context = RuntimeEnvironment.getApplication();
		String pkg = context.getPackageName();
		int id = context.getResources().getIdentifier("scare", "raw", pkg);
		// The clip is declared to last 300 ms with a preparation delay of 0, and it is keyed by
		// the android.resource URI built from the raw resource id.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + id),
				new ShadowMediaPlayer.MediaInfo(300, 0));
		// AnimationUtils keeps the last animation time of an earlier test on this thread, which
		// holds back this test's list scroll; an unlocked read resets it to this test's clock.
		AnimationUtils.currentAnimationTimeMillis();
	}

	@Test
	public void launchShowsMainScreenAndFadesInTheHouseAdsListOnce() {
		MainActivity a = launch();
		// The pager is found by the id 7777, and its adapter has one page for each of the two
		// illusions.
		assertEquals(a.getString(R.string.illusion_description_0), MainActivity.mainTextView.getText().toString());
		assertEquals(2, ((ViewPager) a.findViewById(7777)).getAdapter().getCount());
		// The indicators show pagefull for the current page and pageempty for the other.
		assertEquals(drawableId("pagefull"), drawableId(MainActivity.pageTwo.getDrawable()));
		assertEquals(drawableId("pageempty"), drawableId(MainActivity.pageThree.getDrawable()));
		assertEquals(a.getString(R.string.start), MainActivity.startButton.getText().toString());
		assertEquals(a.getString(R.string.upgrade), a.settingsButton.getText().toString());
		assertEquals(View.VISIBLE, a.topAdsImageButton.getVisibility());
		assertEquals(View.VISIBLE, a.bottomAdsImageButton.getVisibility());
		assertEquals(a.layout, a.adsList.getParent());
		// fullScreenBannerIsShowing and adsVeryFirstTime are int flags that read 1 right after
		// launch, and by then the list's fade has already started.
		assertEquals(1, a.fullScreenBannerIsShowing);
		assertTrue(a.adAnimation.hasStarted());
		assertEquals(1, a.adsVeryFirstTime);
	}

	@Test
	public void firstLaunchOpensInstructionsAndStoresFirstLaterLaunchesDoNot() {
		MainActivity a = launch();
		// idle(10) runs the posted step that opens the panel. The preference "first" then holds
		// 11, and the second launch below keeps its panel parked at the screen's height.
		idle(10);
		assertEquals(11, a.getSharedPreferences("MyPreferencesFirst", Context.MODE_PRIVATE).getInt("first", 0));
		assertTrue(params(a.settingsView).getRules()[RelativeLayout.CENTER_VERTICAL] != 0);
		assertEquals(a.getString(R.string.instructions), MainActivity.instructionTextView.getText().toString());
		assertEquals(a.settingsView, a.updateButton.getParent());
		assertEquals(a.settingsView, a.settingsImage.getParent());
		// The close X sits 15 px above the panel's top edge.
		assertEquals(a.settingsView.getTop() - 15, params(a.closeImageButton).topMargin);

		MainActivity later = launch();
		assertEquals(MainActivity.screenHeight, params(later.settingsView).topMargin);
		assertEquals(0, params(later.settingsView).getRules()[RelativeLayout.CENTER_VERTICAL]);
	}

	@Test
	public void swipingAfterTouchingThePagerChangesTheIllusion() {
		MainActivity a = launch();
		ViewPager pager = (ViewPager) a.findViewById(7777);
		// The ACTION_DOWN is sent first so that the pager has been touched before any page change.
		long now = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));

		pager.setCurrentItem(1);
		assertEquals(a.getString(R.string.illusion_description_1), MainActivity.mainTextView.getText().toString());
		assertEquals(drawableId("pageempty"), drawableId(MainActivity.pageTwo.getDrawable()));
		assertEquals(drawableId("pagefull"), drawableId(MainActivity.pageThree.getDrawable()));
		MainActivity.startButton.performClick();
		assertEquals(drawableId("illusion1"), drawableId(a.firstImageView.getDrawable()));

		pager.setCurrentItem(0);
		assertEquals(a.getString(R.string.illusion_description_0), MainActivity.mainTextView.getText().toString());
		assertEquals(drawableId("pagefull"), drawableId(MainActivity.pageTwo.getDrawable()));
		assertEquals(drawableId("pageempty"), drawableId(MainActivity.pageThree.getDrawable()));
		MainActivity.startButton.performClick();
		assertEquals(drawableId("illusion0"), drawableId(a.firstImageView.getDrawable()));

		pager.setCurrentItem(1);
		// A new launch starts again at illusion 0, even though the old pager was left on page 1.
		MainActivity relaunched = launch();
		MainActivity.startButton.performClick();
		assertEquals(drawableId("illusion0"), drawableId(relaunched.firstImageView.getDrawable()));
	}

	@Test
	public void startShowsTheIllusionThenTheFaceScreamsAndVibrates() {
		ActivityController<MainActivity> shown = launched();
		MainActivity a = shown.get();
		// With every draw fixed at 1000, the waits below bracket the scare: no face after 5990 ms,
		// but a face 20 ms later.
		a.randomNumberForTimer = fixed(1000);
		MainActivity.startButton.performClick();
		assertEquals(MainActivity.screenWidth, params(a.firstImageView).width);
		assertEquals(MainActivity.screenHeight, params(a.firstImageView).height);
		idle(2000 + 3990);
		assertNull(a.scaryImageView.getDrawable());

		idle(20);
		assertEquals(drawableId("face"), drawableId(a.scaryImageView.getDrawable()));
		assertEquals(MainActivity.screenWidth, params(a.scaryImageView).width);
		assertEquals(MainActivity.screenHeight, params(a.scaryImageView).height);
		assertTrue(a.mPlayer.isPlaying());
		Vibrator vibrator = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(500, shadowOf(vibrator).getMilliseconds());

		// After the face is dismissed, a second run starts and the activity is destroyed partway
		// through it; 8 s later the face view must still end parked at the screen's width, off the
		// right edge.
		a.scaryImageView.performClick();
		idle(1600);
		a.adsImageButton.performClick();
		MainActivity.startButton.performClick();
		idle(2100);
		shown.destroy();
		idle(8000);
		assertEquals(MainActivity.screenWidth, params(a.scaryImageView).leftMargin);
	}

	@Test
	public void tappingTheIllusionOrTheFaceDismissesItAndShowsTheHouseAdsList() {
		MainActivity a = launch();
		// Tapping adsImageButton first moves the full-screen list off-screen, as the list test
		// below shows.
		a.adsImageButton.performClick();
		MainActivity.startButton.performClick();
		idle(2100);
		a.firstImageView.performClick();
		idle(1600);
		// Tapping the illusion parks it off the right edge within 1.6 s and brings the list back,
		// and the face never appears afterwards.
		assertEquals(MainActivity.screenWidth, params(a.firstImageView).leftMargin);
		assertEquals(1, a.fullScreenBannerIsShowing);
		assertNotEquals(MainActivity.screenWidth, params(a.adsList).leftMargin);
		idle(8000);
		assertNull(a.scaryImageView.getDrawable());

		a.adsImageButton.performClick();
		MainActivity.startButton.performClick();
		idle(2100 + 7000);
		// A tap on the face parks it at once, and the illusion behind it follows within 1.6 s.
		a.scaryImageView.performClick();
		assertEquals(MainActivity.screenWidth, params(a.scaryImageView).leftMargin);
		idle(1600);
		assertEquals(MainActivity.screenWidth, params(a.firstImageView).leftMargin);
		assertEquals(1, a.fullScreenBannerIsShowing);
	}

	@Test
	public void upgradeButtonOpensThePanelAndItsXClosesIt() {
		MainActivity a = launch();
		a.closeImageButton.performClick();
		// Closing parks the panel at a top margin equal to the screen height, below the visible
		// screen.
		assertEquals(MainActivity.screenHeight, params(a.settingsView).topMargin);

		a.settingsButton.performClick();
		idle(10);
		// When opened, the panel is centred by a CENTER_VERTICAL rule rather than by a margin.
		assertTrue(params(a.settingsView).getRules()[RelativeLayout.CENTER_VERTICAL] != 0);
		assertEquals(a.settingsView.getTop() - 15, params(a.closeImageButton).topMargin);

		a.closeImageButton.performClick();
		assertEquals(MainActivity.screenHeight, params(a.settingsView).topMargin);
		assertEquals(MainActivity.screenHeight, params(a.closeImageButton).topMargin);
	}

	@Test
	public void panelUpgradeButtonOpensThePaidAppsStorePage() {
		MainActivity a = launch();
		a.updateButton.performClick();
		assertEquals("market://details?id=com.syroto.illusionscare", nextStartedLink(a));
	}

	@Test
	public void houseBannersShowPhoneArtChangeEveryMinuteAndOpenTheirStorePage() {
		ActivityController<MainActivity> shown = launched();
		MainActivity a = shown.get();
		// With the draws fixed at 3 and 17, the refresh after one minute shows agephone on top and
		// americanphone at the bottom.
		a.randomNumberForTopInitialized = fixed(3);
		a.randomNumberForBottomInitialized = fixed(17);
		idle(60000);
		assertEquals(drawableId("agephone"), drawableId(a.topAdsImageButton.getBackground()));
		assertEquals(drawableId("americanphone"), drawableId(a.bottomAdsImageButton.getBackground()));
		// Phone banners are 320 px wide.
		assertEquals(320, params(a.topAdsImageButton).width);
		a.topAdsImageButton.performClick();
		assertEquals("market://details?id=com.syroto.ageyourfacefree", nextStartedLink(a));
		a.bottomAdsImageButton.performClick();
		assertEquals("market://details?id=com.syroto.americanbrainteaserlite", nextStartedLink(a));

		// Once the activity is destroyed the refresh stops, so the top banner keeps agephone even
		// though the draw now gives 0.
		shown.destroy();
		a.randomNumberForTopInitialized = fixed(0);
		idle(60000);
		assertEquals(drawableId("agephone"), drawableId(a.topAdsImageButton.getBackground()));
	}

	@Test
	public void everyBannerIndexShowsTheArtOfItsNameOnPhoneAndPad() {
		MainActivity a = launch();
		for (int i = 0; i < 18; i++) {
			a.randomNumberForTopInitialized = fixed(i);
			a.randomNumberForBottomInitialized = fixed(i);
			// screenWidth is static, so setting it to 320 or 800 before each loadAdBanners
			// switches between phone and pad art without a relaunch.
			MainActivity.screenWidth = 320;
			a.loadAdBanners();
			assertEquals(drawableId(a.stringArrayPhone[i]), drawableId(a.topAdsImageButton.getBackground()));
			assertEquals(drawableId(a.stringArrayPhone[i]), drawableId(a.bottomAdsImageButton.getBackground()));
			MainActivity.screenWidth = 800;
			a.loadAdBanners();
			assertEquals(drawableId(a.stringArrayPad[i]), drawableId(a.topAdsImageButton.getBackground()));
			assertEquals(drawableId(a.stringArrayPad[i]), drawableId(a.bottomAdsImageButton.getBackground()));
		}
	}

	@Test
	public void houseAdsListShowsTheEighteenPhoneBannersOpensARowsStorePageAndItsXHidesIt() {
		MainActivity a = launch();
		assertTrue(a.adAdapter instanceof AdsAdapterPhone);
		assertEquals(18, a.adAdapter.getCount());
		for (int i = 0; i < 18; i++) {
			ImageView row = (ImageView) a.adAdapter.getView(i, null, a.adsList);
			assertEquals(drawableId(a.stringArrayPhone[i]), drawableId(row.getDrawable()));
			assertEquals(320, row.getLayoutParams().width);
			assertEquals(50, row.getLayoutParams().height);
		}
		// This clicks row 10, whose banner links to the lovetouchlite store page.
		a.adsList.performItemClick(null, 10, 10);
		assertEquals("market://details?id=com.syroto.lovetouchlite", nextStartedLink(a));

		// adsImageButton acts as the list's X: it parks the list at the screen's width and sets
		// the flag to 0.
		a.adsImageButton.performClick();
		assertEquals(MainActivity.screenWidth, params(a.adsList).leftMargin);
		assertEquals(0, a.fullScreenBannerIsShowing);
	}

	@Test
	@Config(qualifiers = "w800dp-h1280dp-mdpi")
	public void onAPadTheBannersAndTheListUsePadArt() {
		// The qualifiers give a screen 800 dp wide at mdpi, which is 800 px, and the activity
		// treats that as a pad.
		MainActivity a = launch();
		assertEquals(728, params(a.topAdsImageButton).width);
		assertEquals(90, params(a.bottomAdsImageButton).height);
		// currentNumberForTop is the index drawn for the top banner, so it is checked against the
		// pad array.
		assertEquals(drawableId(a.stringArrayPad[a.currentNumberForTop]), drawableId(a.topAdsImageButton.getBackground()));
		assertTrue(a.adAdapter instanceof AdsAdapterPad && !(a.adAdapter instanceof AdsAdapterPhone));
		// Row 17, the last of the 18, shows americanpad at 728x90 px.
		ImageView row = (ImageView) a.adAdapter.getView(17, null, a.adsList);
		assertEquals(drawableId("americanpad"), drawableId(row.getDrawable()));
		assertEquals(728, row.getLayoutParams().width);
		assertEquals(90, row.getLayoutParams().height);
		// On a pad the list is as wide as its banners.
		assertEquals(728, params(a.adsList).width);
	}

	@Test
	public void textOnAScreenUnder480GetsTheBaseSize() {
		MainActivity a = launch();
		// The default screen here is 320 px wide, under 480, so the base size 18 stays 18, and the
		// instructions text is one point smaller at 17.
		assertEquals(320, MainActivity.screenWidth);
		assertEquals(18, a.convertTextSizeForDevices(18));
		assertEquals(18f, MainActivity.mainTextView.getTextSize(), 0.01f);
		assertEquals(17f, MainActivity.instructionTextView.getTextSize(), 0.01f);
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void textOnAnXhdpiPhoneIsFourSmaller() {
		MainActivity a = launch();
		// 360 dp at xhdpi, twice mdpi, is 720 px, and there the size is 4 smaller: 18 becomes 14.
		assertEquals(720, MainActivity.screenWidth);
		assertEquals(14, a.convertTextSizeForDevices(18));
	}

	@Test
	@Config(qualifiers = "w800dp-h1280dp-mdpi")
	public void textOnAPadIsFourLarger() {
		MainActivity a = launch();
		// On the 800 px pad the size is 4 larger: 18 becomes 22.
		assertEquals(22, a.convertTextSizeForDevices(18));
	}

	@Test
	public void focusPlacesStartButtonAndPageIndicatorsUnderThePager() {
		MainActivity a = launch();
		// Called directly so that the layout step that waits for window focus runs.
		a.onWindowFocusChanged(true);
		ViewPager pager = (ViewPager) a.findViewById(7777);
		assertEquals(pager.getWidth(), params(MainActivity.startButton).width);
		// Each indicator is a twentieth of the pager's width; pageThree starts at the screen's
		// centre and pageTwo one indicator to its left. With a 320 px pager and screen, each is 16
		// px wide, pageThree starts at 160 and pageTwo at 144.
		int indicator = pager.getWidth() / 20;
		assertEquals(indicator, params(MainActivity.pageThree).width);
		assertEquals(MainActivity.screenWidth / 2, params(MainActivity.pageThree).leftMargin);
		assertEquals(MainActivity.screenWidth / 2 - indicator, params(MainActivity.pageTwo).leftMargin);
		// pageTwo is held under the pager by a BELOW rule that points at the pager's id, 7777.
		assertEquals(7777, params(MainActivity.pageTwo).getRules()[RelativeLayout.BELOW]);
	}
}
