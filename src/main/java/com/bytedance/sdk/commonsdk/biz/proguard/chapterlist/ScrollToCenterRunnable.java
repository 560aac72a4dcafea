/*
 * When run, compares the menu's current index with half the item container's child count, and
 * scrolls to position 0 only when the index falls in the first half.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

/**
 * 进度标签滚动Runnable
 */
public class ScrollToCenterRunnable implements Runnable {
    public final NADefaultMenuView menuView;
    
    public ScrollToCenterRunnable(NADefaultMenuView menuView) {
        this.menuView = menuView;
    }
    
    @Override
    public void run() {
        // 获取标签项数量
        int itemCount = NADefaultMenuView.getItemContainer(menuView).getChildCount();
        
        // Integer division rounds down: with 7 items the cut-off is 3, so index 2 scrolls to the
        // start and index 3 does not.
        if (NADefaultMenuView.getCurrentIndex(menuView) < itemCount / 2) {
            // 当前索引小于总数的一半时，滚动到开始位置
            NADefaultMenuView.scrollToPosition(menuView, 0);
        } else {
            // 仅读取当前索引和列表大小，不做滚动
            NADefaultMenuView.getCurrentIndex(menuView);
            NADefaultMenuView.getItemList(menuView).size();
            if (!NADefaultMenuView.isAscendingOrder(menuView)) {
                NADefaultMenuView.getItemList(menuView).size();
                NADefaultMenuView.getCurrentIndex(menuView);
            }
        }
    }
}
