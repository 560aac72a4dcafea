/*
 * A Runnable that ends a reading session held by a PiratedNovelBridge and fires the
 * "finish_bdreader" session event. If the bridge still has a current URL, the exit result is sent
 * with that URL, the success flag and the source. The dialog activity is then finished if it is
 * still alive. Otherwise only the bridge state is cleared before the event.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel;

import android.text.TextUtils;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

import java.lang.ref.WeakReference;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class FinishReaderTask implements Runnable {
    public final PiratedNovelBridge reader;
    public final String source;
    public final boolean success;

    @Override // java.lang.Runnable
    public void run() {
        NovelPiratedDialogActivity novelPiratedDialogActivity;
        // activityRef may be null, and get() returns null once the activity is collected; both
        // cases leave the activity null, so finish() is skipped.
        WeakReference<NovelPiratedDialogActivity> weakReference = this.reader.activityRef;
        if (weakReference != null) {
            novelPiratedDialogActivity = weakReference.get();
        } else {
            novelPiratedDialogActivity = null;
        }
        String str = this.reader.getCurrentUrl();
        if (!TextUtils.isEmpty(str)) {
            this.reader.sendExitResult(this.success, str, this.source);
            ReaderSession.of(com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper.getAppContext()).sendEvent("finish_bdreader", null);
            if (novelPiratedDialogActivity != null) {
                novelPiratedDialogActivity.finish();
                return;
            }
            return;
        }
        // With no current URL there is nothing to report, so the bridge is only reset.
        this.reader.clearState();
        ReaderSession.of(com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper.getAppContext()).sendEvent("finish_bdreader", null);
    }

    public FinishReaderTask(PiratedNovelBridge piratedNovelBridge, boolean z, String str) {
        this.reader = piratedNovelBridge;
        this.success = z;
        this.source = str;
    }
}
