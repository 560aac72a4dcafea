/*
 * Forwards a selection from the reader's default menu view to the activity that owns the menu. It
 * then normalizes the chapter titles in the selected list unless the book info opts out.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity$1;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.BookDataUtils;

import java.util.List;

public class MenuSelectionListener implements NADefaultMenuView.OnMenuSelectListener {
    public final LiteReaderActivity$1 menuActivity;

    public MenuSelectionListener(LiteReaderActivity$1 liteReaderActivity$1) {
        this.menuActivity = liteReaderActivity$1;
    }

    @Override
    public void onSelect(List<String> list) {
        LiteReaderActivity.applySelectedMenuItems(menuActivity.this$0, list);
        // Normalization runs after the activity has been handed the list, and only when
        // skipTitleNormalization is false.
        if (!LiteReaderActivity.getBookInfo(menuActivity.this$0).skipTitleNormalization) {
            BookDataUtils.normalizeChapterTitles(list);
        }
    }
}
