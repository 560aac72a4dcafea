/*
 * Runs messages on the looper it is built with; for code 0 it fetches the key of the TaskBuilder's
 * provider and calls BrowserTab.flush, and it ignores other codes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.request3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.sdk.commonsdk.biz.proguard.scheme.BrowserTab;

public class MessageHandler extends Handler {
    public MessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The cast sits outside the try, so msg.obj must be a TaskBuilder or the handler
                // throws.
                TaskBuilder wrapper = (TaskBuilder) msg.obj;
                try{
                    String key = wrapper.provider.getKey();
                    BrowserTab.flush();
                } catch (Exception e){

                }

                break;

        }
    }
}
