/*
 * On click, detaches the overlay view from the menu's root container and then dismisses the menu.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

/**
 * 移除视图点击监听器
 * 处理移除视图的点击事件
 */
public class RemoveViewClickListener implements View.OnClickListener {
    public final NADefaultMenuView menuView;

    public RemoveViewClickListener(NADefaultMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View view) {
        // The overlay is removed first, so it is already gone when dismissMenu runs.
        NADefaultMenuView.getRootContainer(menuView).removeView(NADefaultMenuView.getOverlayView(menuView));
        menuView.dismissMenu();
    }
}
