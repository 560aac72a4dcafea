/*
 * Handler that, on message 1, tells the reader view registered for the toast's reader key that the
 * toast timed out.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.os.Handler;
import android.os.Message;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.ToastRequest;

import java.lang.ref.WeakReference;

public class LoadingToastHandler extends Handler {
    /**
     * Held weakly so a pending message does not keep the toast alive; once the toast is collected,
     * messages are ignored.
     */
    public WeakReference<LoadingToast> viewRef;

    public LoadingToastHandler(LoadingToast mCacheProgressToastPart) {
        viewRef = new WeakReference<>(mCacheProgressToastPart);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (viewRef != null) {
            LoadingToast toast = viewRef.get();
            if (toast != null && msg.what == 1) {
                    // Drops any other queued timeout messages on the toast's handler before
                    // reporting.
                    toast.handler.removeMessages(1);
                    ToastRequest toastRequest = toast.callback;
                    if (toastRequest != null && LiteReaderView.getByReaderKey(toastRequest.config.readerKey) != null) {
                        LiteReaderView.getByReaderKey(toastRequest.config.readerKey).onToastTimeout();
                    }
            }
        }
    }
}
