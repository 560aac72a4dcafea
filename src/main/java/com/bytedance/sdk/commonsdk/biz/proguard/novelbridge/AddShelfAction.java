/*
 * When run as a task, shows a toast saying the purchase succeeded and the book joined the shelf,
 * sets the toast's jump to a ParentAwareCallback that reads owner back from this object, and posts
 * an SdkComponentStub event.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelbridge;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponentStub;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskWrapper;
import com.example.novelaarmerge.R;

import novel.sdk.core.ui.widget.toast.DebugLogger;

public class AddShelfAction extends TaskFactory {
    public final ChapterInfo owner;

    public AddShelfAction(ChapterInfo owner) {
        this.owner = owner;
    }

    @Override
    public TaskWrapper wrap(TaskWrapper task) {
        DebugLogger toast = DebugLogger.makeToast(AppHelper.getAppContext(), this.owner.getContext().getResources().getString(R.string.novel_buy_successed_add_to_shelf)).setDuration(3);
        // Set before show() so the callback is already in place once the toast is visible.
        toast.action = new ParentAwareCallback(this);
        toast.show();
        NovelUtils.postEvent(new SdkComponentStub());
        return null;
    }
}
