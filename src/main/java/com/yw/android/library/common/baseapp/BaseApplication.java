/*
 * Keeps the running Application in a static field from onCreate on, so code without a Context can
 * get the app context and resources; both getters rely on onCreate having run first.
 */
package com.yw.android.library.common.baseapp;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

/**
 * 应用基类：保存 Application 实例，供没有 Context 的代码（模型、工具类）取用.
 */
public class BaseApplication extends Application {
	private static BaseApplication sApplication;

	@Override
	public void onCreate() {
		super.onCreate();
		sApplication = this;
	}

	public static Context getAppContext() {
		return sApplication;
	}

	public static Resources getAppResources() {
		return sApplication.getResources();
	}
}
