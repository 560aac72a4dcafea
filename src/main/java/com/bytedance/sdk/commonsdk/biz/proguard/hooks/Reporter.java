/*
 * Hook contract for click, detail, event and launch reports built from maps and intents, plus
 * request keys and a report check. DEFAULT is NoOpReporter, the fallback ReporterHolder returns
 * when no reporter is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.hooks;

import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UriRequest;

import java.util.HashMap;

public interface Reporter {

    public static final Reporter DEFAULT = new NoOpReporter();

    String buildKey(UriRequest request, HashMap<String, String> hashMap);

    void reportClick(HashMap<String, String> map, Intent intent);

    void reportDetail(HashMap<String, String> map, Intent intent);

    void reportEvent(HashMap<String, String> map, Intent intent);

    void reportLaunch(Context context, String str, Intent intent);

    boolean shouldReport(Context context, UriRequest uriRequest);
}
