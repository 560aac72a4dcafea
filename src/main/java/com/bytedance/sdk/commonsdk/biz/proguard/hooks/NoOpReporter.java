/*
 * Reporter that records nothing: every report method is empty, buildKey yields null and
 * shouldReport yields false. It serves as Reporter.DEFAULT.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.hooks;

import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UriRequest;

import java.util.HashMap;

public final class NoOpReporter implements Reporter {

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.hooks.Reporter
    public void reportEvent(HashMap<String, String> accountInfo, Intent intent) {
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.hooks.Reporter
    public void reportClick(HashMap<String, String> ext, Intent intent) {
    }

    /**
     * Launch reports are ignored whatever the eventType.
     */
    @Override // com.bytedance.sdk.commonsdk.biz.proguard.hooks.Reporter
    public void reportLaunch(Context context, String eventType, Intent intent) {
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.hooks.Reporter
    public String buildKey(UriRequest request, HashMap<String, String> accountInfo) {
        // The key is null for any request, so callers that use it as a map key or string must
        // handle null.
        return null;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.hooks.Reporter
    public boolean shouldReport(Context context, UriRequest request) {
        // False for every context and request, so this reporter never asks for a report to be
        // made.
        return false;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.hooks.Reporter
    public void reportDetail(HashMap<String, String> ext, Intent intent) {
    }
}
