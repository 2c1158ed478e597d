/*
 * Tests the video offer that shows after a spin once enough spins are counted. Watching the video
 * doubles payouts for three minutes, after which the offer is available again. Not now opens an
 * interstitial and holds the offer back until later. Don't offer again ends it for good. A tap
 * while offline only shows a toast.
 */
package com.jalrinor.diamond;

import static com.jalrinor.diamond.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfferTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void startApp() {
		controller = Device.start();
		activity = controller.get();
	}

	/** Spins with the given spins already played, and returns the offer if it shows. */
	private AlertDialog offerAfterSpin(int spinsBefore) {
		// spinCount is static, so setting it counts as spins already played; the line SEVEN,
		// DIAMOND, CHERRY then ends one more spin that pays nothing.
		MainActivity.spinCount = spinsBefore;
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		line(activity, SEVEN, DIAMOND, CHERRY);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		// Comparing against the dialog that was latest before the spin tells a new offer from an
		// older one still on record.
		return offer != before && offer.isShowing() ? offer : null;
	}

	@Test
	public void watchingTheVideoDoublesPayoutsForThreeMinutes() {
		AlertDialog offer = offerAfterSpin(4);
		offer.findViewById(R.id.watchvideo).performClick();
		assertFalse(offer.isShowing());
		controller.pause().resume(); // the video ad's screen came and went

		// One second in, BAR, BAR, BAR pays 20 instead of 10; after three more minutes it pays 10
		// again, and the offer dialog shows.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(20, line(activity, BAR, BAR, BAR));
		ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
		assertEquals(10, line(activity, BAR, BAR, BAR));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(Dialog.isVideoDialogAvailable);
	}

	@Test
	public void notNowOffersAgainTwentySpinsLaterAndDontOfferEndsIt() {
		offerAfterSpin(4).findViewById(R.id.not_now).performClick();
		assertEquals(Interstitial.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// With spinCount set to 6, the spin shows no offer; with it set to 25, the offer shows
		// again.
		assertNull(offerAfterSpin(6));
		offerAfterSpin(25).findViewById(R.id.dont_offer_again).performClick();
		assertNull(offerAfterSpin(4));
		assertNull(offerAfterSpin(25));
	}

	@Test
	public void watchVideoOfflineSaysSo() {
		AlertDialog offer = offerAfterSpin(4);
		Device.offline();
		offer.findViewById(R.id.watchvideo).performClick();
		assertEquals("No Internet Connection Found", ShadowToast.getTextOfLatestToast());
		assertFalse(MainActivity.isWatchVideoButtonPressed);
		// Offline, the tap must leave the watch-video flag false and spinCount at 0.
		assertEquals(0, MainActivity.spinCount);
	}

	@Test
	public void interstitialShowsItsAdAndFinishesWhenItCloses() {
		Interstitial interstitial = Robolectric.buildActivity(Interstitial.class).setup().get();
		// One idle of the main looper must take the interstitial through its ad until the activity
		// is finishing.
		ShadowLooper.idleMainLooper();
		assertTrue(interstitial.isFinishing());
	}
}
