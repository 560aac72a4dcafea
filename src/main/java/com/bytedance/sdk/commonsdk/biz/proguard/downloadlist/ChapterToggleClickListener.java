/*
 * Passes each click to ChapterDownloadHolder.onCheckClick for the holder captured at construction,
 * as the select listener does.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.downloadlist;

import android.view.View;

public class ChapterToggleClickListener implements View.OnClickListener {
   public final ChapterDownloadHolder holder;

   public ChapterToggleClickListener(ChapterDownloadHolder holder) {
      this.holder = holder;
   }

   @Override
   public void onClick(View view) {
      ChapterDownloadHolder.onCheckClick(this.holder);
   }
}
