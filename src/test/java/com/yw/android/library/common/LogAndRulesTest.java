/*
 * Checks three shared utilities under Robolectric. LOG writes tagged debug and error lines,
 * including the thrown exception, into a file under the app's files directory. JsonUtils returns
 * null or 0 instead of throwing when the input is malformed or lacks the key. FileUtil reports a
 * missing asset as an IOException. The log test relies on the application's startup having opened
 * the file log before the test body runs.
 */
package com.yw.android.library.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.yw.android.library.common.util.FileUtil;
import com.yw.android.library.common.util.JsonUtils;
import com.yw.android.library.common.util.LOG;
import com.yw.android.xianbus.response.query.QueryBusLineDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The file log and the utility rules the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class LogAndRulesTest {

	@Test
	public void logLinesLandInTheFileTheAppOpened() throws IOException {
		// XianBusApp.onCreate has already called LOG.initFileLog(this, "xianbus", "XianBus").
		Context context = RuntimeEnvironment.getApplication();
		LOG.d("LogTest", "调试一行");
		LOG.e("LogTest", "出错一行", new IllegalStateException("boom"));
		// The path is the directory and base name given to initFileLog plus ".log". The file is
		// read right after logging, so the check needs LOG to have written both lines by the time
		// those calls return.
		String log = new String(Files.readAllBytes(
				new File(context.getFilesDir(), "xianbus/XianBus.log").toPath()), StandardCharsets.UTF_8);
		assertTrue(log.contains("D/LogTest: 调试一行"));
		assertTrue(log.contains("E/LogTest: 出错一行"));
		// The exception's class name and message must also appear, so LOG.e has to record the
		// throwable and not only the message text.
		assertTrue(log.contains("IllegalStateException: boom"));
	}

	@Test
	public void malformedJsonGivesNullOrZero() {
		assertNull(JsonUtils.fromJson("{not json", QueryBusLineDetail.class));
		assertNull(JsonUtils.toJSONObject("{not json"));
		assertNull(JsonUtils.getValue("{not json", "jsonr"));
		assertEquals(0, JsonUtils.getIntValue("{not json", "status"));
		// Valid JSON that lacks the key also gives 0, so a result of 0 cannot tell a missing
		// status from a status of 0.
		assertEquals(0, JsonUtils.getIntValue("{\"a\":1}", "status"));
	}

	@Test(expected = IOException.class)
	public void missingAssetThrows() throws IOException {
		FileUtil.getFromAssetsToList("no_such_asset");
	}
}
