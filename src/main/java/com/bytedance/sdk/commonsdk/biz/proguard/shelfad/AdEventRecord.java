/*
 * Holds the fields of one ad event and reports it as shown. reportShow sends a "show" statistic
 * tagged with the current read mode, the ad id and index, and a category derived from the ad id.
 * It then records a show event for adType and channel. Only adId, index, adType and channel feed
 * the report, and the other fields are just stored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelfad;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdStatUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import app.reader.ad.stats.click.type.ActionType;
import app.reader.ad.stats.click.type.InfoType;
import app.reader.ad.stats.click.type.PageType;

public class AdEventRecord {

  public String adId;

  public int index;

  public int code;

  public String message;

  public String source;

  public String category;

  public String title;

  public String url;

  public String ext;

  public String tag;

  public String reason;

  public int adType;

  public String channel;

  public AdEventRecord(String adId, int index, int code, String message, String source, String category,
                       String title, String url, String ext, String tag, String reason,
                       int adType, String channel) {
    this.adId = adId;
    this.index = index;
    this.code = code;
    this.message = message;
    this.source = source;
    this.category = category;
    this.title = title;
    this.url = url;
    this.ext = ext;
    this.tag = tag;
    this.reason = reason;
    this.adType = adType;
    this.channel = channel;
  }

  public void reportShow() {
    String readMode = NovelAdStatUtils.getReadModeTag(true);
    NovelUtils.sendStatistic(readMode, "show", "afd", "1349", null, NovelAdStatUtils.buildIndexParam(adId, index),
            NovelAdStatUtils.mapAdCategory(adId));
    PageType pageType = PageType.NOVELDETAIL;
    InfoType infoType = InfoType.IMAGE;
    ActionType actionType = ActionType.SHOW;
    TextUtils.isEmpty(tag);
    // The show counter is keyed by adType and channel, separately from the statistic sent above.
    NovelAdStatUtils.recordShowEvent(adType, channel);
  }
}
