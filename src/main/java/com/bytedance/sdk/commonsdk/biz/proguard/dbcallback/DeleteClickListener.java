package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class DeleteClickListener implements View.OnClickListener {

    public final NovelShelfGroupEditActivity activity;

    public DeleteClickListener(NovelShelfGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the values 1 and 2 trigger the report. The call below runs whatever the value.
        if (NovelShelfGroupEditActivity.QiQƭQiQЃƭ(this.activity) == 1
                || NovelShelfGroupEditActivity.QiQƭQiQЃƭ(this.activity) == 2) {
            com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfHelper.reportEditAction();
        }
        NovelShelfGroupEditActivity.t0Walƶt0Walກƶ(this.activity);
    }
}
