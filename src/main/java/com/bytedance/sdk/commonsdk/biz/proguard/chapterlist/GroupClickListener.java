/*
 * Handles a tap on a group header. If the adapter has a listener, a group with no children is
 * passed to the listener's onGroupClicked. The host activity's current title, if non-empty,
 * becomes the adapter's selected title. The group is then toggled open or closed whether or not a
 * listener exists.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView$3;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterGroup;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.MenuCallback;

/**
 * 分组点击监听器
 * 处理分组项的点击事件
 */
public class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final ChapterListAdapter2 adapter;

    public GroupClickListener(ChapterListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        ReaderMarker tmpListener = ChapterListAdapter2.getListener(adapter);
        if (tmpListener != null) {
            // Groups that have children are not forwarded; only a zero or negative child count
            // reaches onGroupClicked.
            if (ChapterListAdapter2.childCountOf(adapter, groupPosition) <= 0) {
                ChapterGroup tmpGroup = adapter.getGroup(groupPosition);
                
                if (tmpGroup != null) {
                    ((NADefaultMenuView$3)ChapterListAdapter2.getListener(adapter)).onGroupClicked(tmpGroup);
                }
            }
            String tmpChapterTitle = null;
            // As on the child path, the listener is cast to NADefaultMenuView$3, so another
            // implementation would throw ClassCastException.
            NADefaultMenuView.MenuHost menuCallback = ((NADefaultMenuView$3)ChapterListAdapter2.getListener(adapter)).this$0.menuHost;
            
            if (menuCallback != null) {
                String activityTitle = LiteReaderActivity.getCurrentTitle(((MenuCallback) menuCallback).activity);
                if (!TextUtils.isEmpty(activityTitle)) {
                    tmpChapterTitle = activityTitle;
                }
            }
            // A null or empty activity title leaves the previously selected title unchanged.
            if (!TextUtils.isEmpty(tmpChapterTitle)) {
                ChapterListAdapter2.setSelectedTitle(adapter, tmpChapterTitle);
            }
        }
        ChapterListAdapter2.toggleGroup(adapter, parent, view, groupPosition, id);
        // Returning true makes ExpandableListView skip its own expand or collapse, so the group
        // changes only through toggleGroup above.
        return true;
    }
}
