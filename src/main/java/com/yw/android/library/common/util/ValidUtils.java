/*
 * Requires both the http or https prefix check and the WEB_URL pattern; a null url fails the first
 * check and never reaches the matcher.
 */
package com.yw.android.library.common.util;

import android.util.Patterns;
import android.webkit.URLUtil;

public class ValidUtils {

	/**
	 * http 或 https 开头、格式正确的网址.
	 */
	public static boolean isUrlValid(String url) {
		return URLUtil.isNetworkUrl(url) && Patterns.WEB_URL.matcher(url).matches();
	}
}
