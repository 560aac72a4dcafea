/*
 * Lazy supplier of a tab item's loading image. The first get() inflates the
 * home_tab_item_loading_view stub, sets alpha 0 and the novel_home_tab_loading drawable, and
 * caches the view for later calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.graphics.drawable.Drawable;
import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.bytedance.sdk.commonsdk.biz.proguard.tabs.Lazy;
import com.example.novelaarmerge.R;

public class TabLoadingImageProvider implements Lazy<ImageView> {
    public ImageView image;
    public final NovelShelfTabItemView tabItemView;

    public TabLoadingImageProvider(NovelShelfTabItemView novelShelfTabItemView) {
        this.tabItemView = novelShelfTabItemView;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.tabs.Lazy
    public ImageView get() {
        // The cache matters because a stub leaves the layout once inflated, so it can be inflated
        // only a single time.
        if (this.image == null) {
            ViewStub viewStub = (ViewStub) this.tabItemView.findViewById(R.id.home_tab_item_loading_view);
            this.image = (ImageView) viewStub.inflate();
            this.image.setAlpha(0.0f);
            int i = R.drawable.novel_home_tab_loading;
            // The item view's loadDrawable is tried first. When it returns null, the drawable is
            // read from the context resources by the same id.
            Drawable loadedDrawable = this.tabItemView.loadDrawable(i);
            if (loadedDrawable != null) {
                this.image.setImageDrawable(loadedDrawable);
            } else {
                this.image.setImageDrawable(this.tabItemView.context.getResources().getDrawable(i));
            }
        }
        return this.image;
    }
}
