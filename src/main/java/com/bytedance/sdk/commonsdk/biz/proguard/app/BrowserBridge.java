/*
 * Forwards browser events to the marker, which is cast to BoxSchemeHandler and must be one. Every
 * method checks for a null marker first and then does nothing or returns false or null. Page tasks
 * are wrapped in NameWrapper (load) or StringProxy (progress), and page actions in
 * ForwardingCallback; null arguments are passed through as null instead of being wrapped. The web
 * view wrapper is reduced to its inner LightBrowserWebView, or null, before being handed on.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.app;

import android.content.Context;
import android.location.Location;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.novel8.BoxSchemeHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelMarker;
import com.bytedance.sdk.commonsdk.biz.proguard.pagestatus.PageAction;
import com.bytedance.sdk.commonsdk.biz.proguard.title.AbstractBookTitleProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.DeviceInfo2;

import org.json.JSONException;
import org.json.JSONObject;

public final class BrowserBridge implements Marker2 {

    /**
     * May be null; each method guards on it.
     */
    public final NovelMarker marker;

    public BrowserBridge(NovelMarker marker) {
        this.marker = marker;
    }

    /**
     * The light browser view the wrapper holds (its sailor wrapper's web view); null for a null
     * wrapper or another kind of web view.
     */
    private static LightBrowserWebView lightView(NovelLightBrowserWebViewWarpper webView) {
        BdSailorWebView view = webView == null || webView.getSailorWrapper() == null
                ? null : webView.getSailorWrapper().webView;
        // instanceof is false for null, so a missing sailor wrapper or a web view of another type
        // both yield null.
        return view instanceof LightBrowserWebView ? (LightBrowserWebView) view : null;
    }

    /**
     * The handler receives the light view, the task adapted so its title can be read as a key, and
     * a listener that runs the action once the handler calls onReady.
     */
    public void loadPage(NovelLightBrowserWebViewWarpper webView,
                                   AbstractBookTitleProvider task,
                                   PageAction action) {
        if (marker != null) {
            ((BoxSchemeHandler) marker).onWebViewLoad(lightView(webView),
                            task == null ? null : new NameWrapper(BrowserBridge.this, task),
                            action == null ? null : new ForwardingCallback(BrowserBridge.this, action));
        }
    }

    /**
     * Returns the handler's answer on whether it took the URL; false when there is no marker.
     */
    public boolean shouldOverride(Context context, String url) {
        if (marker != null) {
            return ((BoxSchemeHandler) marker).dispatchScheme(context, url);
        }
        return false;
    }

    public boolean onBack() {
        if (marker != null) {
            // Reports the back press as handled only when the marker is enabled.
            return ((BoxSchemeHandler) marker).isEnabled();
        }
        return false;
    }

    public void sendEvent(Context context, JSONObject json) {
        if (marker != null) {
            ((BoxSchemeHandler) marker).openExternal(context, json);
        }
    }

    /**
     * The device's last known location for ad requests (latitude and longitude), or null when
     * there is none or location permission is missing.
     */
    public JSONObject getLocationJson() {
        Location location = DeviceInfo2.getLocation(AppHelper.getAppContext());
        if (location == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("latitude", location.getLatitude());
            json.put("longitude", location.getLongitude());
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    public JSONObject getConfig() {
        if (marker != null) {
            return ((BoxSchemeHandler) marker).createExtraParams();
        }
        return null;
    }

    /**
     * The progress value is passed on unchanged, along with the light view and the task's title
     * adapter.
     */
    public void setProgress(NovelLightBrowserWebViewWarpper webView,
                                   AbstractBookTitleProvider task, int progress) {
        if (marker != null) {
            ((BoxSchemeHandler) marker).onWebViewEvent(lightView(webView),
                    task == null ? null : new StringProxy(BrowserBridge.this, task), progress);
        }
    }

    /**
     * The isNeedWap flag is passed to the handler unchanged; false when there is no marker.
     */
    public boolean handleUrl(Context context, String url, boolean isNeedWap){
        if (marker != null) {
            return ((BoxSchemeHandler) marker).handleUrl(context, url, isNeedWap);
        }
        return false;
    }
}
