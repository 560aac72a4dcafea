/*
 * Asks the host app to fetch a top notice for the current book unless one is already on screen. It
 * works on the reader activity held by the callback and checks the ad singleton's bubble tip. It
 * then sends the fetch event with the book's novel id through the session's reader callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.AdSingletonHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.BubbleTip;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.android.fbreader.FBReader$2;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class TopNoticeTask implements Runnable {
    public final FBReader$2 callback;

    public TopNoticeTask(FBReader$2 callback) {
        this.callback = callback;
    }

    public void run() {
        // A VISIBLE top notice view stops the request; a missing, invisible or gone view lets it
        // continue.
        if (FBReader.getTopNoticeView(this.callback.this$0) != null) {
            if (FBReader.getTopNoticeView(this.callback.this$0).getVisibility() == View.VISIBLE) {
                return;
            }
        }
        BubbleTip canShow = AdSingletonHolder.getInstance().bubbleTip;
        // With no bubble tip registered, the request is allowed.
        if (canShow == null || canShow.canShow()) {
            AdBridge bridge = ReaderSession.of(this.callback.this$0.getApplicationContext()).readerCallback;
            // The event is sent only when both the bridge and the book info exist.
            if (!(bridge == null || FBReader.getBookInfo(this.callback.this$0) == null)) {
                bridge.sendEvent("NOTIFY_FETCH_LEGAL_READER_TOP_NOTICE", FBReader.getBookInfo(this.callback.this$0).novelId);
            }
        }
    }
}
