/*
 * Click handler bound to one tag view that passes the clicked view and its tag data to the flow
 * layout's tag click handling.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelGroupFlowLayout;

import novel.data.NovelTabData;

public class GroupTagClickListener implements View.OnClickListener {

    public final NovelGroupFlowLayout layout;
    /**
     * The tag data is fixed at creation, so each tag view needs its own listener.
     */
    public final NovelTabData tag;

    public GroupTagClickListener(NovelGroupFlowLayout layout, NovelTabData tag) {
        this.layout = layout;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        NovelGroupFlowLayout.handleTagClick(layout, view, tag);
    }
}
