/*
 * Base for log destinations: holds a level threshold and gives empty or failing defaults that
 * subclasses override; lower level numbers are more severe.
 */
package com.yw.android.library.common.util.log;

import java.io.IOException;

public abstract class Appender {
	public final static int ERROR = 0;
	public final static int WARN = 1;
	public final static int INFO = 2;
	public final static int DEBUG = 3;
	public final static int VERBOSE = 4;
	public final static int TRACE = 5;
	public final static int PROFILING = -2;

	private int level = INFO;

	void writeLogMessage(String tag, int logLevel, String message) {
	};


	LogContent getLogContent() throws IOException {
		throw new IOException("Cannot get log content");
	};

	void deleteLogFile() {
	};

	void closeLogFile() {
	};

	void openLogFile() {
	};

	void initLogFile() {
	};

	public void setLogLevel(int level) {
		this.level = level;
	}

	/**
	 * With the default INFO (2), ERROR, WARN and INFO pass but DEBUG (3) is rejected; PROFILING
	 * (-2) passes any threshold of -2 or higher.
	 */
	public boolean isLoggable(int logLevel) {
		return logLevel <= level;
	}
}
