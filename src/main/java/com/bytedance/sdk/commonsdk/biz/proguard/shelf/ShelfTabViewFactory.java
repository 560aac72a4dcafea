/*
 * Tab view factory that builds a new NovelShelfTabItemView on each call, binds it to the given
 * LazyImageConfig, and gives it zero width with weight 1. Tabs in a horizontal LinearLayout
 * therefore share the row equally. The constructor ignores its page argument.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.bytedance.sdk.commonsdk.biz.proguard.tabs.LazyImageConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.tabs.TabViewFactory;

public class ShelfTabViewFactory extends TabViewFactory {
    public ShelfTabViewFactory(ShelfTabPage page) {
    }

    @Override
    public View createTabView(Context context, LazyImageConfig config) {
        NovelShelfTabItemView tabView = new NovelShelfTabItemView(context);
        tabView.rebind(config);
        // Example: four such tabs in a 1080px-wide row each get 270px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1);
        tabView.setLayoutParams(params);
        return tabView;
    }
}
