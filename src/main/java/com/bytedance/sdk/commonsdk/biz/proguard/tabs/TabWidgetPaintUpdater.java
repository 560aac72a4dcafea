/*
 * Recolours the tab widget's divider paint from a colour resource whenever the callback fires,
 * whatever the flag, and asks for a layout pass and a redraw. It does nothing if the paint is
 * null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tabs;

import android.graphics.Paint;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeTabWidget;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.FragmentCallbacks;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class TabWidgetPaintUpdater implements FragmentCallbacks {
   public final HomeTabWidget widget;

   public TabWidgetPaintUpdater(HomeTabWidget widget) {
      this.widget = widget;
   }

   @Override
   public void onChanged(boolean enabled) {
      Paint dividerPaint = this.widget.dividerPaint;
      if (dividerPaint != null) {
         dividerPaint.setColor(NovelAdUtils.getResColor(R.color.novel_color_e6e6e6));
         this.widget.requestLayout();
         this.widget.invalidate();
      }

   }
}
