/*
 * Tests one spin of three reels. The bet is taken at once and the buttons lock; 2.7 s of looper
 * time later the reels have stopped, and the line is paid by the table in pays, times the bet,
 * into credits, winnings and high score. Other cases step and max the bet and skip the win
 * count-up. They also check the big-win and jackpot splashes and their interstitials, and refuse
 * spins that the credits can't cover.
 */
package com.jalrinor.diamond;

import static com.jalrinor.diamond.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpinTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void startApp() {
		controller = Device.start();
		activity = controller.get();
	}

	/**
	 * Returns the symbol index a reel shows, from 0 (SEVEN) to 5 (CHERRY).
	 */
	private int reel(int id) {
		return ((WheelView) activity.findViewById(id)).getCurrentItem();
	}

	/** The pay table at bet 1, from the symbols where the reels stopped. */
	private static int pays(int a, int b, int c) {
		// Three of a kind pays by symbol index: seven 80, diamond 800, triple bar 40, double bar
		// 25, bar 10, cherry 10.
		if (a == b && b == c) {
			return new int[] { 80, 800, 40, 25, 10, 10 }[a];
		}
		// Any mix of the three bar symbols (indices 2 to 4) pays 5, and so do exactly two
		// cherries; for example CHERRY, SEVEN, CHERRY gives 5, while three cherries already took
		// the branch above.
		boolean bars = a >= TRIPLE_BAR && a <= BAR && b >= TRIPLE_BAR && b <= BAR && c >= TRIPLE_BAR && c <= BAR;
		boolean twoCherries = (a == CHERRY ? 1 : 0) + (b == CHERRY ? 1 : 0) + (c == CHERRY ? 1 : 0) == 2;
		return bars || twoCherries ? 5 : 0;
	}

	@Test
	public void spinTakesTheBetAndPaysTheLineWhereTheReelsStop() {
		// At bet 1 a spin takes 1 of the 250 starting credits, leaving 249, and disables spin and
		// bet-one until the reels stop.
		activity.findViewById(R.id.btn_mix).performClick();
		assertEquals("249", text(activity, R.id.txt_credits));
		assertFalse(activity.findViewById(R.id.btn_mix).isEnabled());
		assertFalse(activity.findViewById(R.id.btn_betOne).isEnabled());

		ShadowLooper.idleMainLooper(2700, TimeUnit.MILLISECONDS);
		assertTrue(activity.findViewById(R.id.btn_mix).isEnabled());
		int won = pays(reel(R.id.slot_1), reel(R.id.slot_2), reel(R.id.slot_3));
		// Credits, winnings, high score and the shown text must all reflect the same win; the high
		// score is expected as 250 plus the win.
		assertEquals(249 + won, Session.getCurrentCredit());
		assertEquals(won, Session.getWinnings());
		assertEquals(250 + won, Session.getHighScore());
		assertEquals(String.valueOf(249 + won), text(activity, R.id.txt_credits));
		// The winning sound must be playing exactly when the line paid something.
		assertEquals(won > 0, activity.winningSound.isPlaying());
	}

	@Test
	public void betOneStepsThroughOneTwoThree() {
		// The bet steps 1, 2, 3 and then wraps back to 1.
		for (String bet : new String[] { "2", "3", "1" }) {
			activity.findViewById(R.id.btn_betOne).performClick();
			assertEquals(bet, text(activity, R.id.txt_bet));
		}
		assertEquals(1, Session.getCurrentBet());
	}

	@Test
	public void betMaxBetsThreeAndSpins() {
		// Bet max sets the bet to 3 and spins at once, so 250 - 3 = 247 credits are left and spin
		// is disabled.
		activity.findViewById(R.id.btn_betMax).performClick();
		assertEquals("3", text(activity, R.id.txt_bet));
		assertEquals(3, Session.getCurrentBet());
		assertEquals("247", text(activity, R.id.txt_credits));
		assertFalse(activity.findViewById(R.id.btn_mix).isEnabled());
	}

	@Test
	public void aTapOrAButtonSkipsTheCountUp() {
		// CHERRY, CHERRY, SEVEN pays 5; a touch-down then ends the count-up, so the full win shows
		// at once and the sound stops.
		int won = line(activity, CHERRY, CHERRY, SEVEN);
		assertTrue(activity.winningSound.isPlaying());
		long now = SystemClock.uptimeMillis();
		activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(String.valueOf(won), text(activity, R.id.txt_winnings));
		assertFalse(activity.winningSound.isPlaying());

		// Three cherries pay 10; this bet-one press only ends the count-up, so the bet stays 1 and
		// the credits text catches up with the stored credits.
		line(activity, CHERRY, CHERRY, CHERRY);
		activity.findViewById(R.id.btn_betOne).performClick();
		assertFalse(activity.winningSound.isPlaying());
		assertEquals("10", text(activity, R.id.txt_winnings));
		assertEquals(String.valueOf(Session.getCurrentCredit()), text(activity, R.id.txt_credits));
		assertEquals("1", text(activity, R.id.txt_bet));
	}

	@Test
	public void payTableRowsAndBars() {
		// Each row is paired with its pay at bet 1, as pays computes it: six rows of three of a
		// kind, two with two cherries, two with mixed bars, and three that pay nothing.
		int[][] lines = { { DIAMOND, DIAMOND, DIAMOND }, { SEVEN, SEVEN, SEVEN }, { TRIPLE_BAR, TRIPLE_BAR, TRIPLE_BAR },
				{ DOUBLE_BAR, DOUBLE_BAR, DOUBLE_BAR }, { BAR, BAR, BAR }, { CHERRY, CHERRY, CHERRY },
				{ CHERRY, SEVEN, CHERRY }, { SEVEN, CHERRY, CHERRY }, { TRIPLE_BAR, DOUBLE_BAR, BAR },
				{ BAR, BAR, DOUBLE_BAR }, { CHERRY, DIAMOND, SEVEN }, { DIAMOND, DIAMOND, SEVEN },
				{ TRIPLE_BAR, TRIPLE_BAR, CHERRY } };
		int[] paid = { 800, 80, 40, 25, 10, 10, 5, 5, 5, 5, 0, 0, 0 };
		for (int i = 0; i < lines.length; i++) {
			assertEquals("line " + i, paid[i], line(activity, lines[i][0], lines[i][1], lines[i][2]));
		}
	}

	@Test
	public void theBetScalesThePay() {
		// At bet 2 three sevens pay 80 × 2 = 160; at bet 3 three diamonds are expected to pay 2500
		// rather than 3 × 800, while two cherries pay 5 × 3 = 15.
		Session.setCurrentBet(2);
		assertEquals(160, line(activity, SEVEN, SEVEN, SEVEN));
		Session.setCurrentBet(3);
		assertEquals(2500, line(activity, DIAMOND, DIAMOND, DIAMOND));
		assertEquals(15, line(activity, CHERRY, CHERRY, SEVEN));
	}

	@Test
	public void bigWinAndJackpotShowTheirSplashAndOpenAnInterstitialNextSpin() {
		// Three sevens show the big-win splash; of the next two spin presses, the second must open
		// an interstitial.
		line(activity, SEVEN, SEVEN, SEVEN);
		ImageView splash = (ImageView) activity.findViewById(R.id.img_splash);
		assertEquals(R.drawable.splash_bigwin, shadowOf(splash.getDrawable()).getCreatedFromResId());
		activity.findViewById(R.id.btn_mix).performClick(); // skips the count-up
		activity.findViewById(R.id.btn_mix).performClick();
		assertEquals(Interstitial.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		controller.pause().resume(); // back from the interstitial

		// Three diamonds show the jackpot splash, and the same two presses open another
		// interstitial.
		line(activity, DIAMOND, DIAMOND, DIAMOND);
		assertEquals(R.drawable.splash_jackpot, shadowOf(splash.getDrawable()).getCreatedFromResId());
		activity.findViewById(R.id.btn_mix).performClick();
		activity.findViewById(R.id.btn_mix).performClick();
		assertEquals(Interstitial.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noSpinWithFewerCreditsThanTheBet() {
		// With 0 credits the spin is refused with a toast naming the credits; the button stays
		// enabled and nothing is taken.
		Session.setCurrentCredit(0);
		activity.findViewById(R.id.btn_mix).performClick();
		assertEquals("You have 0 credits", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.findViewById(R.id.btn_mix).isEnabled());
		assertEquals(0, Session.getCurrentCredit());

		// Two credits can't cover the 3 that bet max needs, so that spin is refused the same way
		// and the credits stay 2.
		Session.setCurrentCredit(2);
		activity.findViewById(R.id.btn_betMax).performClick();
		assertEquals("You have 2 credits", ShadowToast.getTextOfLatestToast());
		assertEquals(2, Session.getCurrentCredit());
	}
}
