package com.bytedance.sdk.commonsdk.biz.proguard.detail;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.adlog.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import novel.sdk.reader.ad.stat.type.EventType;
import app.reader.ad.stats.click.type.InfoType;
import app.reader.ad.stats.click.type.PageSource;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class VideoDetail extends AdDetailBase {
  public boolean playing;
  public long playStartTime;

  public void reportShow() {
    // The start time is recorded before any report is sent, on every call.
    this.playStartTime = System.currentTimeMillis();
    AdUtils.reportAdEvent(
        NovelUtils.getReadModeTag(this.autoPlay),
        "show",
        "afd",
        NovelUtils.getAdModeTag(this.autoPlay, false),
        null,
        this.adId,
        NovelUtils.mapVideoType(this.adId));
    // Unlike reportVideoEvent, which sends null, this log carries getFirstAdId. Session mode 2
    // maps to "0", any other mode to "1".
    NovelAdUtils.logVideoEvent(
        EventType.SHOW,
        PageSource.NOVELDETAIL,
        InfoType.VIDEO,
        NovelAdUtils.getFirstAdId(),
        ReaderSession.getInstance(AppHelper.getAppContext()).mode == 2
                ? "0"
                : "1",
        "",
        null,
        "0");
    NovelUtils.checkEmptyText(this.position, this.landingUrl);
  }

  /**
   * The player must be non-null because it is dereferenced right away. Play type is "0" when the
   * player returns 1, otherwise "1".
   */
  public final void reportVideoEvent(NovelBaseVideoPlayer novelBaseVideoPlayer, EventType eventType) {
    String playType = novelBaseVideoPlayer.a0BA9sāa0BA9sতā() == 1 ? "0" : "1";
    if (novelBaseVideoPlayer.pv4ItZĂpv4ItZޒĂ() != null) {
      novelBaseVideoPlayer.pv4ItZĂpv4ItZޒĂ().a0BA9sāa0BA9sতā();
    }
    novelBaseVideoPlayer.pv4ItZĂpv4ItZޒĂ();
    String progress = 0 + "";
    novelBaseVideoPlayer.pv4ItZĂpv4ItZޒĂ();
    NovelAdUtils.logVideoEvent(
        eventType,
        PageSource.NOVELDETAIL,
        InfoType.VIDEO,
        null,
        playType,
        progress,
        String.valueOf(0),
        "0");
  }

  public void onVideoCompleted(NovelBaseVideoPlayer novelBaseVideoPlayer) {
    reportVideoEvent(novelBaseVideoPlayer, EventType.VIDEO_COMPLETED);
  }

  public void onVideoPause(NovelBaseVideoPlayer novelBaseVideoPlayer) {
    reportVideoEvent(novelBaseVideoPlayer, EventType.VIDEO_PAUSE);
  }

  public VideoDetail(boolean z, VideoAdInfo videoAdInfo, String str) {
    super(z, videoAdInfo, str, null);
  }
}
