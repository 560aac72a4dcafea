/*
 * Refreshes a tab item when its callback reports a change. It clears the item's three animator
 * sets, then, if the item has tab info, applies the text colour and swaps its icons. Items with
 * custom drawables choose the night or day set from the flag. Other items always use the checked
 * and unchecked resource ids and reset the secondary icon to the loading drawable.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tabs;

import android.widget.ImageView;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.BaseTabItemView;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.FragmentCallbacks;
import com.example.novelaarmerge.R;

public class TabItemStateUpdater implements FragmentCallbacks {
   public final BaseTabItemView view;

   public TabItemStateUpdater(BaseTabItemView view) {
      this.view = view;
   }

   @Override
   public void onChanged(boolean enabled) {
      BaseTabItemView tabItem = this.view;
      // These are cleared even when tabInfo is null.
      tabItem.checkedAnimatorSet = null;
      tabItem.uncheckedAnimatorSet = null;
      tabItem.secondaryUncheckedAnimatorSet = null;
      LazyImageConfig tabInfo = tabItem.tabInfo;
      if (tabInfo != null) {
         BaseTabItemView.applyTabTextColor(tabItem, tabInfo, enabled);
         tabItem = this.view;
         // Items with their own drawables use the night set when enabled (night mode) and the day set
         // otherwise. secondaryIcon is left as it is here.
         if (tabItem.tabInfo.useCustomTextColor) {
            if (enabled) {
               Lazy<ImageView> icon = tabItem.checkedIcon;
               if (icon != null) {
                  icon.get().setImageDrawable(this.view.tabInfo.checkedNightDrawable);
               }

               icon = this.view.normalIcon;
               if (icon == null) {
                  // This return only skips the unchecked icon, since it is the last step of this
                  // branch.
                  return;
               }

               icon.get().setImageDrawable(this.view.tabInfo.uncheckedNightDrawable);
            } else {
               Lazy<ImageView> icon = tabItem.checkedIcon;
               if (icon != null) {
                  icon.get().setImageDrawable(this.view.tabInfo.checkedDayDrawable);
               }

               icon = this.view.normalIcon;
               if (icon == null) {
                  return;
               }

               icon.get().setImageDrawable(this.view.tabInfo.uncheckedDayDrawable);
            }
         } else {
            // The enabled flag is not read here, so the same resources are applied in both states.
            Lazy<ImageView> icon = tabItem.checkedIcon;
            if (icon != null) {
               icon.get().setImageDrawable(this.view.getResources().getDrawable(this.view.tabInfo.checkedRes));
            }

            icon = this.view.normalIcon;
            if (icon != null) {
               icon.get().setImageDrawable(this.view.getResources().getDrawable(this.view.tabInfo.uncheckedRes));
            }

            icon = this.view.secondaryIcon;
            if (icon != null) {
               icon.get().setImageDrawable(this.view.context.getResources().getDrawable(R.drawable.novel_home_tab_loading));
            }
         }
      }

   }
}
