/*
 * Click listener bound to one tag view: it keeps the flow layout and that tag's model, and on
 * click passes the layout, the clicked view and the model to the layout's static tag-click
 * handler.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelfgroup;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelGroupFlowLayout;

import novel.shelf.group.flow.tag.model.ShelfGroupModel;

public class ShelfGroupTagClickListener implements View.OnClickListener {

    public final NovelGroupFlowLayout mFlowLayout;
    public final ShelfGroupModel item;

    public ShelfGroupTagClickListener(NovelGroupFlowLayout novelGroupFlowLayout, ShelfGroupModel shelfGroupModel) {
        mFlowLayout = novelGroupFlowLayout;
        item = shelfGroupModel;
    }

    @Override
    public void onClick(View view) {
        NovelGroupFlowLayout.onTagClicked(mFlowLayout, view, item);
    }
}
