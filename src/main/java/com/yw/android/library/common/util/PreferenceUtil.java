/*
 * Reads and writes the app's default SharedPreferences through one shared, stateless instance. The
 * preferences are looked up again on each call from BaseApplication's context, so this works only
 * after that onCreate has run.
 */
package com.yw.android.library.common.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.yw.android.library.common.baseapp.BaseApplication;

/**
 * 应用默认 SharedPreferences 的读写.
 */
public class PreferenceUtil {
	private static final PreferenceUtil sInstance = new PreferenceUtil();

	public static PreferenceUtil getInstance() {
		return sInstance;
	}

	private SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getAppContext());
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences().getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		// apply updates the in-memory values at once and writes to disk in the background, so a
		// get right after a put already sees the new value.
		preferences().edit().putBoolean(key, value).apply();
	}

	public int getInt(String key, int defValue) {
		return preferences().getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		preferences().edit().putInt(key, value).apply();
	}

	public String getString(String key, String defValue) {
		return preferences().getString(key, defValue);
	}

	public void putString(String key, String value) {
		preferences().edit().putString(key, value).apply();
	}
}
