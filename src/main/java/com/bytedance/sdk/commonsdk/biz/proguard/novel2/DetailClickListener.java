/*
 * Click listener that reruns the detail activity's intent handling: on each click it passes the
 * activity's current intent back to DiscoveryNovelDetailActivity.handleIntent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class DetailClickListener implements View.OnClickListener {
    
    /**
     * The activity whose own intent is handled again.
     */
    public final DiscoveryNovelDetailActivity activity;
    
    public DetailClickListener(DiscoveryNovelDetailActivity detailActivity) {
        this.activity = detailActivity;
    }
    
    @Override
    public void onClick(final View v) {
        Intent mIntent = activity.getIntent();
        DiscoveryNovelDetailActivity.handleIntent(activity, mIntent);
    }
}
