/*
 * Relays a task result to the owner's preview callback. A finished call or a null result signals
 * completion. A non-null result reports the task id as progress and then drops the stored download
 * state for the checked book's gid.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.NovelBuyInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.TaskBase;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;

public class ShelfResultCallback implements ResultCallback{

    public ShelfResultCallback(PurchaseDialogHost owner, NovelBuyInfo checkTask) {
        this.owner = owner;
        this.checkTask = checkTask;
    }

    @Override
    public void onFinished() {
        // Every use of the preview callback checks it for null, so an unset callback is simply
        // skipped.
        if (owner.previewCallback != null) {
            owner.previewCallback.onComplete();
        }
    }

    @Override
    public void onResult(Object object) {
        TaskBase task = (TaskBase)object;
        if (task == null) {
            if (owner.previewCallback != null) {
                owner.previewCallback.onComplete();
            }
        } else {
            try {
                if (owner.previewCallback != null) {
                    // A task id of "15" reports progress 15. A non-numeric id such as "abc" prints
                    // the stack trace instead, and the gid cleanup still runs.
                    owner.previewCallback.onProgress(Integer.valueOf(task.taskId).intValue());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // A null or empty gid skips the cleanup.
            if (!TextUtils.isEmpty(checkTask.gid)) {
                if (NovelDownloadDataManager.getBookState(checkTask.gid) != null) {
                    NovelDownloadDataManager.removeBookState(checkTask.gid);
                }
            }
        }
    }

    public final PurchaseDialogHost owner;

    public final NovelBuyInfo checkTask;
}
