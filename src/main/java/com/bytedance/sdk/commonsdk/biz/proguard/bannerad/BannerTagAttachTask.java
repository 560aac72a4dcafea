/*
 * Runnable that replaces every child of the ad holder's item view with one banner view. It tags
 * the banner before attaching it so the view can be found by key later.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bannerad;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterExtra;

import app.feed.holder.AdViewHolder;

public class BannerTagAttachTask implements Runnable {
    public final OperateBannerHolder listener;
    public final View bannerView;
    public final ChapterExtra adData;

    public BannerTagAttachTask(OperateBannerHolder operateBannerHolder, View view, ChapterExtra chapterExtra) {
        this.listener = operateBannerHolder;
        this.bannerView = view;
        this.adData = chapterExtra;
    }

    @Override
    public void run() {
        // The tag uses the same AdViewHolder.keyOf key that OperateBannerHolder checks with
        // hasChildWithTag, so a repeat success for the same operate info is skipped.
        this.bannerView.setTag(AdViewHolder.keyOf(listener.viewHolder, adData.operateInfo));
        ((ViewGroup) this.listener.viewHolder.itemView).removeAllViews();
        ((ViewGroup) this.listener.viewHolder.itemView).addView(bannerView);
    }
}
