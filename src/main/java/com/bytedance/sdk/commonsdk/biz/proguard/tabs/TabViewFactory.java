/*
 * Creates the default tab view: a BaseTabItemView bound to the entry and sized to share the row.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tabs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.BaseTabItemView;

public class TabViewFactory {
   public TabHost tabHost;

   public View createTabView(Context context, LazyImageConfig tabInfo) {
      BaseTabItemView view = new BaseTabItemView(context);
      view.setTabItem(tabInfo);
      // A width of 0, MATCH_PARENT height and weight 1 split the row equally, so for example four
      // tabs each get a quarter.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1);
      params.weight = 1.0F;
      view.setLayoutParams(params);
      return view;
   }
}
