/*
 * Launches MainActivity with the four ad-network stubs set to loaded or no ad through their static
 * adAvailable flags. Each test then asserts which house banners and ad views hold the top and
 * bottom slots and where the upgrade button and the list sit. A later change is traced by flipping
 * a flag, asking that network again and letting idle run the stub's posted callback. The flags are
 * static and shared by every test, so noAdAnywhere must clear them after each one.
 */
package com.syroto.illusionscarelite;

import static com.syroto.illusionscarelite.MainActivityTest.idle;
import static com.syroto.illusionscarelite.MainActivityTest.launch;
import static com.syroto.illusionscarelite.MainActivityTest.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.hjwthdeljwb.AdController;
import com.millennialmedia.android.MMAdView;
import com.mobclix.android.sdk.MobclixAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The slot rules in MainActivity's ad callbacks. Each network's stand-in answers "no ad" unless
 * the test switches it to "loaded"; a network asked again (a refresh) answers through the same
 * callbacks. Which of Millennial or LeadBolt onCreate asks for the bottom is random, so each case
 * is set up to end the same way on both paths.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {

	@After
	public void noAdAnywhere() {
		AdView.adAvailable = false;
		MMAdView.adAvailable = false;
		AdController.adAvailable = false;
		MobclixAdView.adAvailable = false;
	}

	/**
	 * Scans only the layout's direct children and returns the first AdView there, or null when
	 * none was added.
	 */
	private static AdView adMobView(MainActivity a) {
		for (int i = 0; i < a.layout.getChildCount(); i++)
			if (a.layout.getChildAt(i) instanceof AdView)
				return (AdView) a.layout.getChildAt(i);
		return null;
	}

	/**
	 * Recomputes the top margin the upgrade button should get: a gap of 6% of the screen height
	 * above the bottom banner, truncated by the cast. With a 480 px screen and a 50 px banner, 480
	 * - (50 + 28.8) = 401.2, which gives 401.
	 */
	private static int upgradeTopFor(int bottomBannerHeight) {
		return (int) (MainActivity.screenHeight - (bottomBannerHeight + MainActivity.screenHeight * 0.06));
	}

	@Test
	public void withNoAdAnywhereTheHouseBannersHoldBothSlots() {
		MainActivity a = launch();
		assertEquals(View.VISIBLE, a.topAdsImageButton.getVisibility());
		assertEquals(View.VISIBLE, a.bottomAdsImageButton.getVisibility());
		assertEquals(0, a.adMobIsShowing + a.millennialIsShowing + a.leadBoltIsShowing + a.axonixIsShowing);
		// A top margin equal to the screen height parks the Millennial view just below the visible
		// screen.
		assertEquals(MainActivity.screenHeight, params(a.millennialView).topMargin);
		assertEquals(upgradeTopFor(50), params(a.settingsButton).topMargin);
		// With a 50 px house banner in each slot, the list leaves 50 px at the top, and its height
		// is the screen height minus twice 50.
		assertEquals(50, params(a.adsList).topMargin);
		assertEquals(MainActivity.screenHeight - 100, params(a.adsList).height);
	}

	@Test
	public void adMobLoadedTakesTheTopSlotAndTheListKeeps25pxForItsX() {
		AdView.adAvailable = true;
		MainActivity a = launch();
		assertEquals(1, a.adMobIsShowing);
		assertEquals(View.GONE, a.topAdsImageButton.getVisibility());
		assertEquals(0, params(adMobView(a)).topMargin);
		assertEquals(View.VISIBLE, a.bottomAdsImageButton.getVisibility());
		// The stand-in's view has no height, so the list keeps 25 px at the top.
		assertEquals(25, params(a.adsList).topMargin);
		// The 25 px at the top plus the 50 px bottom banner leave a height of the screen minus 75.
		assertEquals(MainActivity.screenHeight - 75, params(a.adsList).height);

		// Asking AdMob again with the flag off makes its stub post onAdFailedToLoad, which idle(0)
		// runs; the top slot then goes back to the house banner and the 50 px gap.
		AdView.adAvailable = false;
		adMobView(a).loadAd(new AdRequest.Builder().build());
		idle(0);
		assertEquals(0, a.adMobIsShowing);
		assertEquals(View.VISIBLE, a.topAdsImageButton.getVisibility());
		assertEquals(50, params(a.adsList).topMargin);
	}

	@Test
	public void millennialBesideAdMobTakesTheBottomAndGivesItBackWhenItFails() {
		AdView.adAvailable = true;
		MMAdView.adAvailable = true;
		MainActivity a = launch();
		// In these tests millennialTopOrBottom reads 0 while Millennial holds the top, 1 while it
		// holds the bottom and 100 once its view is parked off-screen.
		assertEquals(1, a.millennialTopOrBottom);
		assertEquals(View.GONE, a.bottomAdsImageButton.getVisibility());
		// The upgrade button sits above Millennial's own height, not above the 50 px of the house
		// banner.
		assertEquals(upgradeTopFor(a.millennialHeight), params(a.settingsButton).topMargin);

		MMAdView.adAvailable = false;
		a.millennialView.getAd();
		idle(0);
		assertEquals(100, a.millennialTopOrBottom);
		assertEquals(MainActivity.screenHeight, params(a.millennialView).topMargin);
		assertEquals(View.VISIBLE, a.bottomAdsImageButton.getVisibility());
		assertEquals(upgradeTopFor(50), params(a.settingsButton).topMargin);
	}

	@Test
	public void leadBoltLoadedTakesTheBottomAndTheUpgradeButtonMovesAboveIt() {
		AdController.adAvailable = true;
		MainActivity a = launch();
		// LeadBolt is asked directly, so its answer arrives whichever bottom network onCreate
		// picked; idle(0) runs the stub's posted onAdLoaded.
		a.loadLeadBolt();
		idle(0);
		assertEquals(1, a.leadBoltIsShowing);
		assertEquals(View.GONE, a.bottomAdsImageButton.getVisibility());
		assertEquals(View.VISIBLE, a.topAdsImageButton.getVisibility());
		// LeadBolt's banner counts as 50 px, so the upgrade button and the list end where they do
		// with the house banner.
		assertEquals(upgradeTopFor(50), params(a.settingsButton).topMargin);
		assertEquals(MainActivity.screenHeight - 100, params(a.adsList).height);
	}

	@Test
	public void adMobArrivingMovesMillennialFromTheTopToTheBottomAndEvictsLeadBolt() {
		MMAdView.adAvailable = true;
		AdController.adAvailable = true;
		MainActivity a = launch();
		a.loadLeadBolt();
		idle(0);
		assertEquals(0, a.millennialTopOrBottom);
		assertEquals(View.GONE, a.topAdsImageButton.getVisibility());
		assertEquals(1, a.leadBoltIsShowing);

		AdView.adAvailable = true;
		// A second AdMob request that loads moves Millennial down and evicts LeadBolt, so neither
		// house banner comes back.
		adMobView(a).loadAd(new AdRequest.Builder().build());
		idle(0);
		assertEquals(1, a.adMobIsShowing);
		assertEquals(1, a.millennialTopOrBottom);
		assertEquals(0, a.leadBoltIsShowing);
		assertEquals(View.GONE, a.topAdsImageButton.getVisibility());
		assertEquals(View.GONE, a.bottomAdsImageButton.getVisibility());
	}

	@Test
	public void axonixFillsTheTopWhenAdMobFailsBesideMillennialAndHandsItBackWhenItFails() {
		AdView.adAvailable = true;
		MMAdView.adAvailable = true;
		MobclixAdView.adAvailable = true;
		MainActivity a = launch();
		assertEquals(1, a.millennialTopOrBottom);
		assertNull(a.axonixView);

		AdView.adAvailable = false;
		// AdMob failing while Millennial holds the bottom brings in Axonix for the top, which
		// reads 0 as Millennial's top does.
		adMobView(a).loadAd(new AdRequest.Builder().build());
		idle(0);
		assertEquals(0, a.axonixTopOrBottom);
		assertEquals(View.GONE, a.topAdsImageButton.getVisibility());
		assertEquals(1, a.millennialTopOrBottom);

		MobclixAdView.adAvailable = false;
		// When Axonix fails, its view drops to null and 100 is recorded, and the top goes back to
		// the house banner while Millennial keeps the bottom.
		a.axonixView.getAd();
		idle(0);
		assertNull(a.axonixView);
		assertEquals(100, a.axonixTopOrBottom);
		assertEquals(View.VISIBLE, a.topAdsImageButton.getVisibility());
		assertEquals(1, a.millennialTopOrBottom);
	}
}
