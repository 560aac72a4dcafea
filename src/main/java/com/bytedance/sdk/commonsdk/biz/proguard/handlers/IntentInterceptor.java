/*
 * Default intent hook: it adds no extras, claims no intents, and lets every intent be dispatched.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.handlers;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

public class IntentInterceptor {
    public void fillExtras(Map<String, String> hashMap) {
    }

    public boolean canHandle(Intent intent) {
        return false;
    }

    public boolean canDispatch(Context context, Intent intent) {
        return true;
    }
}
