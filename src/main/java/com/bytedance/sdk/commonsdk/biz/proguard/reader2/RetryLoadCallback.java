/*
 * Receives the outcome of the retry load started by ErrorPageRetryHandler. On success it logs
 * either the page count or a "null pagelist" marker, then passes a non-empty list to the page
 * adapter through updatePages. On error it only logs the message.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.bytedance.sdk.commonsdk.biz.proguard.reading.ContentCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.util.List;

import app.reader.model.ChapterItem;

public class RetryLoadCallback implements ContentCallback {
    public final ErrorPageRetryHandler owner;

    public RetryLoadCallback(ErrorPageRetryHandler errorPageRetryHandler) {
        this.owner = errorPageRetryHandler;
    }

    @Override
    public void onResult(String str) {
        ReaderLog.logDebugWithTag("LiteReaderView", "retry load chapter data onError:" + str);
    }

    @Override
    public void onChaptersLoaded(List<ChapterItem> list) {
        String str;
        StringBuilder messageBuilder = TextHelper.newBuilderOf("retry load chapter data onSucces:");
        if (list == null) {
            str = "null pagelist";
        } else {
            str = TextHelper.newBuilderOf("pagelist size:").append(list.size()).toString();
        }
        ReaderLog.logDebugWithTag("LiteReaderView", messageBuilder.append(str).toString());
        // A null or empty list, or a missing adapter, leaves the current pages as they are; for
        // example, an empty list logs "pagelist size:0" and stops here.
        if (LiteReaderView.getPageAdapter(this.owner.view) != null && list != null && list.size() != 0) {
            LiteReaderView.getPageAdapter(this.owner.view).updatePages(list);
        }
    }
}
