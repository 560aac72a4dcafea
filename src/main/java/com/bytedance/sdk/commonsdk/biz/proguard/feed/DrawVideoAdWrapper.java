/*
 * Wraps a draw-video ad listener so that each callback also produces statistics, then passes the
 * call on to the wrapped listener when it is not null. onSizeChanged and onError stop the shared
 * AdTimer draw measurement, and onAdShow reports that measurement. onAdShow also stores the ad
 * info and starts the show clock, which close and click durations are measured from.
 * onFocusChanged reads adInfo, so onAdShow or setAdInfo must run before focus is lost.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.feed;

import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdStatReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.callback5.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.draw.AdStateCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.draw.DrawVideoAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.event.EventTimer;
import com.hz.ad.sdk.type.HZAdType;

/**
 * 通过代理，拦截原始事件的回调，自定义处理新的事件.
 */
public class DrawVideoAdWrapper implements DrawVideoAdListener, AdStateCallback {

  /**
   * Holds the wall-clock time of the last onAdShow and stays zero until then; in that case close
   * and click substitute the current time and report a duration of 0.
   */
  private long              showTimeMillis;
  private String            lastClickId;
  private AdInfo2           adInfo;
  private DrawVideoAdListener listener;

  public DrawVideoAdWrapper(DrawVideoAdListener listener) {
    this.listener = listener;
  }

  @Override
  public void reportEvent() {
    // Action 6 is finished on every call, including each focus change, and its result is only
    // logged.
    EventTimer.finishAction(6, "11",
      new ResultCallback() {
        @Override
        public void onFail(String s) {
          Log.d("feed", "event fail ===>" + s);
        }

        @Override
        public void onSuccess(String s) {
          Log.d("feed", "event success ===>" + s);
        }
      });
    if (listener != null) {
      // 回调给自定义原有事件实现.
      listener.reportEvent();
    }
  }

  @Override
  public void onSizeChanged(float width, float height) {
    AdTimer.getInstance().recordDrawDuration();

    if (listener != null) {
      listener.onSizeChanged(width, height);
    }
  }

  @Override
  public void onError(AdError2 adError) {
    AdTimer.getInstance().recordDrawDuration();
    if (listener != null) {
      listener.onError(adError);
    }
    // Without ad info, the placement, source and place ids are sent as empty strings.
    AdStatReporter.reportAdRequest("drawvideo", adInfo != null ? adInfo.getNetworkPlacementId() : "",
      adInfo != null ? adInfo.getAdSourceId() : "",
      adInfo != null ? adInfo.getHzPlaceId() : "", adError);
  }

  @Override
  public void onAdClose() {
    if (showTimeMillis <= 0) {
      showTimeMillis = System.currentTimeMillis();
    }
    long endTimeMillis = System.currentTimeMillis();
    // Example: a show at 1000 ms and a close at 4000 ms report 3000 ms, spanning 1000 to 4000.
    AdStatReporter.reportNodeStat("drawvideo", adInfo,
      "HZ_AD_STAT_NODE_CLOSE", endTimeMillis - showTimeMillis, showTimeMillis, endTimeMillis);
    if (listener != null) {
      listener.onAdClose();
    }
  }

  @Override
  public void onAdShow(AdInfo2 hzAdInfo) {
    adInfo = hzAdInfo;
    if (listener != null) {
      listener.onAdShow(hzAdInfo);
    }
    // Set after forwarding, so the wrapped listener's show handling is excluded from later
    // durations.
    showTimeMillis = System.currentTimeMillis();
    AdStatReporter.reportNodeStat("drawvideo", adInfo,
      "HZ_AD_STAT_NODE_SHOW", AdTimer.getInstance().getDrawDuration(),
      AdTimer.getInstance().getDrawStartTime(), AdTimer.getInstance().getDrawEndTime());
    AdStatReporter.reportLegacyAdEvent(HZAdType.DRAW.indexOf(), adInfo);
  }

  @Override
  public void onFocusChanged(boolean hasFocus) {
    // 失去焦点且广告标识与上次不同时，记为一次点击.
    if (!hasFocus && !adInfo.getUuid().equals(lastClickId)) {
      // Stored first, so losing focus again on the same uuid skips the click report but still
      // calls reportEvent.
      lastClickId = adInfo.getUuid();
      if (showTimeMillis <= 0) {
        showTimeMillis = System.currentTimeMillis();
      }
      long endTimeMillis = System.currentTimeMillis();
      AdStatReporter.reportNodeStat("drawvideo", adInfo,
        "HZ_AD_STAT_NODE_CLICK", endTimeMillis - showTimeMillis, showTimeMillis, endTimeMillis);
    }
    reportEvent();
  }

  /**
   * Supplies the ad info before onAdShow, so that errors and focus loss can use it.
   */
  public void setAdInfo(AdInfo2 adInfo) {
    this.adInfo = adInfo;
  }

}
