/*
 * Both public methods stop the shared static NovelGuideUtils.config timer manager, so that field
 * must be assigned before either is called, or a NullPointerException follows.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide2;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import app.toast.ToastShowTask;

public class GuideDialogHelper {

    public GuideDialogHelper(ToastShowTask toastShowTask) {

    }

    public void reloadConfig() {
        NovelGuideUtils.config.stop();
        ActivityStack.getCurrentActivity();
    }

    public void resetConfig() {
        NovelGuideUtils.config.stop();
    }
}
