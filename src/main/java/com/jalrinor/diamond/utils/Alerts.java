/*
 * Shows an AlertDialog with a title, a message and one OK button; the null listener means OK only
 * dismisses it, and the stored Context must be able to host a dialog window.
 */
package com.jalrinor.diamond.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows error messages to the user.
 */
public class Alerts {
	private Context mContext;

	public Alerts(Context mContext) {
		this.mContext = mContext;
	}

	public void showErrorDialog(String message, String title) {
		new AlertDialog.Builder(mContext)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
