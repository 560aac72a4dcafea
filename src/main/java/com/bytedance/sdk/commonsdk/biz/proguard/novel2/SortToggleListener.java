/*
 * Click listener that flips the chapter sort order on a DiscoveryNovelDetailActivity. It tells the
 * adapter the opposite of the current isAscending, redraws the list and saves the flipped order.
 * It then sets the sort label and icon from isAscending as read after those calls, so they must
 * stay in that order.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.example.novelaarmerge.R;

public class SortToggleListener implements View.OnClickListener {

    public final DiscoveryNovelDetailActivity activity;

    public SortToggleListener(DiscoveryNovelDetailActivity discoveryNovelDetailActivity) {
        this.activity = discoveryNovelDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // With no adapter the click does nothing, and the label and icon are left as they are.
        if (DiscoveryNovelDetailActivity.getAdapter(this.activity) != null) {
            DiscoveryNovelDetailActivity.getAdapter(this.activity).setAscending(!DiscoveryNovelDetailActivity.isAscending(this.activity));
            DiscoveryNovelDetailActivity.getAdapter(this.activity).notifyDataSetChanged();
            DiscoveryNovelDetailActivity.saveSortOrder(this.activity, !DiscoveryNovelDetailActivity.isAscending(this.activity));
            // The ascending label and novel_chapter_sort_n icon go together, and the descending
            // label and novel_chapter_sort_inverse icon go together, both chosen by the same
            // isAscending test.
            DiscoveryNovelDetailActivity.getSortText(this.activity).setText(DiscoveryNovelDetailActivity.isAscending(this.activity) ? DiscoveryNovelDetailActivity.getAscendingLabel(this.activity) : DiscoveryNovelDetailActivity.getDescendingLabel(this.activity));
            DiscoveryNovelDetailActivity.getSortIcon(this.activity).setImageDrawable(this.activity.getResources().getDrawable(DiscoveryNovelDetailActivity.isAscending(this.activity) ? R.drawable.novel_chapter_sort_n : R.drawable.novel_chapter_sort_inverse));
        }
    }
}
