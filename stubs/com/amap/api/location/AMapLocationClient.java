// Stand-in for the AMap location SDK's client (com.amap.api.location.AMapLocationClient, a device
// service): hands on to Android's own LocationManager (GPS provider). Between startLocation and
// stopLocation/onDestroy each device fix reaches the registered listeners as an AMapLocation, at most
// once per the option's interval.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

	private final LocationManager locationManager;
	private AMapLocationClientOption option = new AMapLocationClientOption();
	private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();

	private final LocationListener gpsListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			// The device fix is wrapped as reported, in the GPS provider's WGS-84 coordinates,
			// with no conversion; the AMap SDK gives GCJ-02 coordinates for places in mainland
			// China, so points here can sit off from its positions.
			AMapLocation aMapLocation = new AMapLocation(location);
			for (AMapLocationListener listener : new ArrayList<AMapLocationListener>(listeners)) {
				listener.onLocationChanged(aMapLocation);
			}
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public AMapLocationClient(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option;
	}

	public void setLocationListener(AMapLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(AMapLocationListener listener) {
		listeners.remove(listener);
	}

	public void startLocation() {
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.getInterval(), 0,
				gpsListener, Looper.getMainLooper());
	}

	public void stopLocation() {
		locationManager.removeUpdates(gpsListener);
	}

	public void onDestroy() {
		stopLocation();
		listeners.clear();
	}
}
