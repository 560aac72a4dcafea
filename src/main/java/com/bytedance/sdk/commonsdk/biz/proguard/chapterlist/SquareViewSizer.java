/*
 * Sizes the menu's icon view as a square whose side equals the anchor view's current height, and
 * does nothing when there is no icon view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

/**
 * 正方形视图大小设置器
 * 用于设置视图为正方形的Runnable
 */
public class SquareViewSizer implements Runnable {
    public final NADefaultMenuView menuView;
    
    public SquareViewSizer(NADefaultMenuView menuView) {
        this.menuView = menuView;
    }
    
    @Override
    public void run() {
        // 获取视图的高度作为正方形的边长
        int size = NADefaultMenuView.getAnchorView(menuView).getHeight();
        
        // 设置图标视图为正方形
        if (NADefaultMenuView.getIconView(menuView) != null) {
            // Setting both min and max on each axis pins the size, e.g. a 48px anchor gives a
            // 48x48 icon; before layout the height reads 0.
            NADefaultMenuView.getIconView(menuView).setMaxWidth(size);
            NADefaultMenuView.getIconView(menuView).setMinimumWidth(size);
            NADefaultMenuView.getIconView(menuView).setMaxHeight(size);
            NADefaultMenuView.getIconView(menuView).setMinimumHeight(size);
            
            // 重绘
            NADefaultMenuView.getIconView(menuView).invalidate();
        }
    }
}
