/*
 * Runs after a single-chapter purchase succeeds. It hides the loading view, then checks the shared
 * dialog handler. If that handler exists and is checked, it dismisses the dialog, toasts,
 * refreshes the voice chapter state, stores the auto-buy setting, records the account, schedules
 * SpeechStartTask and posts session command 3. The session status is always reset to -1 and a
 * reader refresh event is always sent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog6.DialogActions;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import novel.sdk.core.ui.widget.toast.DebugLogger;

public class PaySuccessRefreshTask implements Runnable {
    public final PaySingleView payView;

    public PaySuccessRefreshTask(PaySingleView paySingleView) {
        this.payView = paySingleView;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The loading view may be absent, so it is hidden only when present.
        if (PaySingleView.getLoadingView(this.payView) != null) {
            PaySingleView.getLoadingView(this.payView).setVisibility(8);
        }
        long bookId = PaySingleView.getBookId(this.payView);
        DialogActions dialog = AnimationParser.sharedHandler;
        // z records that the dialog branch ran; only then is command 3 posted to the session
        // below.
        boolean z = false;
        if (dialog != null && dialog.isChecked()) {
            AnimationParser.sharedHandler.dismiss();
            DebugLogger.makeToast(AppHelper.getAppContext(), "购买完成，继续听书").show();
            z = true;
            ReaderVoiceController.getInstance().refreshChapterState();
            // A book id of 0 or less skips the download-record update, but the account is still
            // recorded with that id as a string, e.g. "0".
            if (bookId > 0) {
                // The current auto-buy preference is stored for the book as the string "1" or "0".
                BookDownloadDao.getInstance().updateAutoBuy(bookId, NovelPrefs.isAutoBuyEnabled() ? "1" : "0");
            }
            NovelUtility.addAccount(AppHelper.getAppContext(), String.valueOf(bookId));
            // Speech start is delayed by 1000 ms, so it runs after the toast and the chapter state
            // refresh.
            NovelUtils.postDelayed(new SpeechStartTask(), 1000L);
        }
        if (z) {
            ReaderSession.getInstance(this.payView.getContext()).postCommand(3, PaySingleView.getBookId(this.payView));
        }
        // These two steps run whether or not the dialog branch ran, so the reader refreshes after
        // every successful purchase.
        ReaderSession.getInstance(this.payView.getContext()).setStatus(-1);
        ReaderSession.getInstance(this.payView.getContext()).sendEvent("buy_success_to_refresh_reader", "");
    }
}
