package com.jalrinor.diamond;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.TelephonyManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Does the device's part for the app under Robolectric: the granted permissions, a device id and
 * sounds that open; then starts MainActivity as Android starts it.
 */
class Device {
	static final String KNOWN_PLAYER = "358240051111110";

	static ActivityController<MainActivity> start(String deviceId) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_PHONE_STATE);
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(deviceId);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// the app's static state outlives an activity, as in one process
		MainActivity.updateRank = 0;
		MainActivity.isWatchVideoButtonPressed = false;
		MainActivity.isAdEnd = false;
		Dialog.isNotNowClick = false;
		Dialog.isDontOfferClick = false;
		Dialog.isVideoDialogAvailable = false;
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	static ActivityController<MainActivity> start() {
		return start(KNOWN_PLAYER);
	}

	/** Lets the main thread run while work on other threads finishes, until done or 5 s. */
	static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}
}
