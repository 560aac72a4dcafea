/*
 * Reports the show and playback events of a video ad on the novel detail page. reportShow stamps
 * playStartTime and sends the show through both the tagged ad event and the typed log. The
 * completed and pause callbacks pass the player to reportVideoEvent, which logs the play position
 * and the screen orientation.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.detail;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import android.content.res.Configuration;

import app.reader.ad.stats.click.type.ActionType;
import app.reader.ad.stats.click.type.PageType;
import app.reader.ad.stats.click.type.InfoType;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class VideoDetail extends AdDetailBase {
  public boolean playing;
  public long playStartTime;

  public void reportShow() {
    // playStartTime is set only here, so it stays 0 until the ad has been shown once.
    this.playStartTime = System.currentTimeMillis();
    NovelUtils.reportAdEvent(
        AdUtils.getReadModeTag(this.autoPlay),
        "show",
        "afd",
        AdUtils.getPlayMode(this.autoPlay, false),
        null,
        this.adId,
        AdUtils.mapVideoType(this.adId));
    // The show log carries the first ad id from NovelAdUtils rather than this ad's logExtra, with
    // "0" when the session mode is 2 and "1" otherwise.
    NovelAdUtils.logAdEvent(
        ActionType.SHOW,
        PageType.NOVELDETAIL,
        InfoType.VIDEO,
        NovelAdUtils.getFirstAdId(),
        ReaderSession.getInstance(AppHelper.getAppContext()).mode == 2
                ? "0"
                : "1",
        "",
        null,
        "0");
    // Runs after both reports, with the ad's position and landing URL, which are 0 and null if no
    // ad info was given.
    AdUtils.checkEmptyText(this.position, this.landingUrl);
  }

  /**
   * The player must be non-null because it is dereferenced right away. Landscape is logged as
   * "0", anything else as "1"; the position is the played time (ms).
   */
  public final void reportVideoEvent(NovelBaseVideoPlayer novelBaseVideoPlayer, ActionType eventType) {
    boolean isLandscape = ReaderSession.getInstance(AppHelper.getAppContext()).orientation == Configuration.ORIENTATION_LANDSCAPE;
    String playType = isLandscape ? "0" : "1";
    String progress = String.valueOf(novelBaseVideoPlayer.getPlayPosition());
    // Unlike the show log, playback events pass no ad id and a fixed "0" for both trailing values.
    NovelAdUtils.logAdEvent(
        eventType,
        PageType.NOVELDETAIL,
        InfoType.VIDEO,
        null,
        playType,
        progress,
        String.valueOf(0),
        "0");
  }

  public void onVideoCompleted(NovelBaseVideoPlayer novelBaseVideoPlayer) {
    reportVideoEvent(novelBaseVideoPlayer, ActionType.VIDEO_COMPLETED);
  }

  public void onVideoPause(NovelBaseVideoPlayer novelBaseVideoPlayer) {
    reportVideoEvent(novelBaseVideoPlayer, ActionType.VIDEO_PAUSE);
  }

  public VideoDetail(boolean z, VideoAdInfo videoAdInfo, String str) {
    super(z, videoAdInfo, str, null);
  }
}
