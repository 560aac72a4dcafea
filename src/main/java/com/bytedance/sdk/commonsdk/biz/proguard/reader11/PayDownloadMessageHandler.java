/*
 * Turns a payment-download reply into a message for the activity's handler. Success sends what 4
 * with the TimeWindow as obj, and failure sends what 2 with no obj, so the handler tells the
 * outcomes apart by what.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.os.Message;

import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.TimeWindow;

public class PayDownloadMessageHandler implements ResultCallback{

    public final PayDownloadCoreStoryActivity activity;

    public PayDownloadMessageHandler(PayDownloadCoreStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        TimeWindow data = (TimeWindow) response;
        // Message.obtain takes a message from the shared pool instead of allocating a new one each
        // time.
        Message msg = Message.obtain();
        msg.what = 4;
        msg.obj = data;
        PayDownloadCoreStoryActivity.getHandler(activity).sendMessage(msg);
    }

    @Override
    public void onFail() {
        Message msg = Message.obtain();
        msg.what = 2;
        PayDownloadCoreStoryActivity.getHandler(activity).sendMessage(msg);
    }

}
