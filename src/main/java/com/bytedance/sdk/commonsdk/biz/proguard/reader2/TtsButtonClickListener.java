/*
 * Handles a click on the text-to-speech button: it notifies the reader session, refreshes the
 * activity's TTS state, stores the current page index, then sends two statistics events through
 * the ad bridge when one exists. Both events carry isLegal false plus the book's gid and cid; the
 * second also carries a yinseValue built from the voice type setting.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.VoiceSettings;

import org.json.JSONObject;

public class TtsButtonClickListener implements View.OnClickListener {
    public final LiteReaderActivity activity;

    public TtsButtonClickListener(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ReaderSession.getInstance().notifyReaderChanged();
        LiteReaderActivity.refreshTtsState(activity);
        if (LiteReaderActivity.getReaderView(activity) != null
                && LiteReaderActivity.getReaderView(activity) != null) {
            // The index is read after the TTS state refresh, and this step is skipped when the
            // reader view is null.
            int currentIndex = LiteReaderActivity.getReaderView(activity).getCurrentPageIndex();
            LiteReaderActivity.updatePageIndex(activity, currentIndex);
        }
        AdBridge adBridge = ReaderHelper.getNovelBridge();
        if (adBridge != null) {
            JSONObject obj = new JSONObject();
            // A JSON failure is printed and the event is still sent with whatever fields were put
            // before it.
            try {
                obj.put("isLegal", false);
                // Without book info the payload holds only isLegal, plus yinseValue in the second
                // event.
                if (LiteReaderActivity.getBookInfo(activity) != null) {
                    obj.put("gid", LiteReaderActivity.getBookInfo(activity).gid);
                    obj.put("cid", LiteReaderActivity.getBookInfo(activity).cid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            adBridge.sendEvent("NOTIFY_STAT_TTS_BTN_CLICK", obj);

            // A separate object is built so the second event does not share the first event's
            // payload.
            JSONObject obj2 = new JSONObject();
            try {
                obj2.put("isLegal", false);
                if (LiteReaderActivity.getBookInfo(activity) != null) {
                    obj2.put("gid", LiteReaderActivity.getBookInfo(activity).gid);
                    obj2.put("cid", LiteReaderActivity.getBookInfo(activity).cid);
                }
                obj2.put("yinseValue", AppInfo2.buildYinseValue(false, VoiceSettings.isType()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            adBridge.sendEvent("NOTIFY_STAT_TTS_MULTI_ROLE_YINSE_USER_CLICK", obj2);
        }
    }
}
