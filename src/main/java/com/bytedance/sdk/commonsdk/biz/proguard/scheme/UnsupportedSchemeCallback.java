package com.bytedance.sdk.commonsdk.biz.proguard.scheme;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.SchemeNotSupportDialogActivity;
import com.baidu.ubc.UBCManager;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.SchemeEventCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.launcher.ActivityLauncher;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

/**
 * Shows the unsupported dialog and forwards events to the manager service.
 */
public class UnsupportedSchemeCallback implements SchemeEventCallback {

    @Override
    public void showUnsupportedDialog(Context context) {
        ActivityLauncher.startActivity(context, new Intent(context, SchemeNotSupportDialogActivity
                .class), false);
    }

    @Override
    public void reportEvent(String eventId, String content) {
        // When the service lookup returns null the event is dropped without notice.
        UBCManager ubcManager =
                (UBCManager) ActivityStack.getService(UBCManager.SERVICE_REFERENCE);
        if (ubcManager != null) {
            ubcManager.onEvent(eventId, content);
        }
    }
}
