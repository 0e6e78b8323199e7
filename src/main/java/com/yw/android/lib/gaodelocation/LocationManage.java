/*
 * Shares one AMap location client per process and counts callers by name, so location keeps
 * running while any caller still wants it. startLocation builds the client on first use with the
 * 5-second option, records the caller and starts location; stopLocation drops the caller and
 * destroys the client and option once none remain. registerLocationListener can also build the
 * client without starting it, and listeners attach to whichever client exists, so a client rebuilt
 * after a full stop needs its listeners registered again.
 */
package com.yw.android.lib.gaodelocation;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.yw.android.library.common.util.LOG;
import com.yw.android.library.common.util.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class LocationManage {

	private static final String TAG = "LocationManage";

	/**
	 * 5000, passed to the option as the location interval.
	 */
	private static final long INTERVAL = 5 * 1000;

	// 定位配置
	private AMapLocationClient mLocationClient = null;
	private AMapLocationClientOption locationOption;
	/**
	 * Only the keys matter; a key present means that caller still wants location. Null until the
	 * first start.
	 */
	private Map<String, Boolean> callerLocMap;

	//SINGLETON
	private static volatile LocationManage instance;
	private Context context;

	private LocationManage(Context context) {
		// Holds the application context, so the singleton never keeps an activity alive.
		this.context = context.getApplicationContext();
	}

	public static LocationManage getInstance(Context context) {
		if (instance == null) {
			// Double-checked with the volatile field; the first caller's context is the one kept,
			// and later contexts are ignored.
			synchronized (TAG) {
				if (instance == null) {
					instance = new LocationManage(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 你可以使用你的页面的名字作为caller,
	 * 当然,我们推荐增加后缀,例如"Activity"/"Fragment".
	 * 用来区分当前页面是否需要定位,
	 * 如果不需要那么自动停止定位以达到省电目的
	 * 使用
	 * String caller = this.getClass().getSimpleName();
	 */
	public void startLocation(String caller) {
		if (TextUtils.isEmpty(caller)) {
			return;
		}

		if (mLocationClient == null) {
			mLocationClient = new AMapLocationClient(context.getApplicationContext());
			initLocation();
			mLocationClient.setLocationOption(locationOption);
		}

		if (callerLocMap == null) {
			callerLocMap = new HashMap<String, Boolean>();
			callerLocMap.put(caller, true);
			mLocationClient.startLocation();
		} else {
			// A repeated caller is a no-op: A then A starts once, but A then B calls startLocation
			// again on the running client.
			if (!callerLocMap.containsKey(caller)) {
				callerLocMap.put(caller, true);
				mLocationClient.startLocation();
			}
		}
	}

	public void stopLocation(String caller) {
		if (TextUtils.isEmpty(caller)) {
			// 你需要检查你的代码是否可以调用到这里
			LOG.e(TAG, "caller is null");
			return;
		}

		if (callerLocMap != null) {
			callerLocMap.remove(caller);
		}

		// Stops only when no caller is left: with A and B running, stopping A returns here and B
		// keeps location alive.
		if (!(callerLocMap == null || callerLocMap.isEmpty())) {
			LOG.i(TAG, "have caller, do not stop");
			return;
		}

		// 此处已经是必须要关掉地图定位
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();

			// Cleared so initLocation builds a fresh option when the client is next created.
			locationOption = null;

			mLocationClient = null;
		}
	}

	/**
	 * 注册定位回调.
	 * 请在你的页面的 OnDestroy 中对应的调用 {@link #unRegisterLocationListener} 以免造成资源泄露.
	 */
	public void registerLocationListener(AMapLocationListener mLocationListener) {
		if (mLocationClient == null) {
			mLocationClient = new AMapLocationClient(context.getApplicationContext());
			initLocation();
			mLocationClient.setLocationOption(locationOption);
		}

		// A null listener is ignored, though the client has still been created.
		if (mLocationListener != null) {
			mLocationClient.setLocationListener(mLocationListener);
		}
	}

	/**
	 * 取消注册由 {@link #registerLocationListener} 注册的定位回调.
	 */
	public void unRegisterLocationListener(AMapLocationListener mLocationListener) {
		if (mLocationClient != null && mLocationListener != null) {
			mLocationClient.unRegisterLocationListener(mLocationListener);
		}
	}

	private void initLocation() {
		if (locationOption == null) {
			locationOption = new AMapLocationClientOption();
			locationOption.setInterval(INTERVAL);
		}
	}
}
