/*
 * Compares coordinates exactly and screens AMap fixes before they are drawn.
 */
package com.yw.android.lib.gaodemap;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.yw.android.library.common.util.TextUtils;

public class LbsUtil {
	private static final String TAG = LbsUtil.class.getSimpleName();

	public static boolean equalLatLng(LatLng latLng1, LatLng latLng2) {
		// Either argument null gives false, even when both are null.
		if (latLng1 == null || latLng2 == null) {
			return false;
		}

		return equalDouble(latLng1.latitude, latLng2.latitude) && equalDouble(latLng1.longitude, latLng2.longitude);
	}

	/**
	 * Double.compare gives exact equality, with no tolerance. NaN equals NaN, and 0.0 differs from
	 * -0.0.
	 */
	public static boolean equalDouble(double d1, double d2) {
		return Double.compare(d1, d2) == 0;
	}

	/**
	 * Rejects null, a latitude or longitude of exactly 0.0, any error code other than 0 or -1, and
	 * error info not equal to "success"; a fix at latitude 0.0, longitude 116 is rejected.
	 */
	public static boolean isLegitimateLocation(AMapLocation aLocation) {
		return aLocation != null
				&& !equalDouble(aLocation.getLatitude(), 0)
				&& !equalDouble(aLocation.getLongitude(), 0)
				&& (aLocation.getErrorCode() == 0 || aLocation.getErrorCode() == -1) && TextUtils.equal(aLocation
				.getErrorInfo(), "success");
	}
}
