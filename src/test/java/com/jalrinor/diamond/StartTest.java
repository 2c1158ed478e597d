/*
 * Tests start-up and restarts. A fresh start shows 250 credits, bet 1, winnings 0, the banner and
 * three reels, each on a symbol from 0 to 5. Without granted permissions the activity asks for
 * them and reads the device id only once they are granted. Credits, bet, winnings and sign-in
 * survive a finish and a new start, and the app count rises by one per start.
 */
package com.jalrinor.diamond;

import static com.jalrinor.diamond.Device.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartShowsReelsCreditsBetAndBanner() {
		MainActivity activity = Device.start().get();
		assertEquals("250", text(activity, R.id.txt_credits));
		assertEquals("1", text(activity, R.id.txt_bet));
		assertEquals("0", text(activity, R.id.txt_winnings));
		assertEquals("Ad", text(activity, R.id.adView));
		for (int id : new int[] { R.id.slot_1, R.id.slot_2, R.id.slot_3 }) {
			WheelView wheel = (WheelView) activity.findViewById(id);
			assertEquals(3, wheel.getChildCount());
			assertTrue(wheel.getCurrentItem() >= 0 && wheel.getCurrentItem() < 6);
		}
	}

	@Test
	public void permissionsAreAskedAndTheDeviceIdReadOnceGranted() {
		// prepare sets the device id but grants nothing, so setup must request GET_ACCOUNTS and
		// then READ_PHONE_STATE, and leave IMEI empty.
		Device.prepare(Device.KNOWN_PLAYER);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
		assertEquals(Manifest.permission.GET_ACCOUNTS, asked[0]);
		assertEquals(Manifest.permission.READ_PHONE_STATE, asked[1]);
		assertEquals("", ReflectionHelpers.getField(activity, "IMEI"));

		// The permissions are granted at the shadow before the result is reported, so reading the
		// device id then succeeds.
		shadowOf(Device.app()).grantPermissions(asked);
		activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked,
				new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });
		assertEquals(Device.KNOWN_PLAYER, ReflectionHelpers.getField(activity, "IMEI"));
		assertEquals(80, Device.line(activity, Device.SEVEN, Device.SEVEN, Device.SEVEN)); // paid once
	}

	@Test
	public void storedStateSurvivesARestart() {
		// These are read before any start, so they show the defaults: high score 250, AgainSignIn
		// true and SignedIn false.
		assertEquals(250, Session.getHighScore());
		assertTrue(Session.getAgainSignIn());
		assertFalse(Session.getSignedIn());

		MainActivity activity = Device.start().get();
		// One bet-one press moves the bet from 1 to 2, which the restart must keep.
		activity.findViewById(R.id.btn_betOne).performClick();
		Session.setCurrentCredit(180);
		Session.setWinnings(40);
		Session.setSignedIn(true);
		activity.finish();

		MainActivity again = Device.start().get();
		assertEquals("180", text(again, R.id.txt_credits));
		assertEquals("2", text(again, R.id.txt_bet));
		assertEquals("40", text(again, R.id.txt_winnings));
		// This test starts the activity twice, so the app count is 2.
		assertEquals(2, Session.getAppCount());
		assertTrue(Session.getSignedIn());
	}
}
