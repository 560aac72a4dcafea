/*
 * Handles a tap on a chapter row. It records the tapped group and child as the adapter's selection
 * and redraws the list. Then, if the adapter has a listener and the row holds a chapter, it either
 * shows a network error or reports the chapter's index to the chapter callback and closes the
 * menu.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

import android.view.View;
import android.widget.ExpandableListView;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView$3;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.ReaderMenuCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;

/**
 * 子项点击监听器
 * 处理子项点击事件
 */
public class ChildClickListener implements ExpandableListView.OnChildClickListener {
    public final ChapterListAdapter2 adapter;

    public ChildClickListener(ChapterListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        // The selection is stored and the list refreshed before the listener check, so the
        // highlight moves even when no listener is set.
        ChapterListAdapter2.setSelectedGroup(adapter, groupPosition);
        
        ChapterListAdapter2.setSelectedChild(adapter, childPosition);
        
        adapter.notifyDataSetChanged();
        
        if (ChapterListAdapter2.getListener(adapter) != null) {
            ChapterEntry chapterEntry = adapter.getChild(groupPosition, childPosition);
            
            if (chapterEntry != null) {
                ReaderMarker listener = ChapterListAdapter2.getListener(adapter);
                int chapterIndex = ChapterListAdapter2.chapterIndexOf(adapter, chapterEntry);
                // The listener must be a NADefaultMenuView$3; any other ReaderMarker
                // implementation throws ClassCastException here.
                NADefaultMenuView$3 menuListener = (NADefaultMenuView$3) listener;
                // Without network the menu stays open and no chapter is reported.
                if (!ImageUtils2.isNetworkAvailable(NADefaultMenuView.getMenuContext(menuListener.this$0))) {
                    ReaderHelper.showNetworkError(NADefaultMenuView.getMenuContext(menuListener.this$0));
                } else {
                    NADefaultMenuView.ChapterCallback callback = menuListener.this$0.chapterCallback;
                    if (callback != null) {
                        ((ReaderMenuCallback) callback).onChapterSelected(chapterIndex);
                    }
                    menuListener.this$0.dismissMenu();
                }
            }
        }
        // Returning false reports the click to the ExpandableListView as unhandled.
        return false;
    }
}
