package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

/**
 * Forwards every click to a static helper on the held detail activity.
 */
public class DetailClickListener implements View.OnClickListener {

    public final DiscoveryNovelDetailActivity activity;

    public DetailClickListener(DiscoveryNovelDetailActivity discoveryNovelDetailActivity) {
        activity = discoveryNovelDetailActivity;
    }

    @Override
    public void onClick(View v) {
        DiscoveryNovelDetailActivity.mTLDEȎmTLDEಱȎ(activity);
    }
}
