/*
 * Lazy supplier of a tab item's image view. The first get() inflates the home_tab_item_imageview
 * stub, makes the image fully transparent and sets its unchecked drawable, and later calls return
 * the same cached view. The drawable comes from the LazyImageConfig.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.tabs.Lazy;
import com.bytedance.sdk.commonsdk.biz.proguard.tabs.LazyImageConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.example.novelaarmerge.R;

public class TabImageProvider implements Lazy<ImageView> {
    public ImageView image;
    public final NovelShelfTabItemView tabItemView;
    public final LazyImageConfig imageConfig;

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.tabs.Lazy
    public ImageView get() {
        // The view is created once and reused. After inflation the stub has left the layout, so a
        // second lookup and inflate would not find it.
        if (this.image == null) {
            ViewStub viewStub = (ViewStub) this.tabItemView.findViewById(R.id.home_tab_item_imageview);
            this.image = (ImageView) viewStub.inflate();
            // Starting at alpha 0 leaves the new image invisible; get() itself never raises the
            // alpha.
            this.image.setAlpha(0.0f);
            LazyImageConfig config = this.imageConfig;
            // With custom text colour on, NightModeHelper picks between the config's night and day
            // unchecked drawables. Otherwise the image shows the tinted drawable for uncheckedRes.
            if (config.useCustomTextColor) {
                ImageView target = this.image;
                boolean night = NightModeHelper.isNightMode();
                target.setImageDrawable(night ? this.imageConfig.uncheckedNightDrawable : this.imageConfig.uncheckedDayDrawable);
            } else {
                this.image.setImageDrawable(NovelAdUtils.getTintedDrawable(config.uncheckedRes));
            }
        }
        return this.image;
    }

    public TabImageProvider(NovelShelfTabItemView novelShelfTabItemView, LazyImageConfig lazyImageConfig) {
        this.tabItemView = novelShelfTabItemView;
        this.imageConfig = lazyImageConfig;
    }
}
