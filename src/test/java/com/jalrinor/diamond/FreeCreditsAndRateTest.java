/*
 * Robolectric tests for two prompts: leaving MainActivity sets an alarm whose chain ends in a
 * notification and a 25-credit claim on the next start, and the rate dialog on the fourth opening
 * either opens the market, toasts that the market is missing, or closes.
 */
package com.jalrinor.diamond;

import static com.jalrinor.diamond.Device.app;
import static com.jalrinor.diamond.Device.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FreeCreditsAndRateTest {

	@Test
	public void backSetsAnAlarmWhoseNotificationBringsTwentyFiveCredits() throws Exception {
		MainActivity activity = Device.start().get();
		activity.onBackPressed();
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app().getSystemService(AlarmManager.class))
				.getNextScheduledAlarm();
		// Three hours is 10,800,000 ms; the trigger must be within one minute of now plus that,
		// which allows for the time between setting the alarm and reading the clock.
		long threeHours = 3 * 60 * 60 * 1000L;
		assertTrue(Math.abs(alarm.getTriggerAtMs() - System.currentTimeMillis() - threeHours) < 60000);

		// Sending the PendingIntent delivers the broadcast, and idling the main looper lets the
		// receiver run; Robolectric records the service start instead of running the service.
		alarm.operation.send();
		ShadowLooper.idleMainLooper();
		Intent started = shadowOf(app()).getNextStartedService();
		assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
		// The service is built and started by hand with flags 0 and start id 1; its notification
		// is then looked up under id 10.
		Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
		Notification notification = shadowOf(app().getSystemService(NotificationManager.class)).getNotification(10);
		assertEquals("Claim your 25 Free Credits Now!", shadowOf(notification).getContentText());
		Intent tap = shadowOf(notification.contentIntent).getSavedIntents()[0];
		assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

		// The next start shows the claim dialog, and its first button adds 25 to the 250 starting
		// credits, giving 275.
		MainActivity again = Device.start().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		assertEquals("275", text(again, R.id.txt_credits));
		assertEquals(275, Session.getCurrentCredit());
	}

	private android.app.Dialog rateDialogOnTheFourthOpening() {
		Session.setContext(app());
		// With an app count of 3 stored, the next start is the fourth opening, and its rate dialog
		// becomes the latest dialog.
		Session.setAppCount(3);
		Device.start();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void rateDialogOpensTheMarketOrSaysItIsMissingOrCloses() {
		rateDialogOnTheFourthOpening().findViewById(R.id.button1).performClick();
		Intent market = shadowOf(app()).getNextStartedActivity();
		assertEquals("market://details?id=com.jalrinor.diamond", market.getDataString());

		// checkActivities(true) makes startActivity throw when no activity resolves the market
		// intent, so this click takes the path that shows the missing-market toast.
		shadowOf(app()).checkActivities(true);
		rateDialogOnTheFourthOpening().findViewById(R.id.button1).performClick();
		assertEquals("app not found in android market", ShadowToast.getTextOfLatestToast());

		android.app.Dialog dialog = rateDialogOnTheFourthOpening();
		dialog.findViewById(R.id.button2).performClick();
		assertFalse(dialog.isShowing());
	}
}
