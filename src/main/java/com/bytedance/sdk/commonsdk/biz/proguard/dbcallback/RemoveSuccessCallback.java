/*
 * Callback that holds the shelf group activity. On a successful remove it shows a middle toast
 * with the success message and closes that activity.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import com.bytedance.sdk.commonsdk.biz.proguard.model.NovelShelfGroup;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.database3.DbOperationFactory;
import com.example.novelaarmerge.R;

public class RemoveSuccessCallback {

    public final NovelShelfGroupActivity activity;

    public RemoveSuccessCallback(NovelShelfGroupActivity activity) {
        this.activity = activity;
    }

    /**
     * The message is loaded through the application context and shown before finish is called, so
     * the toast comes first and the screen closes after it.
     */
    public void onRemoveSuccess(DbOperationFactory runnable) {
        com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.showMiddleToast(com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper.getAppContext()
                .getString(R.string.novel_shelf_group_remove_success));
        this.activity.finish();
    }
}
