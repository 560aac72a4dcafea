package com.bytedance.sdk.commonsdk.biz.proguard.tabs;

import android.graphics.drawable.Drawable;
import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.BaseTabItemView;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.example.novelaarmerge.R;

/**
 * The tab item's checked icon, inflated on first use: the tab's own day or night drawable when it has
 * one, else its checked resource. It starts visible only when the tab's check state shows it.
 */
public class CheckedImageProvider implements Lazy<ImageView> {
    public ImageView imageView;
    public final BaseTabItemView tabItem;
    public final LazyImageConfig tab;

    public CheckedImageProvider(BaseTabItemView tabItem, LazyImageConfig tab) {
        this.tabItem = tabItem;
        this.tab = tab;
    }

    @Override
    public ImageView get() {
        if (this.imageView == null) {
            this.imageView = (ImageView) ((ViewStub) this.tabItem.findViewById(R.id.home_tab_item_checked_view)).inflate();
            this.imageView.setAlpha(tab.checked ? 1.0F : 0.0F);
            Drawable drawable = NightModeHelper.isNightMode() ? tab.checkedNightDrawable : tab.checkedDayDrawable;
            if (drawable != null) {
                this.imageView.setImageDrawable(drawable);
            } else if (tab.checkedRes != 0) {
                this.imageView.setImageDrawable(this.tabItem.loadDrawable(tab.checkedRes));
            }
        }
        return this.imageView;
    }
}
