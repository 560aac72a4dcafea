/*
 * Expands one group of the adapter's list view, then selects the flat list position groupPosition
 * + offset; the group is expanded first so that its child rows exist when one is selected.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

/**
 * 展开组并定位到指定位置的任务
 */
public class ExpandAndSelectTask implements Runnable {
    public final ChapterListAdapter2 adapter;
    public final int groupPosition;
    /**
     * This is added to groupPosition as a flat position, e.g. group 2 with offset 3 selects row 5.
     */
    public final int offset;

    public ExpandAndSelectTask(ChapterListAdapter2 adapter, int groupPosition, int offset) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.offset = offset;
    }

    @Override
    public void run() {
        // 展开组
        ChapterListAdapter2.getListView(adapter).expandGroup(groupPosition);
        
        // 选中 groupPosition + offset 处的项
        ChapterListAdapter2.getListView(adapter).setSelection(groupPosition + offset);
    }
}
