/*
 * Turns taps on a detail-page ad's button, title, icon, user name or hot area into opening the
 * ad's target URL and reporting the click. Every tap goes through handleDetailClick with the
 * "addetailurl" tag and its own InfoType.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.detail;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelvideoad.NovelAdVvController;

import app.reader.ad.stats.click.type.InfoType;
import app.reader.ad.stats.click.type.PageSource;

public class ButtonDetail extends AdDetailBase {
  public void clickButton() {
    handleDetailClick("addetailurl", InfoType.BUTTON);
  }

  /**
   * Controls are hidden and a BUTTON play event is reported before the target check, so both
   * happen even when there is no URL. The URL is userName if non-empty, else title; with both
   * empty nothing is opened and no click is reported.
   */
  public final void handleDetailClick(String str, InfoType infoType) {
    NovelAdVvController.setControlsVisible(false);
    NovelAdVvController.reportPlayEvent(InfoType.BUTTON);
    String str2;
    if (!TextUtils.isEmpty(this.userName)) {
      str2 = this.userName;
    } else if (TextUtils.isEmpty(this.title)) {
      return;
    } else {
      str2 = this.title;
    }
    NovelAdUtils.openExternalUrl(str2);
    if (!TextUtils.isEmpty(str)) {
      reportClick(str);
    }
    if (infoType != null) {
      reportDetailClick(PageSource.NOVELDETAIL, infoType);
    }
  }

  public void clickTitle() {
    handleDetailClick("addetailurl", InfoType.TITLE);
  }

  public void clickIcon() {
    handleDetailClick("addetailurl", InfoType.ICON);
  }

  public void clickUserName() {
    handleDetailClick("addetailurl", InfoType.USERNAME);
  }

  public void clickHotArea() {
    handleDetailClick("addetailurl", InfoType.HOT_AREA);
  }

  public ButtonDetail(boolean z, VideoAdInfo videoAdInfo, String str) {
    super(z, videoAdInfo, str, null);
  }
}
