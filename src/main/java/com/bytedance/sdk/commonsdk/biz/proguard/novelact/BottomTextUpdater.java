/*
 * Runnable that writes one text into both the looming and the normal bottom text views of a
 * ReaderBottomView, using the view's default text when the given text is null or empty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

/**
 * Sets the bottom text views to the given text, or to the default text when it is empty.
 */
public class BottomTextUpdater implements Runnable {

    public final ReaderBottomView host;
    public final String text;

    public BottomTextUpdater(ReaderBottomView host, String text) {
        this.host = host;
        this.text = text;
    }
    @Override
    public void run() {
        // Returns early when either view is missing, so the two views are never left showing
        // different texts.
        if (ReaderBottomView.getLoomingText(host) == null || ReaderBottomView.getNormalText(host) == null) {
            return;
        }
        NovelLog.logDebug("NovelNewActUtils", TextHelper.newBuilder("setBottomText, bottonStr =  ").append(text).append(",  defaultStr = ").append(ReaderBottomView.getDefaultText(host)).toString());
        // TextUtils.isEmpty treats null and "" alike, so both fall back; for example, a text of ""
        // shows the default text in both views.
        ReaderBottomView.getLoomingText(host).setText(TextUtils.isEmpty(text) ? ReaderBottomView.getDefaultText(host) : text);
        ReaderBottomView.getNormalText(host).setText(TextUtils.isEmpty(text) ? ReaderBottomView.getDefaultText(host) : text);
    }
}
