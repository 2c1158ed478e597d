// Stand-in for the Google Play services API client: sign-in is not rebuilt here, so connecting
// succeeds when the device has a Google account and fails otherwise.
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.content.Context;

public class GoogleApiClient {
	private final Context context;
	private boolean connected;

	public GoogleApiClient(Context context) {
		this.context = context;
	}

	public void connect() {
		connected = AccountManager.get(context).getAccountsByType("com.google").length > 0;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
