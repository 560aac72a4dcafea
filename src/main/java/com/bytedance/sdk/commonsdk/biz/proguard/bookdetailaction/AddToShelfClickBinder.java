/*
 * Installs a click listener on the add-to-shelf view that passes the ad slot captured at
 * construction to the view's own listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookdetailaction;

import android.view.View;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailAddToShelfViewLarge;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdSlotConfig;

/**
 * Binds click listener for the Add-to-Shelf button.
 */
public class AddToShelfClickBinder implements Runnable {

    public final NovelBookDetailAddToShelfViewLarge addToShelfView;
    public final AdSlotConfig adPage;

    public AddToShelfClickBinder(NovelBookDetailAddToShelfViewLarge addToShelfView, AdSlotConfig adPage) {
        this.addToShelfView = addToShelfView;
        this.adPage = adPage;
    }

    @Override
    public void run() {
        addToShelfView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read on each click, not when run() executes, so a listener
                // assigned later still gets clicks; a null listener makes the click do nothing.
                if (addToShelfView.listener != null) {
                    addToShelfView.listener.onAddToShelfClick(adPage);
                }
            }
        });
    }
}
