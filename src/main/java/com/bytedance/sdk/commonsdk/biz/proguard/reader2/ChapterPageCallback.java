/*
 * Reacts to any page change by calling LiteReaderActivity.gotoPage with outer.this$0 and the page
 * index fixed when the listener was built. Errors are ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity$2;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ChapterPageCallback implements LiteReaderView.PageChangeListener {
    public final LiteReaderActivity$2 outer;
    public final int pageIndex;

    public ChapterPageCallback(LiteReaderActivity$2 liteReaderActivity$2, int i) {
        this.outer = liteReaderActivity$2;
        this.pageIndex = i;
    }

    @Override
    public void onError(int i, String str) {
    }

    @Override
    public void onPageChanged(int i, int i2) {
        // The reported values i and i2 are not used, so the target is always the constructor's
        // pageIndex.
        LiteReaderActivity.gotoPage(this.outer.this$0, this.pageIndex);
    }
}
