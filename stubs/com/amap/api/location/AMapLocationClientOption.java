// Stand-in for the AMap location SDK's client option (com.amap.api.location.AMapLocationClientOption,
// a device service): only the update interval, in milliseconds.
package com.amap.api.location;

public class AMapLocationClientOption {

	private long interval = 2000;

	public AMapLocationClientOption setInterval(long interval) {
		this.interval = interval;
		return this;
	}

	public long getInterval() {
		return interval;
	}
}
