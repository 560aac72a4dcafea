/*
 * Installs a click listener on the small remove-ad view that hands the captured ad slot to its
 * listener's onRemoveAdClick callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookdetailaction;

import android.view.View;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailRemoveAdViewSmall;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdSlotConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.bookdetail.RemoveAdClickListener;

/**
 * Binds click listener for Remove Ad button.
 */
public class RemoveAdClickBinder implements Runnable {

    public final NovelBookDetailRemoveAdViewSmall removeAdView;
    public final AdSlotConfig adPage;

    public RemoveAdClickBinder(NovelBookDetailRemoveAdViewSmall removeAdView, AdSlotConfig adPage) {
        this.removeAdView = removeAdView;
        this.adPage = adPage;
    }

    @Override
    public void run() {
        removeAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up on every click, so one set after run() is still used;
                // null skips the click. A listener that is not a RemoveAdClickListener makes the
                // cast throw ClassCastException.
                if (removeAdView.listener != null) {
                    ((RemoveAdClickListener) removeAdView.listener).onRemoveAdClick(adPage);
                }
            }
        });
    }
}
