package com.baidu.searchbox.novel.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.HostActivity;

import java.nio.charset.StandardCharsets;

/**
 * Light browser page: shows the web page an intent names. "bdsb_light_start_url" is opened as is;
 * otherwise "key_request_url" is opened with "key_request_method" ("post" sends
 * "key_request_postdata" as the body, anything else is a GET). "key_novel_title" titles the page.
 * The page is shown in the light browser's web view, which carries the app's JS bridges.
 */
public class NovelLightBrowserActivity extends HostActivity {
    public static final String EXTRA_START_URL = "bdsb_light_start_url";
    public static final String EXTRA_REQUEST_URL = "key_request_url";
    public static final String EXTRA_REQUEST_METHOD = "key_request_method";
    public static final String EXTRA_REQUEST_POSTDATA = "key_request_postdata";
    public static final String EXTRA_TITLE = "key_novel_title";

    public WebView webView;
    /** The url last loaded from an intent; null when the intent named none. */
    public String startUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new LightBrowserWebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        loadFromIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        loadFromIntent(intent);
    }

    /** Returns false when the intent names no url, leaving the page as it was. */
    public boolean loadFromIntent(Intent intent) {
        if (intent == null || webView == null) {
            return false;
        }
        String title = intent.getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        String url = intent.getStringExtra(EXTRA_START_URL);
        if (!TextUtils.isEmpty(url)) {
            startUrl = url;
            webView.loadUrl(url);
            return true;
        }
        url = intent.getStringExtra(EXTRA_REQUEST_URL);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        startUrl = url;
        String postData = intent.getStringExtra(EXTRA_REQUEST_POSTDATA);
        if ("post".equalsIgnoreCase(intent.getStringExtra(EXTRA_REQUEST_METHOD))) {
            webView.postUrl(url, postData == null ? new byte[0] : postData.getBytes(StandardCharsets.UTF_8));
        } else {
            webView.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
