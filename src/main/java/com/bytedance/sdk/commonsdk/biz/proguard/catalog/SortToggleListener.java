/*
 * Click handler for the catalog sort control. It flips the chapter order in both the adapter and
 * the view, refreshes the list, updates the label and icon, scrolls, and logs the tap.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.catalog;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsStatistics;
import com.example.novelaarmerge.R;

public class SortToggleListener implements View.OnClickListener {
    public final CatalogView catalogView;

    public SortToggleListener(CatalogView catalogView) {
        this.catalogView = catalogView;
    }

    @Override
    public void onClick(View v) {
        // With no adapter a tap does nothing, not even the statistics report.
        if (CatalogView.getAdapter(catalogView) != null) {
            // The adapter gets the negation of the view's flag before that flag is flipped below,
            // so both end with the same value: false becomes true in each.
            CatalogView.getAdapter(catalogView).setAscending(!CatalogView.isAscending(catalogView));
            CatalogView.getAdapter(catalogView).notifyDataSetChanged();
            CatalogView.setAscending(catalogView, !CatalogView.isAscending(catalogView));

            // Reads the flag after the flip: true shows the tip text and inverse icon, false shows
            // the order text and normal icon.
            CatalogView.getOrderView(catalogView).setText(CatalogView.isAscending(catalogView) ? CatalogView.getOrderTipText(catalogView) : CatalogView.getOrderText(catalogView));
            int orderImageId = CatalogView.isAscending(catalogView) ? R.drawable.novel_chapter_sort_inverse : R.drawable.novel_chapter_sort_n;
            CatalogView.getOrderImage(catalogView).setImageDrawable(NovelAdUtils.getDrawable(orderImageId));
            CatalogView.scrollCatalogToChapter(catalogView, CatalogView.isAscending(catalogView));

            TtsStatistics.getInstance().reportCatalogReverseClick();
        }
    }
}
