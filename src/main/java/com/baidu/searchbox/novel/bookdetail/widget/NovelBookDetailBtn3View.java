/*
 * Bottom bar with three buttons: add-to-shelf, start-read and remove-ad, each looked up by id in
 * initViews. bindData wires them in that order and passes the same AdSlotConfig to all three. Only
 * the add-to-shelf listener wraps the DetailCallback; the read and remove-ad listeners are built
 * without it. The add-to-shelf child reads the config's splashDetail and the remove-ad child reads
 * its bannerDetail, so either one can show while the other stays unbound.
 */
package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdSlotConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.bookdetail.AddToShelfClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookdetail.DetailCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookdetail.ReadClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookdetail.RemoveAdClickListener;
import com.example.novelaarmerge.R;

public class NovelBookDetailBtn3View extends BaseNovelCustomView {
    public NovelBookDetailAddToShelfViewLarge addToShelfView;
    public NovelBookDetailStartReadViewLarge startReadView;
    /**
     * Null before initViews or when the layout has no view with this id; bindData then skips it.
     */
    public NovelBookDetailRemoveAdViewSmall removeAdView;

    @Override
    public void onInitialize() {}

    @Override
    public void onAttributesParsed(AttributeSet attrs) {}

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_book_detail_bottom_btn_3;
    }

    public NovelBookDetailBtn3View(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public void initViews() {
        addToShelfView = findViewById(R.id.btn_add_to_shelf);
        startReadView = findViewById(R.id.btn_start_read);
        removeAdView = findViewById(R.id.btn_remove_ad);
    }

    @Override
    public void onPostInit() {}

    @Override
    public void applyTheme() {}

    /**
     * Each child gets its listener before its bindData so that its one-time show event is
     * delivered. A repeat call swaps in new listeners, but the show events do not fire again.
     */
    public void bindData(AdSlotConfig adData, DetailCallback callback) {
        if (addToShelfView != null) {
            addToShelfView.setListener(new AddToShelfClickListener(callback));
            addToShelfView.bindData(adData);
        }
        if (startReadView != null) {
            startReadView.setListener(new ReadClickListener());
            startReadView.bindData(adData);
        }
        if (removeAdView != null) {
            removeAdView.setListener(new RemoveAdClickListener());
            removeAdView.bindData(adData);
        }
    }
}
