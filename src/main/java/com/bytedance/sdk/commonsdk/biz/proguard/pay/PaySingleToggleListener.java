/*
 * Flips the single pay view's auto-buy choice on each click, saves the new value to preferences,
 * refreshes the auto-buy icon, and reports a statistic only when the choice becomes selected.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsStatistics;

/**
 * 单次支付切换监听器
 * <p>切换并保存自动购买选项</p>
 */
public class PaySingleToggleListener implements View.OnClickListener {
    public final PaySingleView target;

    public PaySingleToggleListener(PaySingleView view) {
        this.target = view;
    }

    @Override
    public void onClick(View view) {
        PaySingleView.setAutoBuySelected(this.target, !PaySingleView.isAutoBuySelected(this.target));
        // The flag is read back after the flip, so the stored preference always matches the view's
        // new state.
        NovelPrefs.setAutoBuyEnabled(PaySingleView.isAutoBuySelected(this.target));
        PaySingleView.triggerUpdateAutoBuyIcon(this.target);
        // Turning auto-buy off reports nothing.
        if (PaySingleView.isAutoBuySelected(this.target)) {
            TtsStatistics.getInstance().reportAutoPayClick();
        }
    }
}
