/*
 * Runnable that replaces every child of a feed holder's item view with the given banner view.
 * Unlike BannerTagAttachTask it sets no tag, so no key check will find this view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bannerad;

import android.view.View;
import android.view.ViewGroup;

import novel.reader.lite.host.ui.list.holder.FeedItemHolder;

public class ViewAttachTask implements Runnable {
    public final FeedItemHolder holder;
    public final View bannerView;

    public ViewAttachTask(FeedItemHolder feedItemHolder, View view) {
        this.holder = feedItemHolder;
        this.bannerView = view;
    }

    @Override
    public void run() {
        ((ViewGroup) holder.itemView).removeAllViews();
        ((ViewGroup) this.holder.itemView).addView(bannerView);
    }
}
