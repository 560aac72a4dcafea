/*
 * Wraps one FeedAd implementation, chosen in the constructor from MediaAdHelper.getAdType(), and
 * forwards each FeedAd call to it. When the type matches neither known value, delegate stays null,
 * so calls do nothing, boolean queries return false and getHost returns null. setAdListener wraps
 * the listener in a FeedAdListenerProxy, and load stamps the time through AdTimer's
 * setInfoFlowTime.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adapter;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.feedad.FeedAd;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.FeedAdCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.gromore.GroMoreFeedAd;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.AppContextHolder;

/**
 * 全屏广告代理类
 */
public class MediationFullscreenAdProxy implements FeedAd {

    String codeId;
    /**
     * Null only when the ad type matched no branch; destroy does not reset it.
     */
    FeedAd delegate;

    public MediationFullscreenAdProxy(Context host, String codeId, String sceneId) {
        this.codeId = codeId;
        // Same selection rule as the constructor of MediationAdProxy; getAdType must be non-null
        // for equals to work.
        if (MediaAdHelper.getAdType().equals("MEDIA_GRO_MORE")) {
            this.delegate = new GroMoreFeedAd(host, codeId, sceneId);
        } else if (MediaAdHelper.getAdType().equals("MEDIA_TOP_ON")) {
            this.delegate = new AppContextHolder(host, codeId, sceneId);
        }
    }

    @Override
    public boolean isReady() {
        if (delegate != null) {
            return delegate.isReady();
        }
        return false;
    }

    @Override
    public com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2 getHost() {
        if (delegate != null) {
            return delegate.getHost();
        }
        return null;
    }

    @Override
    public void setAdListener(FeedAdCallback listener) {
        if (delegate != null) {
            // The caller's listener reaches the implementation only through the proxy wrapper;
            // with no delegate it is discarded.
            delegate.setAdListener(new com.bytedance.sdk.commonsdk.biz.proguard.feed.FeedAdListenerProxy(listener));
        }
    }

    @Override
    public void setTimeoutMillis(int timeout) {
        if (delegate != null) {
            delegate.setTimeoutMillis(timeout);
        }
    }

    @Override
    public void setSize(int width, int height) {
        if (delegate != null) {
            delegate.setSize(width, height);
        }
    }

    @Override
    public void destroy() {
        // The reference is kept, so calls made after destroy still reach the destroyed
        // implementation.
        if (delegate != null) {
            delegate.destroy();
        }
    }

    @Override
    public boolean isLoaded() {
        if (delegate != null) {
            return delegate.isLoaded();
        }
        return false;
    }

    @Override
    public void load() {
        // The timestamp is recorded only after a delegate's load returns, never when delegate is
        // null.
        if (delegate != null) {
            delegate.load();
            // 日志统计
            com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdTimer.getInstance().setInfoFlowTime(System.currentTimeMillis());
        }
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        if (delegate != null) {
            delegate.setMaxHeight(maxHeight);
        }
    }
}
