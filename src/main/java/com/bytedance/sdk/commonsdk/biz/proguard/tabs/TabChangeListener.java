/*
 * Keeps the checked state of the tab views in step with the TabHost by reading and writing the
 * currentTag shared with TabHostBuilder. On a change it checks the view whose tag equals the new
 * id and unchecks the one whose tag equals the old currentTag. For example, with currentTag "a"
 * and tabId "b", view "b" is checked, view "a" is unchecked and currentTag becomes "b".
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tabs;

import android.view.View;
import android.widget.TabHost;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.BaseTabItemView;

public class TabChangeListener implements TabHost.OnTabChangeListener {
   public final TabHostBuilder builder;

   public TabChangeListener(TabHostBuilder builder) {
      this.builder = builder;
   }

   @Override
   public void onTabChanged(String tabId) {
      int tabCount = this.builder.tabHost.getTabWidget().getTabCount();

      for(int i = 0; i < tabCount; ++i) {
         View child = this.builder.tabHost.getTabWidget().getChildTabViewAt(i);
         // Views that are not BaseTabItemView are skipped and keep their state.
         if (child instanceof BaseTabItemView) {
            String tag = (String)child.getTag();
            if (tabId.equals(tag)) {
               ((BaseTabItemView)child).setChecked(true);
            }

            // Unchecks the previously current tab unless it was reselected. A null currentTag
            // means no tab was current.
            if (this.builder.currentTag != null && this.builder.currentTag.equals(tag) && !this.builder.currentTag.equals(tabId)) {
               ((BaseTabItemView)child).setChecked(false);
            }
         }
      }

      // This must come after the loop, because the loop compares each tag with the previous value.
      this.builder.currentTag = tabId;
   }
}
