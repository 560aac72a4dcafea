/*
 * Installs a click listener on the start-read view that passes the ad slot given at construction
 * to its listener's onReadClick callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookdetailaction;

import android.view.View;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailStartReadViewLarge;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdSlotConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.bookdetail.ReadClickListener;

/**
 * Binds click listener for the start-read view.
 */
public class StartReadClickBinder implements Runnable {

    public final NovelBookDetailStartReadViewLarge startReadView;
    public final AdSlotConfig adPage;

    public StartReadClickBinder(NovelBookDetailStartReadViewLarge startReadView, AdSlotConfig adPage) {
        this.startReadView = startReadView;
        this.adPage = adPage;
    }

    @Override
    public void run() {
        startReadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is fetched when the click happens, not when the binder runs, and
                // null ignores the click. The cast requires a ReadClickListener, or the click
                // throws ClassCastException.
                if (startReadView.listener != null) {
                    ((ReadClickListener) startReadView.listener).onReadClick(adPage);
                }
            }
        });
    }
}
