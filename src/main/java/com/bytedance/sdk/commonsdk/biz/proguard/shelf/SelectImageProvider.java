/*
 * Lazily inflates the selected-state image of a shelf tab item from its ViewStub and caches it, so
 * the stub is inflated only on the first get() call. The new image starts fully transparent and
 * gets either the day or night checked drawable from the config, or a tinted drawable built from
 * the config's checked resource.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.graphics.drawable.Drawable;
import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.bytedance.sdk.commonsdk.biz.proguard.tabs.Lazy;
import com.bytedance.sdk.commonsdk.biz.proguard.tabs.LazyImageConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.example.novelaarmerge.R;

public class SelectImageProvider implements Lazy<ImageView> {
    public ImageView imageView;
    public final LazyImageConfig model;
    public final NovelShelfTabItemView tabItemView;

    public SelectImageProvider(NovelShelfTabItemView novelShelfTabItemView, LazyImageConfig lazyImageConfig) {
        this.tabItemView = novelShelfTabItemView;
        this.model = lazyImageConfig;
    }

    @Override
    public ImageView get() {
        // The null check keeps inflation to a single time; ViewStub.inflate removes the stub from
        // the layout, so calling it again on the same stub would throw.
        if (this.imageView == null) {
            ImageView imageView = (ImageView) ((ViewStub) this.tabItemView.findViewById(R.id.home_tab_item_imageview_select)).inflate();
            this.imageView = imageView;
            // The image starts at alpha 0, and get() never changes the alpha afterwards, so
            // showing it is left to callers.
            imageView.setAlpha(0.0f);
            LazyImageConfig lazyImageConfig = this.model;
            if (lazyImageConfig.useCustomTextColor) {
                ImageView imageView2 = this.imageView;
                Drawable drawable;
                // Night mode is read only at inflation time, so a later mode switch does not swap
                // the drawable set here.
                if (NightModeHelper.isNightMode()) {
                    drawable = lazyImageConfig.checkedNightDrawable;
                } else {
                    drawable = lazyImageConfig.checkedDayDrawable;
                }
                imageView2.setImageDrawable(drawable);
            } else {
                imageView.setImageDrawable(NovelAdUtils.getTintedDrawable(lazyImageConfig.checkedRes));
            }
        }
        return this.imageView;
    }
}
