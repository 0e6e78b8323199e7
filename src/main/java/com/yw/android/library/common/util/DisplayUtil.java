package com.yw.android.library.common.util;

import android.content.res.Resources;

/**
 * Uses the system display density: 48dp at density 2.75 gives 132.5, truncated to 132.
 */
public class DisplayUtil {

	/**
	 * dp 转像素，四舍五入.
	 */
	public static int dip2px(float dpValue) {
		return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}
}
