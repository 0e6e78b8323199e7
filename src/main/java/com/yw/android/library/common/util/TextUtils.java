/*
 * Null-tolerant string checks.
 */
package com.yw.android.library.common.util;

/**
 * 字符串判断，参数为 null 时不抛异常.
 */
public class TextUtils {

	public static boolean isEmpty(CharSequence str) {
		// Only null or length zero count as empty; a string of spaces is not empty.
		return str == null || str.length() == 0;
	}

	/**
	 * 两个都为 null 也算相等.
	 */
	public static boolean equal(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	/**
	 * str 含有 sub 时为 true；任一为 null 时为 false.
	 */
	public static boolean contains(String str, String sub) {
		// An empty sub matches any non-null str, as String.contains does.
		return str != null && sub != null && str.contains(sub);
	}

	public static boolean containsIgnoreCase(String str, String sub) {
		// Lower-cases both strings with the default locale before comparing.
		return str != null && sub != null && str.toLowerCase().contains(sub.toLowerCase());
	}
}
