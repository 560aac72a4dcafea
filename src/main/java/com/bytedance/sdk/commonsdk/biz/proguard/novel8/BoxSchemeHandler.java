/*
 * Routes URL strings for the novel module either to an in-app scheme handler or to an activity
 * launcher, and gives empty or default answers for the other NovelMarker callbacks. handleUrl
 * trims the URL and sends swan links straight to ActivityStack.openLink. Links that start with the
 * scheme go through a BrowserTab check and then NetworkUtils2.openUri. Anything else that
 * ActivityLauncher can launch is handed to it. The isUsingSWan flag only chooses the source label,
 * "inside" or "outside", that travels with the request. The class keeps no instance state, and
 * debugEnabled only controls logging.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel8;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.intent.ActivityLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.marker3.ReadyListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelMarker;
import com.bytedance.sdk.commonsdk.biz.proguard.request3.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.BrowserTab;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.Constants;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UriRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeConstants;
import com.bytedance.sdk.commonsdk.biz.proguard.startup.AppInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.config.WebViewConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

import org.json.JSONObject;

public class BoxSchemeHandler implements NovelMarker {
    /**
     * True only in debug builds, because the `true &` leaves the build flag's value as it is.
     */
    public static final boolean debugEnabled = (true & AppInitializer.debugBuild);

    public void onCreate() {

    }

    /**
     * Returns true only when a branch reports that it opened the link. A null or empty URL returns
     * false and logs an error only in debug builds.
     */
    public boolean handleUrl(Context context, String url, boolean isUsingSWan) {
        // The source label passed to UriRequest and openUri: "outside" by default, "inside" when
        // isUsingSWan is true.
        String str = "outside";
        if (isUsingSWan) {
            str = "inside";
        }
        if (TextUtils.isEmpty(url)) {
            if (!debugEnabled) {
                return false;
            }
            Log.e("NovelContext", "Scheme / Command is empty");
            return false;
        }
        // The trimmed copy is used only for the swan test, and openLink below still receives the
        // untrimmed url.
        String url2 = url.trim();
        // A contains check, so the swan marker may appear anywhere in the trimmed URL. Such URLs
        // always return true: the mini-app host is an outside app, which gets the link.
        if (url2.contains(SchemeConstants.SCHEME + "://swan/")) {
            ActivityStack.openLink(context, url);
            return true;
        }

        // The prefix test uses a trimmed copy and checks only the scheme text, not "://".
        // Uri.parse and the later calls still get the untrimmed url.
        if (url.trim().startsWith(SchemeConstants.SCHEME)) {
            Uri parse = Uri.parse(url);
            // Fallback context is only used for matching the request.
            Context requestContext = context;
            if (requestContext == null) {
                requestContext = AppContext.getContext();
            }
            if (requestContext == null) {
                requestContext = Constants.APP_CONTEXT;
            }
            BrowserTab browserTab = new BrowserTab();
            // The request carries the parsed URI and the source label, and it is flagged handled
            // before BrowserTab inspects it.
            UriRequest uriRequest = new UriRequest(parse, str);
            uriRequest.setHandled(true);
            // When BrowserTab accepts, the result comes from openUri with the caller's own
            // context, which may be null here. When it declines, control falls through to the
            // launcher check below.
            if (browserTab.handleRequest(requestContext, uriRequest, null)) {
                return NetworkUtils2.openUri(context, parse, str);
            }
        }
        // Fallback for URLs caught by neither branch, for example an http link. It launches only
        // if canLaunch agrees, and otherwise handleUrl returns false.
        if (ActivityLauncher.canLaunch(context, url)) {
            return ActivityLauncher.launch(context, url, null);
        }
        return false;
    }

    public void onActivityStart(Activity activity) {

    }

    public void onActivityPause(Activity activity) {

    }

    public void onResume() {

    }

    public boolean isEnabled() {
        return true;
    }

    public void onWebViewAttached(LightBrowserWebView webView) {

    }

    /**
     * Builds a new empty object on every call, so keys a caller adds never reach other callers.
     */
    public JSONObject createExtraParams() {
        return new JSONObject();
    }

    public void handleJsMessage(String message, JSONObject response) {

    }

    /**
     * Returns JavaScript that builds share options from window.BoxShareData. If that is missing or
     * has no options object, it uses the page URL, the title, the first non-empty description meta
     * tag and the first image wider and taller than 299 pixels. It then calls
     * Bdbox_android_utils.callShare directly, or through a window.prompt message prefixed
     * "BdboxApp:". If document.URL is empty, the script stops without sharing.
     */
    public String getBoxShareScript() {
        return "var BoxApi=function(){ return{ shareClick:function(){ var c={options:{}, successcallback:\"\",errorcallback:\"\" }, a=window.BoxShareData; if(\"undefined\"===typeof a||\"object\"!==typeof a.options) { a = new Object(); if (!a.hasOwnProperty(\"options\")){a[\"options\"] = new Object(); } if (!a.options.hasOwnProperty(\"mediaType\")) { a.options[\"mediaType\"] = \"all\"; } if (!a.options.hasOwnProperty(\"linkUrl\")) { var _webUrl = document.URL; if(!_webUrl){return null;} a.options[\"linkUrl\"] = _webUrl; } if (!a.options.hasOwnProperty(\"title\")){a.options[\"title\"] = document.title;} if (!a.options.hasOwnProperty(\"content\")) { var _boxShareContentArray = document.querySelectorAll('meta[name=\"description\"]'); if (_boxShareContentArray) { for (var i = 0; i < _boxShareContentArray.length; i++) { var _tmpContent = _boxShareContentArray[i].content; if (_tmpContent && _tmpContent.length > 0) { a.options[\"content\"] = _tmpContent; break;}}}} if (!a.options.hasOwnProperty(\"iconUrl\")) { var _boxShareImgArray = document.querySelectorAll('img'); if (_boxShareImgArray) { for (var i = 0; i < _boxShareImgArray.length; i++) { var _tmpImg = _boxShareImgArray[i]; if (_tmpImg.naturalWidth > 299 && _tmpImg.naturalHeight > 299) { a.options[\"iconUrl\"] = _tmpImg.src; break;}}}} if (!a.hasOwnProperty(\"successcallback\")) { a[\"successcallback\"] = \"\"; } if (!a.hasOwnProperty(\"errorcallback\")) { a[\"errorcallback\"] = \"\"; } if(typeof(window.Bdbox_android_utils)!='undefined'){ Bdbox_android_utils.callShare(JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback) } else { window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',args:[JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback]})) } } else { for(var b in c) a.hasOwnProperty(b)||(a[b]=c[b]); if(typeof(window.Bdbox_android_utils)!='undefined'){ Bdbox_android_utils.callShare(JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback) } else { window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',args:[JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback]}))}}}}}(); BoxApi.shareClick();";
    }

    public void onWebViewEvent(LightBrowserWebView webView, BaseRequest request, int event) {

    }

    public void onWebViewLoad(LightBrowserWebView webView, BaseRequest request, ReadyListener listener) {

    }

    public void onRecordInserted(Context context, ContentValues values, String tableName, String dataURL, String mimeType, String displayName, String title, long id) {

    }

    /**
     * Supplies no database helper: the result is always null.
     */
    public SQLiteOpenHelper createDbHelper(Context context) {
        return null;
    }

    /**
     * Forwards the whole JSON object to launchWithExtras, with null for both extra arguments and
     * false for the flag.
     */
    public void openExternal(Context context, JSONObject jsonObject) {
        ActivityLauncher.launchWithExtras(context, jsonObject, null, null, false);
    }

    /**
     * Unlike handleUrl, this skips the empty check and the swan and scheme branches and passes the
     * string straight to ActivityLauncher.launch.
     */
    public boolean dispatchScheme(Context context, String str) {
        return ActivityLauncher.launch(context, str, null);
    }

    public void onIntentResult(Intent intent, String str) {

    }

    /**
     * Supplies no WebView configuration for either mode: the result is always null.
     */
    public WebViewConfig createWebViewConfig(boolean isDarkMode, boolean forceAndroid) {
        return null;
    }
}
