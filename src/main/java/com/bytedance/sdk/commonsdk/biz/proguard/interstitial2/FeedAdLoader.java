/*
 * Requests native feed ads through a mediation proxy and places them into ViewGroups that callers
 * pass in. showFeed clears and hides the target, then checks the ban and risk gates. Next it
 * either queues the target as an AdHolder and starts a request, or, when the cache is marked full,
 * attaches the first pending ad directly. When a load returns, the ads are shuffled into
 * pendingAds and handed to the queued holders in order, and each ad whose render starts moves to
 * shownAds. The loading flag stops overlapping requests, and destroyAds destroys every ad in both
 * lists.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial2;

import android.app.Activity;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.account.BlackUserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter.MediationFullscreenAdProxy;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.AdViewContract;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.FeedAdCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.display.ScreenUtils;
import com.hz.lib.xutil.XUtil;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedAdLoader {

    public static final int DEFAULT_WIDTH = 360;
    public static final int DEFAULT_HEIGHT = 118;
    public static final int DEFAULT_ITEM_HEIGHT = 110;
    public int width = DEFAULT_WIDTH;
    public int height = DEFAULT_HEIGHT;
    /**
     * Maximum ad height in dp; requestAds converts it to pixels with dip2px before passing it to
     * the proxy.
     */
    public int maxHeight = DEFAULT_ITEM_HEIGHT;
    /**
     * Pending-ad count at which onLoaded marks the cache full; the check is exact equality, so a
     * batch that pushes the count past this value leaves full false.
     */
    public int cacheSize = 5;
    public String slotId;
    private static String TAG = "r1xziF\u0107r1xziF\u0263\u0107";
    /**
     * When true, showFeed serves pendingAds directly without a request; it is cleared when
     * pendingAds is found empty or an ad is closed.
     */
    private boolean full;
    /**
     * True while a request is outstanding, so further showFeed calls only queue their holders
     * instead of issuing another load.
     */
    private boolean loading;
    /**
     * Proxy of the most recent request; each request replaces it, and getAdInfo reads bidding info
     * from it.
     */
    private MediationFullscreenAdProxy expressView;

    /**
     * Pairs a target container with the caller's listener while it waits for a load to finish.
     */
    public class AdHolder {
        public ViewGroup container;
        public FeedAdListener listener;

        public AdHolder(ViewGroup v, FeedAdListener l) {
            this.container = v;
            this.listener = l;
        }
    }

    /**
     * Loaded ads not yet placed; index 0 is always the next one handed out.
     */
    private List<AdViewContract> pendingAds = new ArrayList<>();
    private List<AdViewContract> shownAds = new ArrayList<>();
    /**
     * Targets waiting for the current request; emptied after every load or error callback.
     */
    private List<AdHolder> adHolders = new ArrayList<>();

    /**
     * 加载广告
     */
    private void startLoad(final Activity activity, String slotId) {
        requestAds(activity, slotId);
        loading = true;
    }

    private void requestAds(Activity act, String slotId) {
        // The size is copied before the proxy is built; setSize gets it unconverted, while the max
        // height goes through dip2px.
        int width = this.width;
        int height = this.height;
        AdFrequencyLimiter.getInstance().applyFeedLimit();
        expressView = new MediationFullscreenAdProxy(act, this.slotId, slotId);
        // 根据实际需要设置view尺寸
        expressView.setSize(width, height);
        expressView.setMaxHeight(DensityUtils.dip2px(XUtil.getContext(), maxHeight));
        expressView.setAdListener(new FeedAdCallback() {

            @Override
            public void onLoaded(List<AdViewContract> ads) {
                LogUtil.debug4(TAG, "onFeedLoaded==>" + (ads == null ? 0 : ads.size()));
                if (ads != null && ads.size() != 0) {
                    // 对信息流广告进行随机排序
                    Collections.shuffle(ads);
                    pendingAds.addAll(ads);
                }
                LogUtil.debug4(TAG, "onFeedLoaded  mNativeExpressList==>" + pendingAds.size());
                // Holders are served in queue order from the head of pendingAds; once it is empty,
                // the remaining holders get error -1, and a holder whose container already has a
                // child is skipped with no callback.
                for (int i = 0; i < adHolders.size(); i++) {
                    AdHolder holder = adHolders.get(i);
                    if (pendingAds.size() == 0) {
                        if (holder.listener != null) {
                            holder.listener.onError(new AdError2("-1", "没有加载到广告"));
                        }
                        continue;
                    }
                    if (holder.container != null && holder.container.getChildCount() < 1) {
                        // The ad leaves pendingAds only if renderAd accepted it; a rejected head
                        // stays at index 0, so the next holder in this loop retries the same ad.
                        if (renderAd(holder, pendingAds.get(0))) {
                            shownAds.add(pendingAds.get(0));
                            pendingAds.remove(0);
                        }
                    }
                }
                // Every holder is dropped after one pass, whether it was served or not.
                adHolders.clear();
                // 载有足够缓存标记为满
                if (pendingAds.size() == cacheSize) {
                    full = true;
                }
                loading = false;
            }

            @Override
            public void onError(AdError2 adError) {
                LogUtil.debug4(TAG, "onFeedLoadFailed==>" + adError.getErrorMsg());
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.INFO_AD_FAIL.key,
                        DelayPutStatHelper.DelayPutStatMnum.INFO_AD_FAIL.loc);
                loading = false;
                // Every queued holder gets the same error before the queue is cleared.
                for (int i = 0; i < adHolders.size(); i++) {
                    FeedAdListener listener = adHolders.get(i).listener;
                    if (listener != null) {
                        listener.onError(adError);
                    }
                }
                adHolders.clear();
            }
        });
        expressView.setTimeoutMillis(cacheSize);
        expressView.load();
    }

    /**
     * Returns true once a render has been requested, not when it succeeds; the view is attached
     * only in onRenderSuccess. Returns false for a null ad, a null view or a view that already has
     * a parent.
     */
    private boolean renderAd(AdHolder holder, AdViewContract adView) {
        if (adView == null) {
            return false;
        }
        final View v = adView.getAdView();
        if (v == null) {
            return false;
        }
        if (v.getParent() != null) {
            return false;
        }
        adView.setAdListener(new com.bytedance.sdk.commonsdk.biz.proguard.feedad.FeedAdListener() {

            @Override
            public void onRenderSuccess(float width, float height) {
                LogUtil.debug4(TAG, "onFeedRenderSuccess==>");
                if (holder.listener != null) {
                    holder.listener.onLoaded();
                }
                View fv = adView.getAdView();
                // The container becomes visible only here, undoing the GONE that showFeed set.
                holder.container.addView(fv);
                holder.container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRenderFailed(AdError2 _info) {
                LogUtil.debug4(TAG, "onFeedRenderFailed==>");
                if (holder.listener != null) {
                    holder.listener.onError(_info);
                }
            }

            @Override
            public void onClicked() {
                LogUtil.debug4(TAG, "onFeedClicked==>");
            }

            @Override
            public void onShown(AdInfo2 info) {
                // Shows are counted per network type, and the risk limit config is fetched again
                // after each show.
                AdFrequencyLimiter.getInstance().recordFeedShow(info.getNetworkType());
                LogUtil.debug4(TAG, "onFeedShown==>");
                if (holder.listener != null) {
                    holder.listener.onAdShown(info);
                }
                RiskManager.getInstance().fetchLimitConfig(3);
            }

            @Override
            public void onClosed() {
                LogUtil.debug4(TAG, "onFeedClosed==>");
                View fv = adView.getAdView();
                // The ad view's parent is the container; shrinking it to 0x0 and GONE hides the
                // slot, and clearing full makes the next showFeed request fresh ads.
                View v = (View) fv.getParent();
                if (v != null) {
                    v.getLayoutParams().height = 0;
                    v.getLayoutParams().width = 0;
                    v.setVisibility(View.GONE);
                    full = false;
                }
            }
        });
        adView.render();
        return true;
    }

    /**
     * @param listener 接口
     * @param target   目标广告框
     */
    public void showFeed(Activity act, String slotId, final ViewGroup target, Size size, FeedAdListener listener) {
        // A given size overrides width and height for this request and all later ones.
        if(null!=size){
            this.width =size.getWidth();
            this.height =size.getHeight();
        }
        // The target is emptied and hidden first, so a blocked or failed request leaves nothing on
        // screen.
        target.removeAllViews();
        target.setVisibility(View.GONE);
        // Each of the three gates reports code 0000 to the listener and returns before any
        // request.
        if (BlackUserManager.getInstance().isBanAd()) {
            LogUtil.debug5("黑名单禁止展示信息流广告");
            if (listener != null) {
                listener.onError(new AdError2("0000", "禁止展示广告"));
            }
            return;
        }
        if (RiskManager.getInstance().isFeedLimitAll()) {
            LogUtil.debug5("禁止展示信息流广告");
            if (listener != null) {
                listener.onError(new AdError2("0000", "禁止展示广告"));
            }
            return;
        }
        if (RiskManager.getInstance().isLimitAll()) {
            LogUtil.debug5("禁止展示所有广告");
            if (listener != null) {
                listener.onError(new AdError2("0000", "禁止展示广告"));
            }
            return;
        }
        // Not full: queue the target, and start a request only if none is running; an active
        // request will serve it.
        if (!full) {
            adHolders.add(new AdHolder(target, listener));
            if (!loading) {
                startLoad(act, slotId);
            }
            return;
        } else {
            // The cache is drained, so fall back to the queue-and-load path.
            if (pendingAds.size() == 0) {
                full = false;
                adHolders.add(new AdHolder(target, listener));
                if (!loading) {
                    startLoad(act, slotId);
                }
                return;
            }
            // Direct path: the cached view is attached as it is, with no render call and no
            // listener callback.
            if (target.getChildCount() >= 1) {
                return;
            }
            AdViewContract adView = pendingAds.get(0);
            if (null == adView) {
                return;
            }
            View v = adView.getAdView();
            if (v == null) {
                return;
            }
            if (v.getParent() != null) {
                return;
            }
            target.addView(v);
            target.setVisibility(View.VISIBLE);
            shownAds.add(pendingAds.get(0));
            pendingAds.remove(0);
        }
    }

    /**
     * 销毁广告实例的方法。
     */
    public void destroyAds() {
        for (AdViewContract v : shownAds) {
            v.destroy();
        }

        for (AdViewContract v : pendingAds) {
            v.destroy();
        }
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Height keeps a fixed ratio to width; a 1080-wide screen with ratio 1.0 gives width 1080 and
     * height 420.
     */
    public FeedAdLoader(float widthRatio) {
        int screenWidth = (int) (ScreenUtils.getScreenWidth() * widthRatio);
        width = screenWidth;
        height = (int) (screenWidth * 0.3888888888888889);
    }

    /**
     * Caller callbacks; onLoaded fires after a render succeeds, before the view is added to the
     * container.
     */
    public interface FeedAdListener {
        void onLoaded();

        void onError(AdError2 errorInfo);

        void onAdShown(AdInfo2 info);
    }

    /**
     * Null until the first request has built a proxy.
     */
    public AdInfo2 getAdInfo() {
        if (expressView != null) {
            return expressView.getBiddingInfo();
        }
        return null;
    }

    /**
     * Same as showFeed with no listener, so the caller gets no load or error callback.
     */
    public void loadFeedWithSize(final Activity activity, String slotId, Size size, ViewGroup imageView) {
        showFeed(activity, slotId, imageView, size,null);
    }

    /**
     * Same as showFeed with no listener and no size, so the current width and height are used.
     */
    public void loadFeed(final Activity activity, String slotId, ViewGroup imageView) {
        showFeed(activity, slotId, imageView, null,null);
    }
}
