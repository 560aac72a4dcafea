/*
 * Ad-tag label view that inflates its layout, binds a root card and a label text view, and
 * recolours both for day or night each time its window becomes visible. The two views are public
 * fields, so a subclass can reuse the binding and apply its own colours.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

/**
 * vv原生广告tag
 */
public class NovelAdVvBottomCardAdTagViewLarge extends BaseNovelCustomView {

    /**
     * Root card of the tag layout, bound in bindViews; it stays null if the layout has no view
     * with that id.
     */
    public RelativeCardView mReaderDb;
    public TextView mReceiver;

    public NovelAdVvBottomCardAdTagViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttributesParsed(AttributeSet attrs) {
    }

    @Override
    public boolean shouldHandleClick() {
        return true;
    }

    @Override
    public void onAnimationEnd() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_vv_bottom_card_ad_tag_large;
    }

    @Override
    public void bindViews() {
        mReaderDb = findViewById(R.id.bottom_card_ad_tag_root_layout);
        mReceiver = findViewById(R.id.tv_ad_tag);
    }

    @Override
    public void onViewAttached() {
    }

    @Override
    public void onWindowVisible() {
        // Night mode is read again on each call, so the colours follow a theme change the next
        // time the window is shown. The null checks skip a view the layout did not provide.
        boolean isNightMode = isNightMode();
        if (mReaderDb != null) {
            mReaderDb.setCardBackground(isNightMode ? 0x0FFFFFFF : 0x0F000000);
        }
        if (mReceiver != null) {
            mReceiver.setTextColor(isNightMode ? 0xFF444444 : 0xFF999999);
        }
    }
}
