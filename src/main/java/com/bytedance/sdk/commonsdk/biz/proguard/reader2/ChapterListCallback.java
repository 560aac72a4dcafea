/*
 * Listener that, when the menu view reports loaded catalog titles, hands them to the activity held
 * by the enclosing LiteReaderActivity$2. It then normalizes the same list unless a flag on the
 * activity's CPKKuƟCPKKuੰƟ object is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity$2;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.BookDataUtils;

import java.util.List;

public class ChapterListCallback implements NADefaultMenuView.TitlesListener {
    public final LiteReaderActivity$2 outer;

    public ChapterListCallback(LiteReaderActivity$2 activity2) {
        this.outer = activity2;
    }

    @Override // com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView.TitlesListener
    public void onTitlesAdded(List<String> titleList) {
        LiteReaderActivity.onCatalogTitlesLoaded(this.outer.this$0, titleList);
        // The activity receives the list first; normalizeChapterTitles runs afterwards and only
        // when the s field is false.
        if (!LiteReaderActivity.CPKKuƟCPKKuੰƟ(this.outer.this$0).s) {
            BookDataUtils.normalizeChapterTitles(titleList);
        }
    }
}
