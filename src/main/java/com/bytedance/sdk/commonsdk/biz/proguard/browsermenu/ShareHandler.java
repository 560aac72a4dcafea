package com.bytedance.sdk.commonsdk.biz.proguard.browsermenu;

import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.commonsdk.biz.proguard.scheme.DispatchCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UriRequest;

import java.util.HashMap;

public final class ShareHandler {
    /**
     * Single shared instance, handed out by AdSdkHelper.getShareHandler().
     */
    public static final ShareHandler instance = new ShareHandler();

    public void handleIntent(Context context, Intent intent) {
    }

    public void clear() {
    }

    /** Prepares the handler for a new page; it keeps no state (as clear() has none to drop). */
    public void init() {
    }

    public boolean shouldIntercept(Context context, UriRequest request,
                                   DispatchCallback callback, String url,
                                   HashMap<String, String> referer) {
        // Always false, so no request is intercepted here.
        return false;
    }
}
