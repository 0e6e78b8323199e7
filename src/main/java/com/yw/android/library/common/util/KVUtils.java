/*
 * Thin wrappers over Intent extras for strings, ints and Serializable values, plus a copy of one
 * extra between intents.
 */
package com.yw.android.library.common.util;

import android.content.Intent;

import java.io.Serializable;

/**
 * Intent extras 的读写.
 */
public class KVUtils {

	public static String get(Intent intent, String key) {
		return intent.getStringExtra(key);
	}

	public static int getInt(Intent intent, String key, int defaultValue) {
		return intent.getIntExtra(key, defaultValue);
	}

	public static Serializable getSerializable(Intent intent, String key) {
		return intent.getSerializableExtra(key);
	}

	public static void put(Intent intent, String key, String value) {
		intent.putExtra(key, value);
	}

	public static void put(Intent intent, String key, int value) {
		intent.putExtra(key, value);
	}

	public static void put(Intent intent, String key, Serializable value) {
		intent.putExtra(key, value);
	}

	/**
	 * 把 src 中 key 对应的 extra 复制到 dest；src 没有这个 key 时不动 dest.
	 */
	public static void put(Intent dest, Intent src, String key) {
		if (src.hasExtra(key)) {
			// The copied value is put back as Serializable, which covers strings, boxed numbers
			// and Serializable beans; checking hasExtra first means getExtras is not null here.
			dest.putExtra(key, (Serializable) src.getExtras().get(key));
		}
	}
}
