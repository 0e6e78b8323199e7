/*
 * Application entry point that, after base setup, turns on file logging under the "xianbus" tag.
 */
package com.yw.android.xianbus;

import com.yw.android.library.common.baseapp.BaseApplication;
import com.yw.android.library.common.util.LOG;

public class XianBusApp extends BaseApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		LOG.initFileLog(this,"xianbus", "XianBus");
	}
}
