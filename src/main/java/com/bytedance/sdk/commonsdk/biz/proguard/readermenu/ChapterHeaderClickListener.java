/*
 * Handles clicks on a chapter-detail header. For books that are not local TXT, it gives the
 * header's book info to the session's reader callback and asks it to open chapters. It then logs a
 * web event and notifies the header's page listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChapterDetailHeaderView;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class ChapterHeaderClickListener implements View.OnClickListener {
   public final ChapterDetailHeaderView headerView;

   public void onClick(View view) {
      // For local TXT books the click is ignored completely, and no event is logged.
      if (!this.headerView.isLocalTxt()) {
         AdBridge bridge = ReaderSession.getInstance(this.headerView.getContext()).readerCallback;
         // The reader callback may be absent, but the event is still logged and the page listener
         // is still notified.
         if (bridge != null) {
            bridge.setBookInfo(ChapterDetailHeaderView.getBookInfo(this.headerView));
            bridge.openChapter(false, false);
         }

         EventLogger.handleWebEvent("novel", "click", "reader_setting", "menu_into", "");
         if (ChapterDetailHeaderView.getPageListener(this.headerView) != null) {
            ChapterDetailHeaderView.getPageListener(this.headerView).onChapterHeaderClick();
         }

      }
   }

   public ChapterHeaderClickListener(ChapterDetailHeaderView headerView) {
      this.headerView = headerView;
   }
}
