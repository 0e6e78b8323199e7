/*
 * Keeps at most one loading dialog in a static field. Showing cancels and drops any earlier
 * dialog, then builds a titleless dialog from common_loading_dialog with the given text.
 * Cancelling clears the field, so repeated cancels do nothing.
 */
package com.yw.android.library.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.yw.android.librart.common.R;

/**
 * 全局唯一的加载框：再次显示时先关掉上一个.
 */
public class LoadingDialog {
	private static Dialog mLoadingDialog;

	public static void showDialogForLoading(Activity context) {
		showDialogForLoading(context, context.getString(R.string.common_loading), true);
	}

	public static void showDialogForLoading(Activity context, String msg, boolean cancelable) {
		cancelDialogForLoading();
		View view = View.inflate(context, R.layout.common_loading_dialog, null);
		((TextView) view.findViewById(R.id.common_loading_text)).setText(msg);
		mLoadingDialog = new Dialog(context);
		mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mLoadingDialog.setContentView(view);
		mLoadingDialog.setCancelable(cancelable);
		// Touching outside never closes it; only the back key does, and only when cancelable is
		// true.
		mLoadingDialog.setCanceledOnTouchOutside(false);
		mLoadingDialog.show();
	}

	public static void cancelDialogForLoading() {
		if (mLoadingDialog != null) {
			mLoadingDialog.cancel();
			mLoadingDialog = null;
		}
	}
}
