/*
 * Implements ReportListener as a stateless pass-through. Each override forwards its arguments
 * unchanged to one static SchemeUtils helper and returns that helper's value where the interface
 * expects one, so every effect lives in SchemeUtils.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge;

import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.commonsdk.biz.proguard.browserapi.ReportListener;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UriRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme2.SchemeUtils;

import java.util.HashMap;

public class JsIntentHandler implements ReportListener {
    /**
     * The listener method names differ from the helpers they call, for example reportEvent
     * forwards to putStyleExtras, so read the helper to learn the actual effect on the intent.
     */
    @Override
    public void reportEvent(HashMap<String, String> params, Intent openIntent) {
        SchemeUtils.putStyleExtras(params, openIntent);
    }

    @Override
    public void reportClick(HashMap<String, String> params, Intent openIntent) {
        SchemeUtils.putNextScheme(params, openIntent);
    }

    @Override
    public void reportLaunch(Context context, String json, Intent intent) {
        SchemeUtils.startSchemeIntent(context, json, intent);
    }

    @Override
    public String buildCallbackUrl(UriRequest uriRequest, HashMap<String, String> params) {
        return SchemeUtils.resolveStay(uriRequest, params);
    }

    /**
     * The yes-or-no answer comes directly from openSeniorScheme; nothing here checks the context
     * or request first.
     */
    @Override
    public boolean shouldHandle(Context context, UriRequest uriRequest) {
        return SchemeUtils.openSeniorScheme(context, uriRequest);
    }

    @Override
    public void reportDetail(HashMap<String, String> params, Intent openIntent) {
        SchemeUtils.putAllExtras(params, openIntent);
    }
}
