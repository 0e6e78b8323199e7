// Stand-in for the AMap location SDK's listener (com.amap.api.location.AMapLocationListener, a device
// service): receives each fix of AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
	void onLocationChanged(AMapLocation aMapLocation);
}
