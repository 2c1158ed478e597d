package com.jalrinor.diamond;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

/**
 * Activity that exists to show one interstitial. It loads on create, shows as soon as loading
 * completes, and finishes when the ad closes or fails to load.
 */
public class Interstitial extends Activity {

	// Setup logging for the class and define the ad unit ID that is used
	// when the starting intent names none.
	private static final String LOG_TAG = "DfpInterstitialSample";
	private static final String AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	private PublisherInterstitialAd interstitialAd;

	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Create an interstitial ad and set its Ad unit ID, then set the ad
		// listener.
		interstitialAd = new PublisherInterstitialAd(this);
		String adUnitId = getIntent().getStringExtra("AdmobInterstitialid");
		interstitialAd.setAdUnitId(adUnitId != null ? adUnitId : AD_UNIT_ID);
		interstitialAd.setAdListener(new InterstitialAdListener());

		// Load the interstitial ad; it is shown once loaded.
		loadInterstitial();
	}

	public void loadInterstitial() {
		PublisherAdRequest request = new PublisherAdRequest.Builder()
		.build();
		interstitialAd.loadAd(request);
	}

	public void showInterstitial() {
		// Show the ad if it's ready.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			Log.d(LOG_TAG, "Interstitial ad was not ready to be shown.");
			
		}
	}

	private class InterstitialAdListener extends AdListener {
		@Override
		public void onAdLoaded() {
			Log.d(LOG_TAG, "onAdLoaded");
			// The ad appears without any user action once loaded. The isLoaded check in
			// showInterstitial keeps show from running on an unready ad.
			showInterstitial();
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			String errorReason = "";
			// The text is used only in the log line. Codes not listed fall to "Unknown error".
			switch (errorCode) {
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				errorReason = "Internal error";
				break;
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				errorReason = "Invalid request";
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				errorReason = "Network Error";
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				errorReason = "No fill";
				break;
			default:
				errorReason = "Unknown error";
				break;
			}
			Log.d(LOG_TAG, String.format("onAdFailedToLoad (%s)", errorReason));
			// Finishing here returns to the calling screen instead of leaving an empty activity.
			finish();
		}

		
		

		@Override
		public void onAdOpened() {
			Log.d(LOG_TAG, "onAdOpened");
		}

		@Override
		public void onAdClosed() {
			Log.d(LOG_TAG, "onAdClosed");
			// Closing the ad ends this activity as well.
			finish();
		}

		@Override
		public void onAdLeftApplication() {
			Log.d(LOG_TAG, "onAdLeftApplication");
		}
	}
}
