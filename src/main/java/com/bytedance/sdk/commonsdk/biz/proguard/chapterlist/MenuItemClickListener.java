/*
 * Turns a tap on a chapter list row into a chapter selection. With no network it shows an error
 * and returns, leaving the menu open. Otherwise it reports the chapter to the callback, if one is
 * set, and dismisses the menu.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.ReaderMenuCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;

/**
 * 默认菜单项点击监听器
 * 处理默认菜单项的点击事件
 */
public class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final NADefaultMenuView menuView;

    public MenuItemClickListener(NADefaultMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ImageUtils2.isNetworkAvailable(NADefaultMenuView.getMenuContext(menuView))) {
            ReaderHelper.showNetworkError(NADefaultMenuView.getMenuContext(menuView));
            return;
        }
        
        if (menuView.chapterCallback != null) {
            if (NADefaultMenuView.isAscendingOrder(menuView)) {
                ((ReaderMenuCallback) menuView.chapterCallback).onChapterSelected(position);
            } else {
                // 倒序显示时换算回实际章节位置
                NADefaultMenuView.ChapterCallback callback = menuView.chapterCallback;
                // A reversed list maps back by mirroring the row: with 10 chapters, row 0 becomes
                // chapter 9 and row 9 becomes chapter 0.
                int adjustedPosition = NADefaultMenuView.getChapterCount(menuView) - 1 - position;
                ((ReaderMenuCallback) callback).onChapterSelected(adjustedPosition);
            }
        }
        // This runs even when no callback is set, so the menu still closes.
        menuView.dismissMenu();
    }
}
