/*
 * Makes the exit-top view forward each click, together with the ad slot captured at construction,
 * to its listener's onExitTopClick callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookdetailaction;

import android.view.View;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailStartReadViewLargeExitTop;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdSlotConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.bookdetail.ExitTopAction;

/**
 * Binds click listener for the exit-top view.
 */
public class ExitTopClickBinder implements Runnable {

    public final NovelBookDetailStartReadViewLargeExitTop exitTopView;
    public final AdSlotConfig adPage;

    public ExitTopClickBinder(NovelBookDetailStartReadViewLargeExitTop exitTopView, AdSlotConfig adPage) {
        this.exitTopView = exitTopView;
        this.adPage = adPage;
    }

    @Override
    public void run() {
        exitTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time rather than at setup. The cast requires it
                // to implement ExitTopAction, otherwise the click throws ClassCastException.
                if (exitTopView.listener != null) {
                    ((ExitTopAction) exitTopView.listener).onExitTopClick(adPage);
                }
            }
        });
    }
}
