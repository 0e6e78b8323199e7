/*
 * Builds an AlertDialog with a title, a message and a single confirm button whose null listener
 * means a tap only dismisses it.
 */
package com.yw.android.library.common.util;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.yw.android.librart.common.R;

public class DialogUtil {

	/**
	 * 只有一个确定按钮的提示框，由调用方 show.
	 */
	public static Dialog createEnsureDialog(Context context, String title, String content) {
		return new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(content)
				.setPositiveButton(R.string.common_ensure, null)
				.create();
	}
}
