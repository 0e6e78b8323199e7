/*
 * Reads device and app state for callers: network type and availability, Wi‑Fi connection, a
 * device identifier, app versions, permissions, running and foreground checks, and screen and
 * overlay state. The methods are static and mostly independent. getNetworkAvalible relies on the
 * "unknown" value from getNetworkType. getDeviceId falls back through generateDeviceId's chain of
 * MAC address, Android ID, serial and timestamp, and valid tests each candidate. The only shared
 * state is mHomePkgs, which getHomes fills once and isHomeOnForeground then reuses.
 */
package com.yw.android.library.common.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**设备信息工具类*/
public class SystemUtils {
	
	private static final String TAG = "SystemUtils";
	/**
	 * Holds home-launcher package names; it is never cleared, so once filled it keeps the first
	 * query's result for the life of the process.
	 */
	private static List<String> mHomePkgs = new ArrayList<String>();
	
	/**
	 * 获取目前的数据连接方式
	 * @param context
	 * @return 网络类型
	 */
	public static String getNetworkType(Context context){
		// "unknown" is returned when there is no context, no ConnectivityManager or no active
		// network, and getNetworkAvalible tests for exactly this value.
		String result = "unknown";
		if(context == null){
			LOG.w(TAG, "get network type failed(null context)");
			return result;
		}
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(connMgr == null){
			LOG.e(TAG, "get connectivity manager failed");
			return result;
		}
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if(networkInfo == null){
			return result;
		}
		String netTypeName = networkInfo.getTypeName(); // WIFI || MOBILE
		String netSubTypeName = networkInfo.getSubtypeName(); // CDMA || EDGE || GPRS || UMTS
		String extraInfo = networkInfo.getExtraInfo(); // cmwap || cmnet || 3gwap || 3gnet || uniwap || uninet
		// Example: type "MOBILE", subtype "LTE" and extra "cmnet" give "MOBILE(LTE)/cmnet"; an
		// empty subtype gives "WIFI/" plus the extra info, and a null extra is concatenated as the
		// text "null".
		if(TextUtils.isEmpty(netSubTypeName)){
			result = netTypeName + "/" + extraInfo;
		}else{
			result = netTypeName + "(" + netSubTypeName + ")/" + extraInfo;
		}
		return result;
	}
	
	/**
	 * 网络是否可用
	 * @param context
	 * @return
	 */
	public static boolean getNetworkAvalible(Context context){
		// Any active NetworkInfo counts, because only its absence produces "unknown"; the
		// connection state is not checked here.
		String str = getNetworkType(context);
		if(TextUtils.isEmpty(str))
			return false;
		return !str.equals("unknown");
	}

