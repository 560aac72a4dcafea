/*
 * Click listener that calls changeSource on its ChangeSrcMenuView for every click; the clicked
 * view argument is ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangeSrcMenuView;

public class ChangeSrcClickListener2 implements View.OnClickListener {
   public final ChangeSrcMenuView menuView;

   public void onClick(View view) {
      menuView.changeSource();
   }

   public ChangeSrcClickListener2(ChangeSrcMenuView menuView) {
      this.menuView = menuView;
   }
}
