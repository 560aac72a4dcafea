/*
 * Click handler that moves the strip's c one item forward by passing getCurrentItem() plus one to
 * setCurrentItem, with no bounds check here.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pager;

import android.view.View;

import androidx.viewpager.widget.PagerTabStrip;

public class NextPageListener implements View.OnClickListener {
    public final PagerTabStrip strip;

    public NextPageListener(PagerTabStrip stirp) {
        this.strip = stirp;
    }

    @Override
    public void onClick(View v) {
        this.strip.c.setCurrentItem(this.strip.c.getCurrentItem() + 1);
    }
}
