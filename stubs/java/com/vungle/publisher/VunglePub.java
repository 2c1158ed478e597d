// Stand-in for the Vungle video-ads service: an ad service is not rebuilt here, so playAd tells
// the listeners that an ad started and ended, fully viewed.
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {
	private static final int VIDEO_MILLIS = 15000;
	private static final VunglePub INSTANCE = new VunglePub();
	private EventListener[] listeners = new EventListener[0];

	public static VunglePub getInstance() {
		return INSTANCE;
	}

	public void init(Context context, String appId) {
	}

	public void setEventListeners(EventListener... listeners) {
		this.listeners = listeners;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void playAd() {
		for (EventListener listener : listeners) {
			listener.onAdStart();
			listener.onVideoView(true, VIDEO_MILLIS, VIDEO_MILLIS);
			listener.onAdEnd(true);
		}
	}
}
