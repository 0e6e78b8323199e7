/*
 * Drives LocationManage through Robolectric's shadowed LocationManager. Each test clears the
 * singleton, grants fine location, registers a listener that collects locations, and starts
 * location as "MainActivity". The private helper then injects a GPS location and runs the main
 * looper, so the location arrives before the assertions. The tests check that a location arrives
 * intact and passes LbsUtil, that latitude or longitude zero fails it, and that location runs
 * until its last caller stops.
 */
package com.yw.android.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.yw.android.lib.gaodelocation.LocationManage;
import com.yw.android.lib.gaodemap.LbsUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A fix set on the device reaches LocationManage's listener and LbsUtil judges it. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

	/**
	 * Every AMapLocation the listener receives, in order.
	 */
	private final List<AMapLocation> fixes = new ArrayList<>();
	private final AMapLocationListener listener = fixes::add;
	private Application app;
	private LocationManage manage;
	/**
	 * Elapsed time given to the last injected location; it starts at 0 in each test.
	 */
	private long nanos;

	@Before
	public void setUp() throws Exception {
		// LocationManage is a per-process singleton; each Robolectric test has a new application.
		Field instance = LocationManage.class.getDeclaredField("instance");
		// Setting the private field to null makes getInstance build a new LocationManage for this
		// test's application.
		instance.setAccessible(true);
		instance.set(null, null);
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		manage = LocationManage.getInstance(app);
		manage.registerLocationListener(listener);
		manage.startLocation("MainActivity");
	}

	private void fix(double lat, double lon) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		nanos += 10_000_000_000L; // 10 s on: past LocationManage's 5 s interval
		l.setElapsedRealtimeNanos(nanos);
		shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(l);
		// Delivery goes through the main looper, so the looper must run before the list is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void deviceFixReachesListenerAndPassesCheck() {
		fix(34.2658, 108.9541);
		assertEquals(1, fixes.size());
		assertEquals(34.2658, fixes.get(0).getLatitude(), 1e-9);
		assertEquals(108.9541, fixes.get(0).getLongitude(), 1e-9);
		assertTrue(LbsUtil.isLegitimateLocation(fixes.get(0)));
	}

	@Test
	public void fixAtLatitudeOrLongitudeZeroIsTurnedDown() {
		fix(0, 108.9541);
		fix(34.2658, 0);
		// LocationManage passes both locations on; only LbsUtil rejects them.
		assertEquals(2, fixes.size());
		assertFalse(LbsUtil.isLegitimateLocation(fixes.get(0)));
		assertFalse(LbsUtil.isLegitimateLocation(fixes.get(1)));
	}

	@Test
	public void locationStopsOnlyWhenTheLastCallerStops() {
		// Two callers now hold location. Stopping "MainActivity" leaves it running for
		// "NearbyFragment", so the next location still arrives. After the last stop, the second
		// location never arrives and the count stays 1.
		manage.startLocation("NearbyFragment");
		manage.stopLocation("MainActivity");
		fix(34.2658, 108.9541);
		assertEquals(1, fixes.size());
		manage.stopLocation("NearbyFragment");
		fix(34.27, 108.96);
		assertEquals(1, fixes.size());
	}
}
