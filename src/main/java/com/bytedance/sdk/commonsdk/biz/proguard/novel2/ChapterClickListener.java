/*
 * Handles a tap on a chapter in the detail page's catalog list. It maps the tapped row to a
 * chapter and stores that chapter as the book's current reading point. It then notifies the reward
 * ad manager of the change and plays the show animation on the pager view if one exists. All state
 * lives in the activity and is reached through its static accessors.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.reader11.RewardAdManager;
import novelreader.catalog.data.model.Chapter;

public class ChapterClickListener implements AdapterView.OnItemClickListener {
public final DiscoveryNovelDetailActivity activity;
public ChapterClickListener(final DiscoveryNovelDetailActivity activity) { this.activity = activity; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /* 倒序列表位置转成正序 */
        position = DiscoveryNovelDetailActivity.getCatalogAdapter(activity).getChapterCount() - position - 1;
        // After the flip above, with 10 chapters a tap on row 0 reads chapter item 9 and a tap on
        // row 9 reads item 0.
        final Chapter chapter = DiscoveryNovelDetailActivity.getCatalogAdapter(activity).getChapterItem(position).chapter;
        int index = chapter.index;
        String title = chapter.getTitle();

            // Read first, so lastReadPosition keeps the position as it stood before this tap
            // overwrites chapterIndex and chapterTitle.
            DiscoveryNovelDetailActivity.getBookInfo(activity).lastReadPosition = DiscoveryNovelDetailActivity.getBookInfo(activity).getReadPosition();
            DiscoveryNovelDetailActivity.getBookInfo(activity).chapterIndex = index;
            DiscoveryNovelDetailActivity.getBookInfo(activity).chapterTitle = title;
            // Runs after the book info is updated, so the manager receives the newly chosen
            // chapter.
            RewardAdManager.getInstance().onChapterChanged(DiscoveryNovelDetailActivity.getContext(activity),
            DiscoveryNovelDetailActivity.getBookInfo(activity), false);
            if (DiscoveryNovelDetailActivity.getPagerView(activity) != null) {
                DiscoveryNovelDetailActivity.getPagerView(activity).startAnimation(DiscoveryNovelDetailActivity.getShowAnimation(activity));
            }
    }
}
