/*
 * Holds the fields of one ad, copied from a VideoAdInfo at construction, and the two click reports
 * the detail subclasses share. Subclasses call reportClick for the tagged ad event and
 * reportDetailClick for the typed click log. Both read autoPlay, adId or logExtra as the
 * constructor set them, so they report null ids when no ad info was given.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.detail;

import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdFlags;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import app.reader.ad.stats.click.type.InfoType;
import app.reader.ad.stats.click.type.PageSource;
import app.reader.ad.stats.click.type.ActionType;
import app.reader.ad.stats.click.type.PageType;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public abstract class AdDetailBase {
  public boolean autoPlay;
  public VideoAdInfo.VideoDetail buttonInfo;
  public VideoAdInfo adInfo;
  public String adId;
  public String userName;
  public String pageUrl;
  public String title;
  public int position;
  public String landingUrl;
  public String logExtra;
  public AdFlags detailConfig;

  public void reportClick(String str) {
    NovelUtils.reportAdEvent(
        AdUtils.getReadModeTag(this.autoPlay),
        "click",
        "afd",
        AdUtils.getPlayMode(this.autoPlay, false),
        str,
        this.adId,
        AdUtils.mapVideoType(this.adId));
  }

  // The click sources name the same pages as the event page types.
  public void reportDetailClick(PageSource pageSource, InfoType infoType) {
    // The mode flag is "0" when the session mode is 2 and "1" otherwise; PageType.valueOf throws
    // IllegalArgumentException if the source has no PageType constant of the same name.
    NovelAdUtils.logAdEvent(
        ActionType.CLICK,
        PageType.valueOf(pageSource.name()),
        infoType,
        this.logExtra,
        ReaderSession.getInstance(AppHelper.getAppContext()).mode == 2
                ? "0"
                : "1",
        null,
        null,
        "0");
    // Runs after the log call, so if valueOf throws above, no click URLs are collected.
    NovelAdUtils.collectClickUrls();
  }

  public AdDetailBase(boolean z, VideoAdInfo videoAdInfo, String str, AdFlags detailConfig) {
    this.autoPlay = z;
    // A null ad info leaves every ad field at its default (null or 0), while logExtra and
    // detailConfig are still set.
    if (videoAdInfo != null) {
      this.adInfo = videoAdInfo;
      this.adId = videoAdInfo.style;
      this.userName = videoAdInfo.deeplinkCmd;
      this.pageUrl = videoAdInfo.videoCmd;
      VideoAdInfo.VideoDetail videoInfo = videoAdInfo.videoInfo;
      this.buttonInfo = videoInfo;
      // title stays null when the ad has no video detail, and the click handlers then have no
      // fallback URL.
      if (videoInfo != null) {
        this.title = videoInfo.bannerButtonScheme;
      }
      this.position = videoAdInfo.position;
      this.landingUrl = videoAdInfo.landingPageUrl;
    }
    this.logExtra = str;
    this.detailConfig = detailConfig;
  }
}
