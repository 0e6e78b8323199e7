/*
 * Forwards log messages to the Android system log and reads back the device log by running logcat.
 * writeLogMessage first checks the level threshold inherited from Appender, then uses the
 * constructor tag when the caller's tag is null or empty, and maps the level to an
 * android.util.Log call.
 */
package com.yw.android.library.common.util.log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AndroidLogAppender extends Appender {
	private String tag = "unknown";

	public AndroidLogAppender(String tag) {
		this.tag = tag;
	}

	public void writeLogMessage(String tag, int logLevel, String message) {
		if (this.isLoggable(logLevel)) {
			if (tag == null || tag.equals("")) {
				tag = this.tag;
			}
			// TRACE is written at debug level, and PROFILING or any unlisted level that passes the
			// threshold produces no output.
			switch (logLevel) {
			case Appender.DEBUG:
				android.util.Log.d(tag, message);
				break;
			case Appender.ERROR:
				android.util.Log.e(tag, message);
				break;
			case Appender.INFO:
				android.util.Log.i(tag, message);
				break;
			case Appender.TRACE:
				android.util.Log.d(tag, message);
				break;
			case Appender.VERBOSE:
				// verbose messages are also written at debug level
				android.util.Log.v(tag, message);
				android.util.Log.d(tag, message);
				break;
			case Appender.WARN:
				android.util.Log.w(tag, message);
				break;
			case Appender.PROFILING:
				break;
			}
		}
	}

	public LogContent getLogContent() throws IOException {
		StringBuffer sb = new StringBuffer();
		// The -d flag makes logcat dump the current buffer and exit, so the read loop reaches end
		// of stream.
		String cmd = "logcat -d";
		Process process = Runtime.getRuntime().exec(cmd);

		BufferedReader reader = new BufferedReader(new InputStreamReader(
				process.getInputStream()));
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
				sb.append(System.getProperty("line.separator"));
			}
		} finally {
			reader.close();
			process.destroy();
		}
		return new LogContent(1, sb.toString());
	};
}