	/**
	 * 检测是否已连接wifi（计费的个人热点不算）
	 */
	public static boolean isWiFiConnected(Context context) {
		try {
			// Every exception lands in the catch and gives false, including a null
			// ConnectivityManager and the reflective failures from isPersionalAp.
			NetworkInfo netInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (netInfo != null&&netInfo.getState() == NetworkInfo.State.CONNECTED) {
				// A connected Wi‑Fi network counts only when isPersionalAp reports it as not
				// metered.
				if(!isPersionalAp(context))
					return true;
				else
					return false;
			}else
				return false;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Reads the metered hint that WifiInfo does not expose publicly; every exception thrown here,
	 * including the IllegalArgumentException for missing info, is caught by isWiFiConnected and
	 * treated as not connected.
	 */
	private static boolean isPersionalAp(Context context) throws NoSuchMethodException,
			IllegalAccessException, InvocationTargetException {
		WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
		if(mWifiInfo != null){
			// getDeclaredMethod searches only WifiInfo's own class, and setAccessible lets the
			// call through even when the method is not public.
			Method method = mWifiInfo.getClass().getDeclaredMethod("getMeteredHint");
			method.setAccessible(true);
			return (boolean)method.invoke(mWifiInfo);
		}else{
			throw new IllegalArgumentException("mWifiInfo == null");
		}
	}

	/**
	 * 获取设备唯一标识符
	 * @param context
	 * @return
	 */
	public static String getDeviceId(Context context){
		// Stays null when there is no TelephonyManager; otherwise a null, empty or all-zero IMEI
		// is replaced by a generated id.
		String deviceId = null;
		TelephonyManager tm = (TelephonyManager)  context.getSystemService(Context.TELEPHONY_SERVICE);
		if(tm != null){
			try {
				deviceId = tm.getDeviceId();
			} catch (SecurityException e) {
				// Without the phone-state permission, or on versions that keep the IMEI from
				// apps, the generated id below stands in.
				LOG.e(TAG, "get deviceId failed (SecurityException)", e);
			}
			// For example, "000000000000000" fails valid, so the generated id is used instead.
			if(!valid(deviceId)){
				deviceId = getCustomAndSync(context);
			}
		}else{
			LOG.e(TAG, "get telephony manager failed while getting deviceId");
		}
		return deviceId;
	}

	/**
	 * Synchronized on SystemUtils.class, so concurrent callers generate ids one at a time; nothing
	 * is cached, so an id that falls back to the timestamp differs from call to call.
	 */
	private synchronized static String getCustomAndSync(Context context){
		return generateDeviceId(context);
	}

	private static String getAndroidId(Context context) {
		String androidId = "";
		try {
			// Any error is logged and leaves "" as the result, which valid then rejects.
			androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Throwable t) {
            LOG.w(TAG, "get android ID failed(Throwable): " + t.getMessage());
		}
		return androidId;
	}

	/**
	 * Candidates are tried in order: MAC address, Android ID, Build.SERIAL, then nowMillis, and
	 * each must pass valid before the next is skipped.
	 */
	private static String generateDeviceId(Context context) {
		String deviceId = getMACAddress(context);
		if (!valid(deviceId)) {
			deviceId = getAndroidId(context);
			if (!valid(deviceId)) {
				deviceId = getSerial();
				if (!valid(deviceId)) {
					deviceId = nowMillis();
				}
			}
		}
		if (!valid(deviceId)){
			deviceId = getDefault();
		}
		LOG.i(TAG, "generate custom deviceId: " + deviceId);
		return deviceId;
	}

	private static String getDefault() {
		// Example: BRAND "google" and MODEL "Pixel 7" give "googlePixel7"; characters that are not
		// letters or digits are removed, then the 17-digit timestamp is appended.
		String deviceId = replace(getDeviceModel(), "[^0-9a-zA-Z]", "");
		deviceId += nowMillis();
		return deviceId;
	}

	private static String nowMillis() {
		// Gives a 17-digit local-time stamp to the millisecond, so two calls in the same
		// millisecond return the same value.
		SimpleDateFormat formater = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
		return formater.format(new Date());
	}

	private static String getSerial() {
		String serial =  null;
		try {
			serial = android.os.Build.SERIAL;
		} catch (Throwable t) {
			LOG.w("Device", "get serial failed(Throwable): " + t.getMessage());
		}
		return serial;
	}

	public static boolean valid(String id) {
		// matches tests the whole string, so "0" and "0000" are invalid while "00a0" is valid; the
		// empty check runs first, so null never reaches matches.
		return !empty(id) && !id.matches("[0]+");
	}

	public static String getDeviceModel() {
		String model = android.os.Build.MODEL;
		// The brand is prepended only when the model does not already start with it; the check is
		// case-sensitive, so brand "samsung" with model "Samsung X" becomes "samsungSamsungX"
		// after spaces are removed.
		if(model.startsWith(android.os.Build.BRAND)){
			model = android.os.Build.MODEL;
		}else{
			model = android.os.Build.BRAND + android.os.Build.MODEL;
		}
		if(!empty(model)) model = model.replaceAll(" ", "");
		return model;
	}

	private static boolean empty(String value) {
		return value == null || value.length() <= 0;
	}

	// 当前版本号
	public static String getAPKVersion(Context context) {
		String version = "";
		if (null != context) {
			try {
				PackageManager manager = context.getPackageManager();
				PackageInfo info = manager.getPackageInfo(
						context.getPackageName(), 0);
				// The result is "" when context is null or the package lookup fails.
				version = info.versionName;
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return version;
	}
	
	@SuppressLint("DefaultLocale")
	private static String ConvertMacByte2String(byte[] b){
		 StringBuffer sb = new StringBuffer();          
		 for (int i = 0; i < b.length; i++) {          
		     // Masking with 0xFF stops negative bytes from sign-extending, so -1 prints as "ff";
		     // each byte gives two lowercase hex digits, e.g. {0x0A, 0xB1} gives "0ab1".
		     sb.append(String.format("%02x", b[i]&0xFF));          
		 }          
		 return sb.toString(); 
	}

	/**
	 * 获取mac地址，若WifiInfo读取到的无效或为02:00:00:00:00:00，
	 * 则改从wlan0网卡读取
	 */
	public static String getMACAddress(Context context) {
		String addr = "";
		try {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if(wifi != null){
				WifiInfo info = wifi.getConnectionInfo();
				addr = info.getMacAddress();
				// Newer Android versions return "02:00:00:00:00:00" in place of the real address,
				// so it is discarded; a real address loses its colons, e.g. "aa:bb:cc:dd:ee:ff"
				// becomes "aabbccddeeff", the same form as the wlan0 fallback.
				if(addr != null && !addr.equals("02:00:00:00:00:00")){
					addr = replace(addr, ":", "");
				}else{
					addr = "";
				}
			}
			if(!valid(addr)){
				// When wlan0 has no hardware address, the conversion throws; the catch below logs
				// it and addr keeps its earlier value.
				NetworkInterface nif = NetworkInterface.getByName("wlan0");
				if(nif != null) {
					addr = ConvertMacByte2String(nif.getHardwareAddress());
				}
			}

		} catch (Throwable t) {
            LOG.e(TAG, "get mac address failed(Throwable): " + t.getMessage());
		}
		return addr;
	}
	
	private static String replace(String src, String regex, String replace) {
		// A null or empty src is returned unchanged.
		return !empty(src) ? src.replaceAll(regex, replace) : src;
	}
	
	public static final boolean isOpenGpsLoc(Context mContext){
		LocationManager manager=(LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
		// Only the GPS provider is checked; network-based location does not count.
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
	public static final boolean isApkUsed(Context ct, String pkName) {
		PackageManager pm = ct.getPackageManager();
		boolean isenable = false;
		try {
			// A missing package or any other exception leaves the result false; otherwise it is
			// the application's enabled flag.
			PackageInfo pi = pm.getPackageInfo(pkName,
					PackageManager.GET_META_DATA);
			isenable = pi.applicationInfo.enabled;
		} catch (NullPointerException ex) {
		} catch (Exception e) {
		}
		return isenable;
	}

	private static boolean hasPermission(Context context,String permission){
		// ContextCompat also covers releases before runtime permissions, where the result reflects
		// install-time grants.
		return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean hasLocPermission(Context context){
		return hasPermission(context,android.Manifest.permission.ACCESS_FINE_LOCATION);
	}

	public static boolean hasRebootPermission(Context context){
		return hasPermission(context,android.Manifest.permission.REBOOT);
	}


	/**
	 * will return true if the said service is running
	 * */
	public static boolean isServiceStarted(Context mContext,String mServiceClassName) {
		try {
			// Only the first 100 running services are scanned, matched on the exact class name,
			// because compareTo returns 0 only for equal strings.
			final int intGetTaskCounter = 100;
			ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningServiceInfo> mRunningService = mActivityManager
					.getRunningServices(intGetTaskCounter);
			Iterator<ActivityManager.RunningServiceInfo> mIterator = mRunningService.iterator();
			while (mIterator.hasNext()) {
				ActivityManager.RunningServiceInfo amService = mIterator.next();
				if (amService.service.getClassName().compareTo(mServiceClassName) == 0) {
					return true;
				}
			}
		} catch (Throwable e) {
			LOG.e(TAG, "[ServiceClassName : "+mServiceClassName+"] isServiceStarted" + e);
		}
		return false;
	}

	public static boolean isActivityOnForeground(Context mContext,String mClassName){
		ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for just the top task; newer Android releases restrict this list to the caller's
		// own tasks.
		List<ActivityManager.RunningTaskInfo> task_info = manager.getRunningTasks(1);
		if (!task_info.isEmpty()) {
			ComponentName topActivity = task_info.get(0).topActivity;
			if (TextUtils.equal(topActivity.getClassName(), mClassName)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isAppOnForeground(Context mContext,String mPackageName){
		ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> task_info = manager.getRunningTasks(1);
		if (!task_info.isEmpty()) {
			ComponentName topActivity = task_info.get(0).topActivity;
			if (TextUtils.equal(topActivity.getPackageName(), mPackageName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取某应用程序的版本号
	 * @param mContext
	 * @param mPackageName
	 * @return 当前应用的versionCode
	 */
	public static int getAPKVersion(Context mContext,String mPackageName){
		PackageManager mPackageManager = mContext.getPackageManager();
		// -1 means the package is not installed.
		int versionCode=-1;
		try {
			PackageInfo mPackageInfo = mPackageManager.getPackageInfo(mPackageName, 0);
			versionCode=mPackageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 *<p>Title: isLocKScreen</p>  
	 *<p>Description: 判断手机屏幕是否锁屏</p>  
	 * @param mContext
	 * @return
	 */
	public static boolean  isLocKScreen(Context mContext){
		KeyguardManager km = (KeyguardManager)mContext.getSystemService(Context.KEYGUARD_SERVICE);
		// Returns true while the keyguard is restricting input, such as when the lock screen is
		// showing.
		return km.inKeyguardRestrictedInputMode();
	}

	public static boolean  isPowerOn(Context mContext){
		PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
		// Reports whether the screen is on, independent of whether it is locked.
		return pm.isScreenOn();
	}

	// 通过反射调用AppOpsManager.checkOp检查悬浮窗权限(op 24)
	public static boolean getAppOps(Context context) {
		boolean result = false;
		try {
			Object object = context.getSystemService(Context.APP_OPS_SERVICE);
			if(object != null){
				Class appOpsClass = object.getClass();
				Class[] paramTypes = new Class[3];
				paramTypes[0] = Integer.TYPE;
				paramTypes[1] = Integer.TYPE;
				paramTypes[2] = String.class;
				// getMethod finds only public methods; any reflection failure or unboxing error is
				// swallowed and leaves result false.
				Method method = appOpsClass.getMethod("checkOp", paramTypes);
				if(method != null){
					Object[] args = new Object[3];
					args[0] = 24;
					// Outside an incoming binder transaction, getCallingUid returns this process's
					// own uid.
					args[1] = Binder.getCallingUid();
					args[2] = context.getPackageName();
					int mode = (Integer) method.invoke(object, args);
					// Only MODE_ALLOWED counts; ignored, errored or default modes all give false.
					result = (mode == AppOpsManager.MODE_ALLOWED);

				}
			}
		} catch (Exception e) {}
		return result;
	}

	private static List<String> getHomes(Context mContext) {
		// The cache is reused once it holds an entry; if the first query finds no home app, the
		// next call queries again.
		if(mHomePkgs.size()>=1)return mHomePkgs;
		PackageManager packageManager = mContext.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		// MATCH_DEFAULT_ONLY keeps only activities that also declare CATEGORY_DEFAULT.
		List<ResolveInfo> resolveInfo=packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		for(ResolveInfo ri : resolveInfo){
			mHomePkgs.add(ri.activityInfo.packageName);
		}
		return mHomePkgs;
	}

	public static boolean isHomeOnForeground(Context mContext) {
		ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> rti = activityManager.getRunningTasks(1);
		// Requires at least one running task, because get(0) on an empty list throws; the result
		// is true when the top package is any resolved home app.
		return (getHomes(mContext).contains(rti.get(0).topActivity.getPackageName()));
	}

	public static boolean isConnectNet(Context context){
		ConnectivityManager connectivityManager=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info =connectivityManager.getActiveNetworkInfo();
		if(info!=null){
			// Unlike getNetworkAvalible, this also requires the active network to report
			// isAvailable.
			if (info.isAvailable())
				return true;
			else
				return false;
		}else
			return false;
	}

}
