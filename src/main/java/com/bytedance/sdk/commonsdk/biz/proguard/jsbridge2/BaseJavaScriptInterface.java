/*
 * Base for objects exposed to page JavaScript in a BdSailorWebView. Results travel from sendResult
 * to callJsFunction, which posts a CallJsFunctionTask to the view, and then to runJavascript,
 * which evaluates a javascript: URL. injectJS hands work to InjectScriptTask, which reads an asset
 * script and posts NotifySuccessTask to run it and report success. callbackHandler, built from the
 * light browser's request, carries events such as showSoftInput.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.request3.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.request3.RequestProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.request3.RequestWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.request3.TaskBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import com.hz.lib.xutil.system.KeyboardUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJavaScriptInterface implements Marker2 {
    /**
     * Accepts dotted identifiers only, e.g. 'cb' or 'app.onResult', so callJsFunction refuses text
     * like 'cb()' or 'a;b'.
     */
    private static final Pattern FUNCTION_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");

    public Context context;
    public BdSailorWebView webView;
    /**
     * Stays null unless the constructor finds a light-browser bridge target or
     * createCallbackHandler runs.
     */
    public RequestProvider callbackHandler;

    public BaseJavaScriptInterface(Context context2, BdSailorWebView webView2) {
        this.context = context2;
        this.webView = webView2;
        // The light browser's view names the object the bridges bind to (itself) and the request
        // its page was opened for; the answers go through that request.
        if (webView2 instanceof LightBrowserWebView) {
            Object bridgeMarker = ((LightBrowserWebView) webView2).getBridgeTarget();
            if (bridgeMarker instanceof LightBrowserWebView) {
                createCallbackHandler(((LightBrowserWebView) bridgeMarker).getRequest());
            }
        }
    }

    public void createCallbackHandler(BaseRequest baseRequest) {
        this.callbackHandler = new RequestWrapper(baseRequest, TextHelper.newBuilderOf("").append(getClass().getSimpleName()).toString());
    }

    public void sendResult(JSONObject jSONObject, String prefix) {
        // Both a result and a target function name are needed; otherwise nothing is sent.
        if (!(jSONObject == null || TextUtils.isEmpty(prefix))) {
            callJsFunction(prefix, jSONObject.toString());
        }
    }

    public void callJsFunction(String prefix, String res) {
        WebView view = this.webView;
        // Skips silently when there is no view or the name fails FUNCTION_NAME; View.post moves
        // the call onto the UI thread.
        if (view != null && isFunctionName(prefix)) {
            view.post(new CallJsFunctionTask(this, prefix, res));
        }
    }

    private static boolean isFunctionName(String name) {
        return name != null && FUNCTION_NAME.matcher(name).matches();
    }

    public void runJavascript(String target) {
        // Destroyed views and empty scripts are ignored; e.g. 'cb(1);' becomes
        // 'javascript:cb(1);', while an already prefixed string passes through unchanged.
        if (this.webView != null && !TextUtils.isEmpty(target) && !this.webView.isDestroyed()) {
            if (!target.startsWith("javascript:")) {
                target = TextHelper.concatTwo("javascript:", target);
            }
            if (AppHelper.debugMode) {
                TextHelper.logConcat("share result:", target, "BaseJavaScriptInterface");
            }
            this.webView.evaluateJavascript(target, null);
        }
    }

    @JavascriptInterface
    public void injectJS(String str) {
        // str is kept as the name of the JS function that later receives the success result.
        NovelUtils.postTask(new InjectScriptTask(this, str), "injectJs", 1);
    }

    // Reads an asset and wraps it, base64-encoded, in a javascript: URL that appends it to the page head as a script.
    public final String readAssetScript(Context context2, String prefix) {
        String str = "";
        // Returns the empty string for a missing context, an empty asset name or any IOException;
        // runJavascript then ignores it.
        if (context2 == null || TextUtils.isEmpty(prefix)) {
            return str;
        }
        try {
            InputStream open = context2.getAssets().open(prefix);
            int available = open.available();
            byte[] bArr = new byte[available];
            open.read(bArr);
            open.close();
            // Flag 2 is NO_WRAP, which keeps the encoded text on one line inside the single-quoted
            // JS literal.
            String encodeToString = Base64.encodeToString(bArr, 2);
            // window.atob decodes the text in the page, so the script's own quotes and newlines
            // need no escaping.
            return "javascript:(function() {var parent = document.getElementsByTagName('head').item(0);var script = document.createElement('script');script.type = 'text/javascript';script.innerHTML = window.atob('" + encodeToString + "');parent.appendChild(script)})()";
        } catch (IOException e) {
            e.printStackTrace();
            return str;
        }
    }

    @JavascriptInterface
    public void showSoftInput(String input) {
        // The event is sent through callbackHandler before the input is parsed, so even empty or
        // malformed input sends it.
        TaskBuilder builder = new TaskBuilder(this.callbackHandler);
        builder.label = "showSoftInput";
        builder.send();
        if (!TextUtils.isEmpty(input) && this.context != null) {
            String str = "";
            try {
                str = new JSONObject(input).optString("key");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // E.g. {"key":"0"} force-shows the keyboard, while {"key":"1"} hides it only when
            // context is an Activity; malformed JSON leaves str empty and nothing happens.
            if (TextUtils.equals("0", str)) {
                InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            } else if (TextUtils.equals("1", str) && (this.context instanceof Activity)) {
                KeyboardUtils.hideSoftInput(this.context);
            }
        }
    }
}
