package com.bytedance.sdk.commonsdk.biz.proguard.scheme;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.SchemeNotSupportDialogActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.SchemeEventCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.event.EventSender;
import com.bytedance.sdk.commonsdk.biz.proguard.launcher.IntentLauncher;

/**
 * Shows the unsupported dialog and forwards events to the novel statistics listener.
 */
public class UnsupportedSchemeCallback implements SchemeEventCallback {

    @Override
    public void showUnsupportedDialog(Context context) {
        IntentLauncher.launch(context, new Intent(context, SchemeNotSupportDialogActivity
                .class), false);
    }

    @Override
    public void reportEvent(String eventId, String content) {
        // Without a statistics listener the event is dropped without notice.
        EventSender sender = NovelUtils.getEventSender();
        if (sender != null && sender.getCallback() != null) {
            sender.getCallback().onEvent(eventId, content);
        }
    }
}
