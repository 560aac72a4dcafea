/*
 * Dialog button listener that forwards every click, whatever the button index, to the confirm
 * handler of the edit activity captured at construction.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

public class ShelfEditClickListener implements DialogInterface.OnClickListener {
    public final NovelShelfEditActivity activity;

    public ShelfEditClickListener(NovelShelfEditActivity novelShelfEditActivity) {
        this.activity = novelShelfEditActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        NovelShelfEditActivity.onConfirmDialogClick(this.activity);
    }
}
