/*
 * Public-field record of one ad business event: ad type and ids, action type, eCPM, network type,
 * uuid, timestamp, bidding fields and price type. Fields are written and read directly, with no
 * accessors or validation. biddingType is a boxed Integer and can be null, while actionType,
 * priceType and timestamp default to 0.
 */
package com.lanlara.risk.stat.bean;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.a0BA9su101a0BA9su9a4u101;

/**
 * 风控-广告业务层统计信息
 */
public class RiskAdBizInfo {
  /**
   * 广告类型
   */
  public String adType;
  /**
   * 请求id
   */
  public String requestId;
  /**
   * ad space (slot type) id
   */
  public String adSpaceId;
  /**
   * 广告位id
   */
  public String adId;
  /**
   * 行为类型
   */
  public int actionType;
  /**
   * 广告展示id
   */
  public String adShowId;
  /**
   * 广告的eCPM
   */
  public String ecpm;
  /**
   * 广告的联网模式
   */
  public String networkType;
  /**
   * 广告的uuid
   */
  public String uuid;
  /**
   * 时间戳
   */
  public long timestamp;
  /**
   * 竞价类型
   */
  public Integer biddingType;

  /**
   * segmentld, adTogether and limitAdProvider are plain strings with no format set by this class,
   * and they start null.
   */
  public String segmentld;

  public String adTogether;

  public String limitAdProvider;
  /**
   * 价格类型
   */
  public int priceType;
  /**
   * 竞价成功
   */
  public String biddingSuccess;
  /**
   * 竞价失败
   */
  public String biddingFail;
  /**
   * 竞价错误
   */
  public String biddingError;

  @NonNull
  @Override
  public String toString() {
    // Prints adType, requestId, adId, actionType, adShowId, ecpm, networkType, uuid, timestamp,
    // segmentld, adTogether, limitAdProvider and priceType, each after a label piece from
    // a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā. adSpaceId, biddingType and the three bidding
    // result strings are not printed.
    return a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")
        + adType + '\'' + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")
        + requestId + '\'' + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")
        + adId + '\'' + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")
        + actionType + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")
        + adShowId + '\'' + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")
        + ecpm + '\'' + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")
        + networkType + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")
        + uuid + '\'' + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")
        + timestamp + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")
        + segmentld + '\'' + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")
        + adTogether + '\'' + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")
        + limitAdProvider + '\'' + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")
        + priceType + '}';
  }
}
