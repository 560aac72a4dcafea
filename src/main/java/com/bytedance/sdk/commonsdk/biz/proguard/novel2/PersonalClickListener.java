/*
 * On click, passes the personal activity and the intent it was started with to the activity's
 * static handleIntent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;

public class PersonalClickListener implements View.OnClickListener {
    public final DiscoveryNovelPersonalActivity activity;
    public PersonalClickListener(final DiscoveryNovelPersonalActivity activity) { this.activity = activity; }
        @Override
        public void onClick(View view) {
            DiscoveryNovelPersonalActivity.handleIntent(activity, activity.getIntent());
        }
}
