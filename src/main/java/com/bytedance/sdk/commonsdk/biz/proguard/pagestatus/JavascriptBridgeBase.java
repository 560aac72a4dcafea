/*
 * Base for JavaScript bridges bound to a web view held inside a SailorWebViewWrapper. Scripts
 * reach the page in two ways. runJavascript evaluates a script at once. callJsFunction and
 * sendResult queue a CallJsFunctionTask on the view instead. The view reference is shared state:
 * it is set by the constructor or setWebView, and every call quietly does nothing while it is
 * null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pagestatus;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.browser.sailor.BdSailorWebView;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.jsbridge2.BaseJavaScriptInterface;
import com.bytedance.sdk.commonsdk.biz.proguard.jsbridge2.CallJsFunctionTask;
import com.bytedance.sdk.commonsdk.biz.proguard.webview2.SailorWebViewWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import org.json.JSONObject;

public abstract class JavascriptBridgeBase extends BaseJavaScriptInterface implements Marker2 {

    public JavascriptBridgeBase(Context context, SailorWebViewWrapper webViewWrapper) {
        // A null wrapper leaves the bridge without a view rather than failing, so it can be
        // attached later through setWebView.
        super(context, webViewWrapper == null ? null : webViewWrapper.webView);
    }

    public void setWebView(SailorWebViewWrapper webViewWrapper) {
        this.webView = webViewWrapper == null ? null : webViewWrapper.webView;
    }

    @Override
    public void runJavascript(String s) {
        // Skipped when there is no view, the script is null or empty, or the view was destroyed.
        if (this.webView != null && !TextUtils.isEmpty(s) && !this.webView.isDestroyed()) {
            // A bare script such as "foo()" becomes "javascript:foo()"; one that already has the
            // prefix is left as it is.
            if (!s.startsWith("javascript:")) {
                s = TextHelper.concatTwo("javascript:", s);
            }
            if (ConfigStore.loaded) {
                TextHelper.logConcat("share result:", s, "BaseJavaScriptInterface");
            }
            // The null callback means any value the script returns is discarded.
            this.webView.evaluateJavascript(s, null);
        }
    }

    public Context getContext() {
        return this.context;
    }

    public Object getExtra() {
        return null;
    }

    @Override
    public void sendResult(JSONObject jSONObject, String s) {
        // Nothing is sent when the JSON is null or the function name is empty; otherwise the
        // object's string form becomes the argument passed to that function.
        if (jSONObject != null && !TextUtils.isEmpty(s)) {
            callJsFunction(s, jSONObject.toString());
        }
    }

    @Override
    public void callJsFunction(String funcname, String para) {
        WebView webView = this.webView;
        if (webView != null) {
            // Posting defers the call to the view's message queue, so it runs later on the view's
            // thread instead of inside this call.
            webView.post(new CallJsFunctionTask(this, funcname, para));
        }
    }

    public SailorWebViewWrapper getWrappedView() {
        BdSailorWebView bdSailorWebView = this.webView;
        // Each call builds a fresh wrapper around the same view, so callers should not compare
        // results by identity.
        return bdSailorWebView == null ? null : new SailorWebViewWrapper(bdSailorWebView);
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
