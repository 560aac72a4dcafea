/*
 * Refreshes the reader's page adapter and layout, then asks the reader helper for the page item
 * just after the first visible row of the page list.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.ui.android.view.ShiftPageListView;

public class PageProgressTask implements Runnable {
    public final FBReader reader;

    public PageProgressTask(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        if (FBReader.getContextHolder(reader) != null) {
            FBReader.getContextHolder(reader).refreshAdapter();
            FBReader.getContextHolder(reader).refreshLayout();

            AppContextHolder contextHolder = FBReader.getContextHolder(reader);
            // 获取当前页
            ShiftPageListView listView = contextHolder.listView;
            // Skipped when the list or the helper is missing or the position is negative; with row
            // 3 first visible, item 4 is requested.
            if (listView != null && contextHolder.readerHelper != null && listView.getFirstVisiblePosition() >= 0) {
                contextHolder.readerHelper.getPageItem(contextHolder.listView.getFirstVisiblePosition() + 1);
            }
        }
    }
}
