/*
 * Click handler for the reader's loading view whose action depends on the shared
 * ReaderHelper.pageCount. For any value other than 2 or 3 it logs a reader_loading refresh click,
 * calls two methods on the owner's enclosing widget, and reports an interval-page click. For 2 or
 * 3 it turns to the next page and, if the session has a reader callback, sends that callback a
 * fixed notify event.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.EventLogger2;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget$1;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class LoadingRefreshClickListener implements View.OnClickListener {
    public final ZLAndroidWidget$1 owner;
    public LoadingRefreshClickListener(ZLAndroidWidget$1 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (ReaderHelper.pageCount != 2
                && ReaderHelper.pageCount != 3) {
            EventLogger2.logEvent("", "click", "reader_loading", "reader_loading_refresh", "");
            owner.this$0.AWOJvŠAWOJvఁŠ();
            ZLAndroidWidget.ZFt3eŧZFt3eدŧ(owner.this$0);
            ReaderHelper.sendIntervalPageEvent("click");
        } else {
            ReaderHelper.turnToNextPage();
            AdBridge bridge = ReaderSession.getSession(owner.this$0.getContext()).readerCallback;
            if(bridge != null) {
                bridge.sendEvent("NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_NEXT_CLICK", null);
            }
        }
    }
}
