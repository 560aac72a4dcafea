/*
 * Handles taps on the tail area, user name and icon of an ad shown at a page tail, plus the
 * next-page action. Taps share handleTailClick, which follows the detail-page flow but leaves the
 * player controls alone and logs clicks under the FEEDPAGE_TAIL source.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.detail;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.listener2.Listener2;
import com.bytedance.sdk.commonsdk.biz.proguard.novelvideoad.NovelAdVvController;

import app.reader.ad.stats.click.type.InfoType;
import app.reader.ad.stats.click.type.PageSource;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class TailDetail extends AdDetailBase
    implements Listener2 {
  public void clickTailArea() {
    handleTailClick("addetailurl", InfoType.TAIL_HOTAREA);
  }

  /**
   * The BUTTON play event is reported first, whatever the InfoType. userName wins over title; if
   * both are empty the method returns without opening a URL or logging the click.
   */
  public final void handleTailClick(String str, InfoType infoType) {
    NovelAdVvController.reportPlayEvent(InfoType.BUTTON);
    String str2;
    if (TextUtils.isEmpty(this.userName)) {
      if (TextUtils.isEmpty(this.title)) {
        return;
      }
      str2 = this.title;
    } else {
      str2 = this.userName;
    }
    NovelAdUtils.openExternalUrl(str2);
    if (!TextUtils.isEmpty(str)) {
      reportClick(str);
    }
    if (infoType != null) {
      reportDetailClick(PageSource.FEEDPAGE_TAIL, infoType);
    }
  }

  public void clickTailUserName() {
    handleTailClick("addetailurl", InfoType.TAIL_USERNAME);
  }

  public void turnToNextPage() {
    // The session entry is written before the "nextpage" click is reported, and no URL is opened
    // on this path.
    ReaderSession.getInstance(AppHelper.getAppContext()).putString("turn_to_next_page", "");
    reportClick("nextpage");
  }

  public void clickTailIcon() {
    handleTailClick("addetailurl", InfoType.TAIL_ICON);
  }

  public TailDetail(boolean z, VideoAdInfo videoAdInfo, String str) {
    super(z, videoAdInfo, str, null);
  }
}
