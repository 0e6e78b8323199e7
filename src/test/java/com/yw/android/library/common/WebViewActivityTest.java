/*
 * Checks that WebViewActivity.getIntent builds an intent only for a well-formed http URL, and that
 * the activity set up with that intent loads the URL into its WebView. A null URL, text that is
 * not a URL and an ftp URL each give a null intent.
 */
package com.yw.android.library.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.yw.android.librart.common.R;
import com.yw.android.library.common.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A web page opens in WebViewActivity. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	@Test
	public void validUrlIsLoadedInTheWebView() {
		String url = "http://127.0.0.1:8080/about.html";
		Intent intent = WebViewActivity.getIntent(RuntimeEnvironment.getApplication(), 0, url);
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		WebView webView = (WebView) activity.findViewById(R.id.webview);
		// Robolectric's WebView shadow records the last URL passed to it instead of fetching it,
		// so nothing has to listen on that loopback port.
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void invalidUrlGivesNoIntent() {
		Context context = RuntimeEnvironment.getApplication();
		assertNull(WebViewActivity.getIntent(context, 0, null));
		assertNull(WebViewActivity.getIntent(context, 0, "not a url"));
		// Since invalid input yields null and not an exception, callers must check the intent
		// before starting the activity.
		assertNull(WebViewActivity.getIntent(context, 0, "ftp://127.0.0.1/file"));
	}
}
