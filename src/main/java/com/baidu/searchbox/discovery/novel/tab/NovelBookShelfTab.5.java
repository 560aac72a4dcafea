package com.baidu.searchbox.discovery.novel.tab;

import android.view.View;
import com.baidu.searchbox.novel.shelf.widget.NovelShelfListHeadView;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.fragment.FragmentCallbacks;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf3.PullToRefreshRecyclerView;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.FreeInfoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfDataManager;
import java.util.List;

public class NovelBookShelfTab extends NovelTab implements FreeInfoListener, NovelBaseShelfItemView.ItemListener, View.OnClickListener, PullToRefreshRecyclerView.ScrollListener, FragmentCallbacks, NovelShelfListHeadView.HeadListener {
    public boolean mRecommendShown = false; //书籍推荐，只统计一次


    public void reportShelfRecommendShow() {
        try {
            if (!mRecommendShown) {
                List<BookShelfItemInfo> recommendBooks = ShelfDataManager.getInstance().recommendData;
                StringBuilder stringBuilder = new StringBuilder();
                if (recommendBooks != null && recommendBooks.size() > 0) {
                    for (BookShelfItemInfo bookInfo : recommendBooks) {
                        stringBuilder.append(bookInfo.gid);
                        stringBuilder.append(",");
                    }
                    // Drops the trailing comma. The list is non-empty here, so there is always one
                    // to drop: gids 12 and 34 give "12,34".
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    NovelStatistics.reportNewUserTask("show", "shelf_recommend_book", stringBuilder.toString());
                }
                // Set even when the list is null or empty, so a first call with no recommend data
                // means no later call ever reports. If the loop or the report throws, the flag
                // stays false and the next call tries again.
                mRecommendShown = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    public final void clearAdRequest() {
        if (mAdRequest != null) {
            if (mAdRequest.valueView != null) {
                // The view gets the empty-value text before reset, so it doesn't keep showing the
                // old value.
                String emptyText = mAdRequest.getDisplayText("");
                mAdRequest.valueView.setValueWithDuration(emptyText);
            }
            mAdRequest.reset();
            // Nulling makes repeated calls do nothing.
            mAdRequest = null;
        }
    }

    public AdRequest mAdRequest;

}
