/*
 * Click listener that binds one menu item to a MainMenuView. When a click is accepted, it passes
 * the item, the context and the menu state to the menu model's icon handler. It then logs a
 * toolbar click and dismisses the menu.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.IconActionHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger;

import novel.reader.core.session.event.ReaderEvent;

public class MainMenuClickListener implements View.OnClickListener {
   public final MainMenuView menuView;
   public final MenuItem item;

   public void onClick(View view) {
      // Built without a menu item, the listener does nothing.
      if (item == null) {
         return;
      }
      // Clicks are dropped while the menu is animating, or when ReaderHelper reports a double
      // click within 500 ms.
      if (!this.menuView.isAnimating() && !ReaderHelper.isDoubleClick(500L)) {
         IconActionHandler handler = MainMenuView.getMenuModel(this.menuView).getIconHandler();
         if (null != handler) {
            handler.handleIcon(item, this.menuView.getContext(), MainMenuView.getMenuState(this.menuView));
         }

         EventLogger.trackEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "vip_purchase");
         BMenuView.dismissMenu(this.menuView);
      }

   }

   public MainMenuClickListener(MainMenuView menuView, MenuItem item) {
      this.menuView = menuView;
      this.item = item;
   }

   public MainMenuClickListener(MainMenuView menuView) {
      this(menuView, null);
   }
}
