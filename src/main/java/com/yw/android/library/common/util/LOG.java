/*
 * Routes every level call through write, which always feeds a logcat appender and, once
 * initFileLog has run, a file appender as well; messages logged before initFileLog reach logcat
 * only.
 */
package com.yw.android.library.common.util;

import android.content.Context;
import android.util.Log;

import com.yw.android.library.common.util.log.AndroidLogAppender;
import com.yw.android.library.common.util.log.Appender;
import com.yw.android.library.common.util.log.FileLogAppender;

import java.io.File;

/**
 * 日志入口：写到 logcat；initFileLog 之后同时写到应用存储里的文件.
 */
public class LOG {
	private static final AndroidLogAppender sAndroidAppender = new AndroidLogAppender("LOG");
	/**
	 * Volatile so that a file appender installed on one thread is seen by writes on other threads.
	 */
	private static volatile FileLogAppender sFileAppender;

	static {
		sAndroidAppender.setLogLevel(Appender.DEBUG);
	}

	/**
	 * 之后的日志另写到 filesDir/dir/name.log（追加）.
	 */
	public static void initFileLog(Context context, String dir, String name) {
		// For example, dir "log" and name "bus" give filesDir/log/bus.log; calling again replaces
		// the earlier appender.
		FileLogAppender appender = new FileLogAppender(new File(new File(context.getFilesDir(), dir), name + ".log"));
		appender.setLogLevel(Appender.DEBUG);
		sFileAppender = appender;
	}

	public static void d(String tag, String msg) {
		write(tag, Appender.DEBUG, msg);
	}

	public static void i(String tag, String msg) {
		write(tag, Appender.INFO, msg);
	}

	public static void w(String tag, String msg) {
		write(tag, Appender.WARN, msg);
	}

	public static void e(String tag, String msg) {
		write(tag, Appender.ERROR, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		write(tag, Appender.ERROR, msg + '\n' + Log.getStackTraceString(tr));
	}

	private static void write(String tag, int level, String msg) {
		sAndroidAppender.writeLogMessage(tag, level, msg);
		// Read once into a local so that the null check and the write use the same appender.
		FileLogAppender fileAppender = sFileAppender;
		if (fileAppender != null) {
			fileAppender.writeLogMessage(tag, level, msg);
		}
	}
}
