/*
 * Forwards each click to ChapterDownloadHolder.onCheckClick for the holder captured at
 * construction, so the holder handles the check change.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.downloadlist;

import android.view.View;

public class ChapterSelectClickListener implements View.OnClickListener {
   public final ChapterDownloadHolder holder;

   public ChapterSelectClickListener(ChapterDownloadHolder holder) {
      this.holder = holder;
   }

   @Override
   public void onClick(View view) {
      ChapterDownloadHolder.onCheckClick(this.holder);
   }
}
