/*
 * Callback that Dialog calls to request an ad after a connected watch tap.
 */
package com.jalrinor.diamond;

public interface loadAds {
		public void onLoadAd();
	}
