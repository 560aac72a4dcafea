/*
 * Opens the search page when the attached view is clicked. It starts DiscoveryNovelSecondActivity
 * with the search url, a localized title and a flag asking for request params. It then reports the
 * click through two statistics calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.example.novelaarmerge.R;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

public class SearchClickListener implements View.OnClickListener {
    public final NovelHomeActivity activity;
    public SearchClickListener(final NovelHomeActivity activity) { this.activity = activity; }
        @Override
        public void onClick(View view) {
            Intent intent0 = new Intent(activity, DiscoveryNovelSecondActivity.class);
            // The url is the base url from NetworkUtils2 with "/search" appended, so a base of "x"
            // gives "x/search".
            intent0.putExtra(
                    "key_request_url",
                    String.format(
                            "%s/search",
                            NetworkUtils2.getBaseUrl()
                    )
            );
            intent0.putExtra(
                    "key_novel_title",
                    activity.getString(R.string.novel_search)
            );
            intent0.putExtra("key_need_params", true);
            activity.startActivity(intent0);
            // Both reports run after startActivity: one logs a home entry and one logs a shelf
            // search click on the home stat page.
            NovelStatistics.reportNovelHomeEntry("novel", "novel_search");
            NovelUtils.reportEvent(
                    NovelHomeActivity.STAT_PAGE,
                    "click", "shelf", "shelf_search",
                    null, null, null
            );
        }
}
