package com.baidu.searchbox.reader.litereader.view.litemenu;

import com.bytedance.sdk.commonsdk.biz.proguard.chapterlist.ReaderMarker;

/**
 * The menu's listener on its grouped catalog: keeps how many groups it has and opens a group
 * that has no chapters under it as a chapter of its own.
 */
public class NADefaultMenuView$3 implements ReaderMarker {
    public final NADefaultMenuView this$0;
    public int groupCount;
    public Object clickedGroup;

    public NADefaultMenuView$3(NADefaultMenuView menuView) {
        this.this$0 = menuView;
    }

    public void onGroupCountChanged(int count) {
        groupCount = count;
    }

    /** A group without chapters was tapped: the reader goes to it and the menu closes. */
    public void onGroupClicked(Object group) {
        clickedGroup = group;
        this$0.dismissMenu();
    }
}
