package com.jalrinor.diamond.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Signs the player in to the games service and tells the listener how the sign-in went.
 */
public class GameHelper {
	public static final int CLIENT_GAMES = 1;

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private static final String TAG = "GameHelper";
	private GoogleApiClient mGoogleApiClient;
	private GameHelperListener mListener;
	private boolean mDebugLog = false;

	public GameHelper(Activity activity, int clientsToUse) {
		mGoogleApiClient = new GoogleApiClient(activity);
	}

	public void enableDebugLog(boolean enabled) {
		mDebugLog = enabled;
	}

	public void setup(GameHelperListener listener) {
		mListener = listener;
	}

	/**
	 * Sign-in starts only when the user asks for it, so there are no automatic attempts to limit.
	 */
	public void setMaxAutoSignInAttempts(int max) {
	}

	public void beginUserInitiatedSignIn() {
		connect();
	}

	public void reconnectClient() {
		mGoogleApiClient.disconnect();
		connect();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	/**
	 * The sign-in opens no screen of its own, so no result belongs to it.
	 */
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
	}

	private void connect() {
		mGoogleApiClient.connect();
		if (mDebugLog) {
			Log.d(TAG, "connected: " + mGoogleApiClient.isConnected());
		}
		if (mGoogleApiClient.isConnected()) {
			mListener.onSignInSucceeded();
		} else {
			mListener.onSignInFailed();
		}
	}
}
