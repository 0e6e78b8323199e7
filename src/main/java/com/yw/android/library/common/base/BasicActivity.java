/*
 * Base activity that sets the subclass layout, binds ButterKnife, stores mContext and then calls
 * initView, in that order, and unbinds on destroy. Its dialog helpers post to the main looper, so
 * any thread may call them and the dialog appears after the call returns. Resume and pause are
 * also reported to Umeng's MobclickAgent.
 */
package com.yw.android.library.common.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.yw.android.library.common.util.DialogUtil;
import com.yw.android.library.common.widget.LoadingDialog;

public abstract class BasicActivity extends AppCompatActivity {
	/**
	 * Resolved at runtime, so it holds the concrete subclass's simple name.
	 */
	protected final String TAG = this.getClass().getSimpleName();
	public Context mContext;

	public abstract int getLayoutId();

	/**
	 * 在 setContentView 与 ButterKnife 绑定之后调用.
	 */
	public abstract void initView();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		ButterKnife.bind(this);
		// Assigned before initView so subclasses can use mContext there.
		mContext = this;
		initView();
	}

	public void startProgressDialog() {
		// Each call builds a Handler on the main looper, so the dialog is shown on the UI thread
		// even when called from a worker.
		Handler mainThread = new Handler(getMainLooper());
		mainThread.post(new Runnable() {
			@Override
			public void run() {
				LoadingDialog.showDialogForLoading(BasicActivity.this);
			}
		});
	}

	public void startProgressDialog(final String msg) {
		Handler mainThread = new Handler(getMainLooper());
		mainThread.post(new Runnable() {
			@Override
			public void run() {
				// Skipped when the activity is already finishing, when showing a dialog on it is
				// no longer useful.
				if (!BasicActivity.this.isFinishing()) {
					LoadingDialog.showDialogForLoading(BasicActivity.this, msg, true);
				}
			}
		});
	}

	public void showEnsureDialog(final int resTitle, final int contentId) {
		Handler mainThread = new Handler(getMainLooper());
		mainThread.post(new Runnable() {
			@Override
			public void run() {
				if (!BasicActivity.this.isFinishing()) {
					// Both resource ids are turned into strings on the main thread when the task
					// runs.
					DialogUtil.createEnsureDialog(BasicActivity.this, BasicActivity.this.getString(resTitle), BasicActivity.this.getString(contentId)).show();
				}
			}
		});
	}

	public void showEnsureDialog(final int resTitle, final String contentId) {
		Handler mainThread = new Handler(getMainLooper());
		mainThread.post(new Runnable() {
			@Override
			public void run() {
				if (!BasicActivity.this.isFinishing()) {
					DialogUtil.createEnsureDialog(BasicActivity.this, BasicActivity.this.getString(resTitle), contentId).show();
				}
			}
		});
	}

	public void showEnsureDialog(final String resTitle, final String contentId) {
		Handler mainThread = new Handler(getMainLooper());
		mainThread.post(new Runnable() {
			@Override
			public void run() {
				if (!BasicActivity.this.isFinishing()) {
					DialogUtil.createEnsureDialog(BasicActivity.this, resTitle, contentId).show();
				}
			}
		});
	}

	public void stopProgressDialog() {
		Handler mainThread = new Handler(getMainLooper());
		// Also posted, so a stop runs after any start posted earlier from the same thread. It runs
		// while finishing too, so the dialog does not outlive the screen.
		mainThread.post(new Runnable() {
			@Override
			public void run() {
				LoadingDialog.cancelDialogForLoading();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the onPause report below so each visible period of the screen is counted.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the views bound in onCreate once the activity is destroyed.
		ButterKnife.unbind(this);
	}
}
