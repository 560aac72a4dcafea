/*
 * Handles clicks inside the multi-chapter pay view, and ignores clicks on any other view. The five
 * cell roots select cells 0 to 4. The submit button pauses voice playback, works out a chapter
 * count and picks direct purchase or recharge. It then calls the view's listener and reports a
 * statistic whose name depends on whether the current chapter is flagged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;
import com.example.novelaarmerge.R;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsStatistics;

public class MultiViewClickListener implements View.OnClickListener {
    public final PayMultiView multiView;

    public MultiViewClickListener(PayMultiView payMultiView) {
        this.multiView = payMultiView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // z marks the direct-purchase path; it is cleared whenever the chosen source does not
        // carry type 1, or when nothing is chosen at all.
        boolean z = true;
        if (view == PayMultiView.getCell0Root(this.multiView)) {
            PayMultiView.performSelectCell(this.multiView, 0, false);
        } else if (view == PayMultiView.getCell1Root(this.multiView)) {
            PayMultiView.performSelectCell(this.multiView, 1, false);
        } else if (view == PayMultiView.getCell2Root(this.multiView)) {
            PayMultiView.performSelectCell(this.multiView, 2, false);
        } else if (view == PayMultiView.getCell3Root(this.multiView)) {
            PayMultiView.performSelectCell(this.multiView, 3, false);
        } else if (view == PayMultiView.getCell4Root(this.multiView)) {
            PayMultiView.performSelectCell(this.multiView, 4, false);
        } else if (view == PayMultiView.getSubmitButton(this.multiView)) {
            // Playback is paused before any checks, so it stays paused even when the click later
            // returns without a count.
            ReaderVoiceController.getInstance().pausePlayback();
            // i holds the chapter count; -1 means nothing was chosen and makes the click return
            // early below.
            int i = -1;
            // A selected item wins over a plain selected value. For example, an item with count 10
            // and payType 2 gives i = 10 and z = false, so onPageChanged(10) is called and
            // "charge_buy" is reported.
            if (PayMultiView.getSelectedItem(this.multiView) != null) {
                int i2 = PayMultiView.getSelectedItem(this.multiView).count;
                if (PayMultiView.getSelectedItem(this.multiView).payType == 1) {
                    i = i2;
                } else {
                    z = false;
                    i = i2;
                }
            } else if (PayMultiView.getSelectedValue(this.multiView) > 0) {
                // With only a selected value, direct purchase needs chapter data whose buyType is
                // 1. For example, value 5 with missing chapter data gives i = 5 on the recharge
                // path.
                if (PayMultiView.getChapterData(this.multiView) == null || PayMultiView.getChapterData(this.multiView).buyType != 1) {
                    z = false;
                }
                i = PayMultiView.getSelectedValue(this.multiView);
            } else {
                // With neither an item nor a positive value, i stays -1 and the check below ends
                // the click.
                z = false;
            }
            // Read before the count check; true adds the "_vip" suffix to whichever statistic name
            // is reported.
            boolean isCurrentChapterFlagged = ReaderManager.getInstance().isCurrentChapterFlagged();
            // Zero or negative counts stop here, before the loading overlay, the listener or any
            // statistic.
            if (i <= 0) {
                return;
            }
            if (z) {
                // The loading overlay gets its text and is made visible before onPageSelected is
                // called with the count.
                PayMultiView.getLoadingView(this.multiView).setMessageRes(R.string.novel_pay_preview_loading_text);
                PayMultiView.getLoadingView(this.multiView).setVisibility(0);
                PayMultiView.getListener(this.multiView).onPageSelected(i);
                TtsStatistics instance = TtsStatistics.getInstance();
                String str = "buy_chapters";
                if (isCurrentChapterFlagged) {
                    str = "buy_chapters_vip";
                }
                instance.reportChapterPurchaseClick(str);
                return;
            }
            // Recharge path: the count goes to onPageChanged instead, with no loading overlay
            // shown.
            PayMultiView.getListener(this.multiView).onPageChanged(i);
            TtsStatistics instance2 = TtsStatistics.getInstance();
            String str2 = "charge_buy";
            if (isCurrentChapterFlagged) {
                str2 = "charge_buy_vip";
            }
            instance2.reportChapterPurchaseClick(str2);
        }
    }
}
