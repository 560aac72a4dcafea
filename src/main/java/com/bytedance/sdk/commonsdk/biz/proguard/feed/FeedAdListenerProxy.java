/*
 * Passes feed ad load results and errors unchanged to the delegate given at construction; with a
 * null delegate, both callbacks do nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.feed;

import java.util.List;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.AdViewContract;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.FeedAdCallback;

/**
 * 信息流广告回调代理.
 */

public class FeedAdListenerProxy implements FeedAdCallback {

  /**
   * May be null and is not reassigned after construction.
   */
  private FeedAdCallback         delegate;

  public FeedAdListenerProxy(FeedAdCallback delegate) {
    this.delegate = delegate;
  }

  @Override
  public void onAdError(AdError2 error) {
    if (delegate != null) {
      delegate.onAdError(error);
    }
  }

  @Override
  public void onAdLoaded(List<AdViewContract> hzFeedAds) {
    if (delegate != null) {
      delegate.onAdLoaded(hzFeedAds);
    }
  }


}
