/*
 * Wraps the app's default SharedPreferences in static getters and setters for int, long, String
 * and boolean values, each taking the Context used to look the preferences up. Every setter opens
 * an editor, puts one value and calls apply, which queues the disk write; later reads in the same
 * process already see the new value.
 */
package com.jalrinor.diamond;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences. Each getter returns its default until a
 * value is stored under the key.
 */
public class Utils {

	private static SharedPreferences preferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * A later put under the same key replaces the old value, even one of a different type.
	 */
	public static void setIntPreference(String key, int value, Context context) {
		preferences(context).edit().putInt(key, value).apply();
	}

	/**
	 * getInt throws ClassCastException if the key holds a value of another type; the default is
	 * returned only when the key is absent.
	 */
	public static int getIntPreference(String key, int defaultValue, Context context) {
		return preferences(context).getInt(key, defaultValue);
	}

	public static void setlongPreference(String key, long value, Context context) {
		preferences(context).edit().putLong(key, value).apply();
	}

	public static long getlongPreference(String key, long defaultValue, Context context) {
		return preferences(context).getLong(key, defaultValue);
	}

	/**
	 * This overload is the same as setIntPreference; an int argument picks it over the String
	 * overload below.
	 */
	public static void setPreference(String key, int value, Context context) {
		setIntPreference(key, value, context);
	}

	public static void setPreference(String key, String value, Context context) {
		preferences(context).edit().putString(key, value).apply();
	}

	public static String getStringPreference(String key, String defaultValue, Context context) {
		return preferences(context).getString(key, defaultValue);
	}

	public static void setbooleanPreference(String key, boolean value, Context context) {
		preferences(context).edit().putBoolean(key, value).apply();
	}

	public static boolean getbooleanPreference(String key, boolean defaultValue, Context context) {
		return preferences(context).getBoolean(key, defaultValue);
	}
}
