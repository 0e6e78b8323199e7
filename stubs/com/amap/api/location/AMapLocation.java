// Stand-in for the AMap location SDK's fix (com.amap.api.location.AMapLocation, a device service): an
// android.location.Location from the device's GPS provider, always a successful one.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	public AMapLocation(Location location) {
		super(location);
	}

	public int getErrorCode() {
		return 0;
	}

	public String getErrorInfo() {
		return "success";
	}
}
