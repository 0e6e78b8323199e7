package com.yw.android.library.common.util.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends each message as one line ("time L/tag: message") to a file; the file is opened and
 * closed per message, so nothing stays open.
 */
public class FileLogAppender extends Appender {
	private final File file;
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

	public FileLogAppender(File file) {
		this.file = file;
		file.getParentFile().mkdirs();
	}

	public synchronized void writeLogMessage(String tag, int logLevel, String message) {
		if (!this.isLoggable(logLevel)) {
			return;
		}
		char letter = logLevel >= 0 && logLevel <= TRACE ? "EWIDVT".charAt(logLevel) : 'P';
		try (FileWriter writer = new FileWriter(file, true)) {
			writer.write(format.format(new Date()) + " " + letter + "/" + tag + ": " + message + "\n");
		} catch (IOException e) {
			android.util.Log.w("FileLogAppender", "write " + file + " failed: " + e);
		}
	}
}
