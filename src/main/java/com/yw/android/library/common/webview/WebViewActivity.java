/*
 * Builds launch intents for an in-app web page screen and, once that screen starts, sets up a
 * WebView and loads the URL carried in the intent. getIntent checks the URL and stores it, plus an
 * optional title resource id, as intent extras through KVUtils. initView later reads the URL back
 * under the same key and hands it to loadWebFile, so the key written and the key read must stay
 * the same.
 */
package com.yw.android.library.common.webview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yw.android.librart.common.R;
import com.yw.android.library.common.rxbase.BaseActivity;
import com.yw.android.library.common.util.KVUtils;
import com.yw.android.library.common.util.LOG;
import com.yw.android.library.common.util.TextUtils;
import com.yw.android.library.common.util.ValidUtils;

/**
 * 内置webview
 */
public class WebViewActivity extends BaseActivity {
    private static final String TAG = "WebViewActivity";

    public static final String KEY_TITLE_RESID = "titleResId";
    public static final String KEY_URL = "url";

    private WebView mWebView;

    /**
     * Returns null when the URL fails validation or when building the intent throws, so callers
     * must check for null before starting the activity.
     */
    public static Intent getIntent(Context context, int titleResId, String url) {
        if (!ValidUtils.isUrlValid(url)) {
            LOG.e(TAG, "[url:" + url + "] url invalid");
            return null;
        }
        Intent intent = null;
        try {
            intent = new Intent(context, WebViewActivity.class);
            // A title id of 0 or below adds no title extra at all.
            if (titleResId > 0) {
                KVUtils.put(intent, KEY_TITLE_RESID, titleResId);
            }
            KVUtils.put(intent, KEY_URL, url);
        } catch (Throwable throwable) {
            LOG.e(TAG, "[url:" + url + "] create intent failed(Throwable)", throwable);
            // Resets to null so a half-filled intent is never returned after a failure.
            intent = null;
        }
        return intent;
    }

    @Override
    public int getLayoutId() {
        // The layout must contain a view with id webview, because initView looks it up without a
        // null check.
        return R.layout.assist;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        mWebView = findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        //js注入漏洞
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY); //滚动条在WebView外侧覆盖显示
        mWebView.setHorizontalScrollBarEnabled(false);//水平滚动条不显示
        mWebView.getSettings().setSupportZoom(true);//支持缩放
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
        mWebView.getSettings().setBuiltInZoomControls(false);
        // A plain WebViewClient keeps link clicks inside this WebView instead of passing them to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        // A fixed desktop browser user agent, so sites serve their desktop pages.
        mWebView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36");

        // An activity started without this extra gets an empty value here, and loadWebFile then
        // only logs it.
        String url = KVUtils.get(getIntent(), KEY_URL);
        loadWebFile(url);
    }

    private void loadWebFile(String url) {
        // An empty URL leaves the WebView blank, with no load attempted.
        if (TextUtils.isEmpty(url)) {
            LOG.e(TAG, "url is empty.");
            return;
        }
        LOG.d(TAG, "url : " + url);

        mWebView.loadUrl(url);
    }

}
