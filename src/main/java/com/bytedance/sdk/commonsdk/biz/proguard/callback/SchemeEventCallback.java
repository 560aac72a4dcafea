package com.bytedance.sdk.commonsdk.biz.proguard.callback;

import android.content.Context;

/**
 * What the scheme layer does when a link can't be handled, and where it reports its events.
 */
public interface SchemeEventCallback {
    void showUnsupportedDialog(Context context);

    void reportEvent(String eventId, String content);
}
