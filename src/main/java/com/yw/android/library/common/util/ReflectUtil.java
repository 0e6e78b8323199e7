/*
 * Reports whether a class of the given name can be loaded and initialized through Class.forName;
 * any failure, including linkage errors, is logged as a warning and gives false.
 */
package com.yw.android.library.common.util;

public class ReflectUtil {

	private final static String TAG = "ReflectUtil";

	public static boolean isJarLoaded(final String clazz) {
		boolean isload = false;
		try {
			Class.forName(clazz);
			isload = true;
		} catch (ClassNotFoundException ec) {
			LOG.w(TAG, "[Class:" + clazz + "] invoke failed(ClassNotFoundException)"
					+ ec);
		} catch (Throwable e) {
			LOG.w(TAG, "[Class:" + clazz + "] invoke failed(Throwable)"
					+ e);
		}
		return isload;
	}
}
