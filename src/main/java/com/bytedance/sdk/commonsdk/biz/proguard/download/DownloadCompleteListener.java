package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;

/**
 * The reader's subscription to finished book downloads ("reader_download_complete"): hands the
 * book to the reader host's onReaderDownloadComplete.
 */
public class DownloadCompleteListener implements Sink<DownloadCompleteEvent> {

    @Override
    public void onEvent(Object event) {
        if (!(event instanceof DownloadCompleteEvent)) {
            return;
        }
        AdBridge bridge = NovelUtility.getReaderCallback();
        if (bridge != null) {
            bridge.onReaderDownloadComplete(((DownloadCompleteEvent) event).bookInfo);
        }
    }
}
