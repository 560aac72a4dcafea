/*
 * Runnable that passes the owning callback's page number to the activity's reader helper through
 * getAdPageNum, and skips the call when the helper is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity$3;

public class ReaderMenuNotifier implements Runnable {
    public final LiteReaderActivity$3 owner;

    public ReaderMenuNotifier(LiteReaderActivity$3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (LiteReaderActivity.getReaderHelper(owner.activity) != null) {
            LiteReaderActivity.getReaderHelper(owner.activity).getAdPageNum(owner.pageNum);
        }
    }
}
