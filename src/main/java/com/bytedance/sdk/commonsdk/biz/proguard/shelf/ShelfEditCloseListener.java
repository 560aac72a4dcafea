/*
 * Closes the shelf edit screen when the attached view is clicked, by calling finish on the
 * activity given at construction.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

public class ShelfEditCloseListener implements View.OnClickListener {

    public final NovelShelfEditActivity activity;

    public ShelfEditCloseListener(NovelShelfEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
