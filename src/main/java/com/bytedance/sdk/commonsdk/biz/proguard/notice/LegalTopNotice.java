package com.bytedance.sdk.commonsdk.biz.proguard.notice;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.android.fbreader.FBReader;

/**
 * The legal notice at the top of the reader (the reader's top notice view).
 */
public final class LegalTopNotice {

    private LegalTopNotice() {
    }

    private static View noticeView() {
        FBReader reader = ReaderHelper.getFBReader();
        return reader == null ? null : FBReader.getTopNoticeView(reader);
    }

    public static boolean isShowing() {
        View view = noticeView();
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** Hides the notice. */
    public static void cancel() {
        View view = noticeView();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
