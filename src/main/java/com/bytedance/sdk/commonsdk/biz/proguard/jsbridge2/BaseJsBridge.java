/*
 * Shared state for JS bridges that turn page requests into scheme dispatches: the context or a
 * weakly held Activity, the BrowserTab dispatcher, the DispatchCallback that receives results, and
 * jsBridge, which initJsBridge must set before a subclass reads its key.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge2;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.browsermenu.AdSdkHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.request3.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.request3.RequestProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.request3.RequestWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.BrowserTab;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.DispatchCallback;

import java.lang.ref.WeakReference;

public abstract class BaseJsBridge {
    public static final boolean debug = AdSdkHelper.debugMode;

    public Context context;

    public WeakReference<Activity> activityRef;

    public BrowserTab dispatcher;

    public DispatchCallback callbackHandler;

    public RequestProvider jsBridge;

    public BaseJsBridge(Context context, BrowserTab dispatcher, DispatchCallback callback) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.callbackHandler = callback;
        // Null arguments are rejected only in debug builds; otherwise they are stored as given.
        if (debug && (context == null || dispatcher == null)) {
            throw new IllegalArgumentException("any of context, dispatcher objects can't be null.");
        }
    }

    public Context getContext() {
        // Prefers the live Activity and falls back to context when activityRef is unset or its
        // Activity was collected.
        Activity activity = this.activityRef != null ? this.activityRef.get() : null;
        return activity == null ? this.context : activity;
    }

    public BaseJsBridge initJsBridge(BaseRequest baseRequest) {
        this.jsBridge = new RequestWrapper(baseRequest, "BaseJsBridge");
        // Returns this so creation and initialisation can be chained.
        return this;
    }

    public void setCallbackHandler(DispatchCallback callback) {
        this.callbackHandler = callback;
    }
}
