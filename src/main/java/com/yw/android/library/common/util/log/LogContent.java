package com.yw.android.library.common.util.log;

/**
 * A block of log text read back from an appender, with the type its reader gives it.
 */
public class LogContent {
	public final int type;
	public final String content;

	public LogContent(int type, String content) {
		this.type = type;
		this.content = content;
	}
}
