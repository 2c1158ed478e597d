package com.jalrinor.diamond;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import java.util.Map;
import java.util.function.BooleanSupplier;

import kankan.wheel.widget.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does the device's part for the app under Robolectric: a device id, sounds that open and the
 * granted permissions; then starts MainActivity as Android starts it.
 */
class Device {
	static final String KNOWN_PLAYER = "358240051111110";
	static final int SEVEN = 0, DIAMOND = 1, TRIPLE_BAR = 2, DOUBLE_BAR = 3, BAR = 4, CHERRY = 5;

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The device without the app's permissions. */
	static void prepare(String deviceId) {
		shadowOf(app().getSystemService(TelephonyManager.class)).setDeviceId(deviceId);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// static state outlives an activity, as in one process: each test starts a new one
		MainActivity.spinCount = 0;
		MainActivity.isWatchVideoButtonPressed = false;
		MainActivity.isAdEnd = false;
		Dialog.isNotNowClick = false;
		Dialog.isDontOfferClick = false;
		Dialog.isVideoDialogAvailable = false;
		ReflectionHelpers.<Map<?, ?>>getStaticField(Games.Leaderboards.class, "best").clear();
	}

	static ActivityController<MainActivity> start(String deviceId) {
		prepare(deviceId);
		shadowOf(app()).grantPermissions(Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_PHONE_STATE);
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	static ActivityController<MainActivity> start() {
		return start(KNOWN_PLAYER);
	}

	static void offline() {
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Stops the reels on a, b, c as the end of a spin does, and returns what the line paid.
	 */
	static int line(MainActivity activity, int a, int b, int c) {
		((WheelView) activity.findViewById(R.id.slot_1)).setCurrentItem(a);
		((WheelView) activity.findViewById(R.id.slot_2)).setCurrentItem(b);
		WheelView third = (WheelView) activity.findViewById(R.id.slot_3);
		if (third.getCurrentItem() == c) {
			third.setCurrentItem(c + 1);
		}
		int before = Session.getCurrentCredit();
		third.setCurrentItem(c);
		return Session.getCurrentCredit() - before;
	}

	/** Lets the main thread run while work on other threads finishes, until done or 10 s. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}
}
