/*
 * Hosts an AMap MapView and shows the device position on it. initView finds the view by the
 * subclass's id and hides the zoom, location-button and compass controls; the lifecycle overrides
 * forward resume, pause, save and destroy to the view. startLocalMap turns on the location layer,
 * zooms to 19 and then hands off to updateLocalData, which centres the camera and keeps one marker
 * in step with each fix that LbsUtil accepts.
 */
package com.yw.android.lib.gaodemap;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.yw.android.library.common.rxbase.BaseActivity;
import com.yw.android.library.common.util.LOG;

public abstract class BaseMapActivity extends BaseActivity {
	private final String TAG = BaseMapActivity.class.getSimpleName();
	private MapView mMapView;
	public AMap mAMap;
	private Marker marker;


	public abstract int getMapViewId();

	public void initView() {
		mMapView = findViewById(getMapViewId());
		mAMap = mMapView.getMap();
		mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
		UiSettings mUiSettings = mAMap.getUiSettings();
		mUiSettings.setZoomControlsEnabled(false);//缩放按钮
		mUiSettings.setMyLocationButtonEnabled(false);// 定位按钮
		mUiSettings.setCompassEnabled(false);// 指南针
	}

	protected void startLocalMap(AMapLocation amapLocation, int mResourceId) {
		mAMap.setMyLocationEnabled(true);
		// Zoom is set before centring, so changeLatLng in updateLocalData keeps level 19 while
		// moving.
		mAMap.moveCamera(CameraUpdateFactory.zoomTo(19));
		mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		updateLocalData(amapLocation, mResourceId);
	}

	protected void updateLocalData(AMapLocation aLocation, int mResourceId) {
		if (LbsUtil.isLegitimateLocation(aLocation)) {
			try {
				LatLng location = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
				mAMap.moveCamera(CameraUpdateFactory.changeLatLng(location));
				// The first accepted fix creates the marker with the given icon; later fixes only
				// move it, so the resource id passed on later calls is not used.
				if (marker == null) {
					marker = mAMap.addMarker(new MarkerOptions()
							.position(location)
							.anchor(0.5f, 0.5f)
							.icon(BitmapDescriptorFactory.fromResource(mResourceId)));
				} else {
					marker.setPosition(location);
				}
			} catch (Throwable t) {
				LOG.e(TAG, "[AMapLocation : " + aLocation.toString() + "] " +
						"updateLocalData (Throwable) " + t);
			}
		}
	}
	/**
	 * 销毁地图
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mMapView stays null until initView runs, hence this check and the matching ones below.
		if (mMapView != null) {
			mMapView.onDestroy();
		}
	}

	/**
	 * 重新绘制加载地图
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mMapView != null) {
			mMapView.onResume();
		}
	}

	/**
	 * 暂停地图逻辑处理
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (mMapView != null) {
			mMapView.onPause();
		}
	}

	/**
	 * 保存地图当前的状态
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mMapView != null) {
			mMapView.onSaveInstanceState(outState);
		}
	}
}
