/*
 * Shows short toasts from a resource id or from text through one stateless shared instance;
 * Toast.makeText needs a thread with a Looper, usually the main thread.
 */
package com.yw.android.library.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
	private static final ToastHelper sInstance = new ToastHelper();

	public static ToastHelper getInstance() {
		return sInstance;
	}

	public void shortToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public void shortToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
