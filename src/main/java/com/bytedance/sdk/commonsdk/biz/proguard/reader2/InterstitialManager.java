/*
 * On click, sends NOTIFY_ILLEGAL_SHOW_STOP_TTS_FOR_GO_BOOK_SHELF_DLG through the activity's
 * AdBridge when getCurrentAdJson() reports true, and stops there. Otherwise it deactivates one
 * activity component, logs a goshelf action and sends NOTIFY_JUMP_2_BOOK_SHELF through the
 * session's readerCallback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.EventLogger2;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class InterstitialManager implements View.OnClickListener {

    public final LiteReaderActivity activity;

    public InterstitialManager(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If getCurrentAdJson() is true but no bridge is available, the click falls through to the
        // normal bookshelf path below.
        if (null != LiteReaderActivity.ttknFƨttknFࡒƨ(activity) && LiteReaderActivity
                .ttknFƨttknFࡒƨ(activity).getCurrentAdJson()) {
            AdBridge adBridge = LiteReaderActivity.GNMVxǔGNMVxſǔ(activity);
            if (null != adBridge) {
                adBridge.sendEvent(
                        "NOTIFY_ILLEGAL_SHOW_STOP_TTS_FOR_GO_BOOK_SHELF_DLG",
                        null);
                return;
            }
        }

        if (null != LiteReaderActivity.Cn2XVǨCn2XV๘Ǩ(activity)) {
            LiteReaderActivity.Cn2XVǨCn2XV๘Ǩ(activity).setActive(false);
        }
        if (null != LiteReaderActivity.ttknFƨttknFࡒƨ(activity)) {
            LiteReaderActivity.ttknFƨttknFࡒƨ(activity).isChapterEndShowing();
        }
        EventLogger2.logAction(
                LiteReaderActivity.CPKKuƟCPKKuੰƟ(activity),
                "goshelf");
        // This bridge is taken from ReaderSession rather than from the activity accessor used
        // above, so the two events go through separately obtained bridges.
        AdBridge adBridge = ReaderSession.get(activity).readerCallback;
        if (null != adBridge) {
            adBridge.sendEvent(
                    "NOTIFY_JUMP_2_BOOK_SHELF",
                    null);
        }
    }
}
