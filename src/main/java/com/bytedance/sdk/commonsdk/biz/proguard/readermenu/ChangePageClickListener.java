package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

/**
 * Forwards every click to onChangePageClick. Which view was clicked makes no difference: every
 * click is forwarded to the change-page menu, whichever view was clicked.
 */
public class ChangePageClickListener implements View.OnClickListener {
   public final ChangePageMenuView menuView;

   public void onClick(View view) {
      menuView.onChangePageClick();
   }

   public ChangePageClickListener(ChangePageMenuView menuView) {
      this.menuView = menuView;
   }
}
