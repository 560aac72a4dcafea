/*
 * Gives a tab item its loading ImageView on first use, building it from a ViewStub and caching it
 * for all later calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tabs;

import android.graphics.drawable.Drawable;
import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.BaseTabItemView;
import com.example.novelaarmerge.R;

public class LoadingImageProvider implements Lazy<ImageView> {
   public ImageView imageView;
   public final BaseTabItemView tabItem;

   public LoadingImageProvider(BaseTabItemView tabItem) {
      this.tabItem = tabItem;
   }

   @Override
   public ImageView get() {
      // The stub is replaced by its layout when it is inflated, so only the first call inflates it
      // and later calls return the cached view.
      if (this.imageView == null) {
         this.imageView = (ImageView)((ViewStub)this.tabItem.findViewById(R.id.home_tab_item_loading_view)).inflate();
         // The view starts fully transparent, so inflating it does not show the spinner yet.
         this.imageView.setAlpha(0.0F);
         BaseTabItemView item = this.tabItem;
         int loadingRes = R.drawable.novel_home_tab_loading;
         Drawable drawable = item.loadDrawable(loadingRes);
         // If the tab item's own loader returns null, the same resource is read straight from the
         // context's resources.
         if (drawable != null) {
            this.imageView.setImageDrawable(drawable);
         } else {
            this.imageView.setImageDrawable(this.tabItem.context.getResources().getDrawable(loadingRes));
         }
      }

      return this.imageView;
   }
}
