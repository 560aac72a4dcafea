/*
 * Click listener that retries a page load by passing the stored page hash key and the text
 * updater's page data to the reader view's retry. The page data is read when the click happens,
 * not when the listener is built.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class RetryClickListener implements View.OnClickListener {

    public final String pageHashKey;

    public final ReaderTextUpdater textUpdater;

    public RetryClickListener(ReaderTextUpdater readerTextUpdater, String pageHashKey) {
        this.textUpdater = readerTextUpdater;
        this.pageHashKey = pageHashKey;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ReaderTextUpdater readerTextUpdater = this.textUpdater;
        LiteReaderView.retryLoad(readerTextUpdater.readerView, this.pageHashKey, readerTextUpdater.pageData);
    }
}
