/*
 * Keeps a shared queue of pre-rendered native feed ads and fills caller containers from it.
 * onCreate stores the current Activity weakly and triggers a load. showAd either places a queued
 * ad in the container at once, or records the container as a waiting placeholder and starts a
 * load. loadAd checks the ban, risk and Activity state, sizes the request and fetches ads through
 * a proxy. Each ad that renders successfully joins the queue and fills waiting placeholders, and
 * every placement tops the queue up again.
 */
package com.hz.wzsdk.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.account.BlackUserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter.MediationFullscreenAdProxy;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.AdViewContract;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.FeedAdCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.FeedAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.AdFrequencyLimiter;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.lib.xutil.common.logger.Logger;
import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.display.ScreenUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 本地应用信息流广告的预加载和缓存的工具类
 */
public enum NativeExpressPrelaodAd {
    /**
     * The single constant makes all fields below shared by every Activity and container that uses
     * this class.
     */
    instance;//单例对象

    public static final int DEFAULT_WIDTH = 340;
    public static final int DEFAULT_HEIGHT = 112;
    public static final int MAX_HEIGHT = 110;
    /**
     * Refill threshold: tryLoadAd starts a load only while fewer than this many rendered ads are
     * queued.
     */
    public static final int LOAD_VALVE = 3;//阈值
    public static String TAG = "NativeExpressPrelaodAd";
    public int expectWidth = DEFAULT_WIDTH;
    public int expectHeight = DEFAULT_HEIGHT;
    public int maxHeight = MAX_HEIGHT;
    public int maxNum = 5;
    /**
     * Held weakly so a finished Activity can be collected; loadAd refuses to run until onCreate
     * has set it.
     */
    private WeakReference<Activity> mActivity;//当前页面的Activity
    /**
     * 已经缓存的数据
     */
    private ConcurrentLinkedQueue<AdViewContract> mCachedAds = new ConcurrentLinkedQueue<>();
    /**
     * Replaced by a new proxy on every load; getCacheTopAdInfo reads whichever proxy was created
     * last.
     */
    private MediationFullscreenAdProxy hzInfoFlowAd;//信息流广告
    /**
     * Blocks overlapping loads; it is cleared only in the load success and failure callbacks.
     */
    private boolean isLoading;//广告正在加载中
    /**
     * 已经添加到布局中的广告（可能未加载完毕）
     */
    private ConcurrentHashMap<Integer, ShownAd> mShownAds = new ConcurrentHashMap<>();
    /**
     * Overwritten by each showAd call, so onAdReady stamps whichever location the latest showAd
     * supplied.
     */
    private String adLocation;//广告的来源

    /**
     * 添加一个缓存的广告到container中
     */
    private synchronized void addAdToViewGroup(ViewGroup container) {
        // With an empty queue nothing happens, and any placeholder entry for this container keeps
        // waiting.
        AdViewContract ad = mCachedAds.poll();
        if (ad != null) {
            container.addView(ad.getAdView());
            // Overwrites the placeholder entry for the same container, so tryAddAdToViewGroup will
            // not fill it again.
            mShownAds.put(container.hashCode(), new ShownAd(container, ad));
            Object tag = container.getTag();
            // The tag must be an AdShowListener or null; showAd sets it before this runs.
            if (tag != null) {
                ((AdShowListener) tag).onShown();
            }
            // Placing an ad shrinks the queue, so a refill is checked right away.
            tryLoadAd();
        }
    }

    /**
     * 加载广告
     */
    private void loadAd() {
        // Each refusal returns without touching isLoading, so a later tryLoadAd call can try
        // again.
        if (BlackUserManager.getInstance().isBanAd()) {
            Logger2.debug5("\u9ed1\u540d\u5355\u7981\u6b62\u5c55\u793a\u4fe1\u606f\u6d41\u5e7f\u544a");
            return;
        }
        if (RiskManager.getInstance().isFeedLimitAll()) {
            Logger2.debug5("\u7981\u6b62\u5c55\u793a\u4fe1\u606f\u6d41\u5e7f\u544a");
            return;
        }
        if (RiskManager.getInstance().isLimitAll()) {
            Logger2.debug5("\u7981\u6b62\u5c55\u793a\u6240\u6709\u5e7f\u544a");
            return;
        }
        if (mActivity == null || mActivity.get() == null || mActivity.get().isDestroyed() || mActivity.get().isFinishing()) {
            Logger.wTag(TAG, "activity\u65e0\u6548\uff0c\u4e0d\u52a0\u8f7d\u5e7f\u544a");
            return;
        }

        if (isLoading) {
            Logger.wTag(TAG, "\u5e7f\u544a\u6b63\u5728\u52a0\u8f7d\u4e2d...");
            return;
        }
        // Runs once for each load attempt that passes every check above.
        AdFrequencyLimiter.getInstance().applyFeedLimit();

        //计算广告大小
        if (ScreenUtils.getScreenWidth() >= DensityUtils.dip2px(mActivity.get(), 400.0F)) {
            int baseWidth = DensityUtils.dip2px(mActivity.get(), 375.0F);
            expectWidth = (int) (baseWidth * 0.85);
            expectHeight = (int) (expectWidth * 0.3888888888888889);
        } else {
            expectWidth = (int) (ScreenUtils.getScreenWidth() * 0.85);
            expectHeight = (int) (expectWidth * 0.3888888888888889);
        }

        // The placement always comes from the pop_bottom config value, whatever location showAd
        // was given.
        hzInfoFlowAd = new MediationFullscreenAdProxy(mActivity.get(), AdConfig.mAdConfigBean.getFeedID(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPop_bottom());
        hzInfoFlowAd.setSize(expectWidth, expectHeight);//设置大小
        hzInfoFlowAd.setMaxHeight(DensityUtils.dip2px(mActivity.get(), maxHeight));//设置最大高度
        hzInfoFlowAd.setAdListener(new FeedAdCallback() {//获取广告情况回调
            @Override
            public void onLoadFail(AdError2 error) {
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.INFO_AD_FAIL.key, DelayPutStatHelper.DelayPutStatMnum.INFO_AD_FAIL.loc);
                Logger.dTag(TAG, "\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25\uff1a" + error.getErrorMsg());
                // Resetting the flag lets the next tryLoadAd start a fresh load.
                isLoading = false;
                hzInfoFlowAd.destroy();
            }

            @Override
            public void onLoadSuccess(List<AdViewContract> list) {
                Logger.dTag(TAG, "\u5e7f\u544a\u52a0\u8f7d\u6210\u529f\uff1a" + list.size() + "\u4e2a\u4fe1\u606f\u6d41\u5e7f\u544a");
                // Ads without a view are dropped; the rest render asynchronously and join the
                // queue only when rendering succeeds.
                for (AdViewContract ad : list) {
                    if (ad.getAdView() != null) {
                        renderAd(ad);
                    }
                }
                hzInfoFlowAd.destroy();
                isLoading = false;
            }
        });

        hzInfoFlowAd.setTimeoutMillis(maxNum);
        // Set before load() so that a callback firing inside load() still leaves the flag false.
        isLoading = true;
        hzInfoFlowAd.load();//加载广告
    }

    private void renderAd(final AdViewContract ad) {
        ad.setExpressListener(new FeedAdListener() {
            @Override
            public void onAdClosed() {
                Logger.dTag(TAG, "\u5e7f\u544a\u70b9\u51fb\u5173\u95ed");
                // After placement the parent is the caller's container, which is collapsed to zero
                // size and hidden.
                View parent = (View) ad.getAdView().getParent();
                if (parent != null) {
                    parent.getLayoutParams().height = 0;
                    parent.getLayoutParams().width = 0;
                    parent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                Logger.dTag(TAG, "\u5e7f\u544a\u6e32\u67d3\u6210\u529f,\u52a0\u5165\u961f\u5217");
                // This is the only place an ad enters the queue.
                mCachedAds.add(ad);
                tryAddAdToViewGroup();
            }

            @Override
            public void onRenderFail(AdError2 error) {
                Logger.dTag(TAG, "\u5e7f\u544a\u6e32\u67d3\u5931\u8d25");
                // A render failure reaches a listener only if the ad view already sits in a
                // container that has one as its tag.
                View view = (View) ad.getAdView().getParent();
                if (view instanceof ViewGroup) {
                    if (view.getTag() instanceof AdShowListener) {
                        ((AdShowListener) view.getTag()).onRenderFail(error);
                    }
                }
            }

            @Override
            public void onAdReady(AdInfo2 adInfo) {
                // Records the show for this network type before the place id is stamped and the
                // container's listener is told.
                AdFrequencyLimiter.getInstance().recordFeedShow(adInfo.getNetworkType());
                adInfo.setHzPlaceId(adLocation);
                View view = (View) ad.getAdView().getParent();
                if (view instanceof ViewGroup) {
                    if (view.getTag() instanceof AdShowListener) {
                        ((AdShowListener) view.getTag()).onAdReady(adInfo);
                    }
                }
                RiskManager.getInstance().fetchLimitConfig(LOAD_VALVE);
            }

            @Override
            public void onAdShown() {
            }
        });
        ad.render();
    }

    private void tryAddAdToViewGroup() {
        // Each addAdToViewGroup call takes one queued ad, so one new ad fills just the first
        // waiting placeholder in map order. Map order is not insertion order, and the calls for
        // the remaining placeholders find the queue empty.
        for (Map.Entry<Integer, ShownAd> integerShownAdEntry : mShownAds.entrySet()) {
            ShownAd shownAd = integerShownAdEntry.getValue();
            if (shownAd.ad == null) {
                addAdToViewGroup(shownAd.container);
            }
        }
    }

    private void tryLoadAd() {
        Logger.dTag(TAG, "\u5c1d\u8bd5\u52a0\u8f7d\u5e7f\u544a");
        // With 2 ads queued a load starts; with 3 or more it does not.
        if (mCachedAds.size() >= LOAD_VALVE) {
            Logger.dTag(TAG, "\u5e7f\u544a\u5145\u8db3\uff0c\u4e0d\u9700\u8981\u52a0\u8f7d\u5e7f\u544a");
        } else {
            Logger.dTag(TAG, "\u68c0\u6d4b\u5230\u5e7f\u544a\u4e0d\u8db3\uff0c\u51c6\u5907\u52a0\u8f7d\u5e7f\u544a");
            loadAd();
        }
    }

    public AdInfo2 getCacheTopAdInfo(){
        // Returns null until the first load has created a proxy.
        if (hzInfoFlowAd != null) {
            return hzInfoFlowAd.getBiddingInfo();
        }
        return null;
    }

    /**
     * 每一个Acticity创建时需要调用
     */
    public void onCreate(Activity activity) {
        // Replaces any earlier Activity, so later loads use this one.
        mActivity = new WeakReference<>(activity);
        Logger.wTag(TAG, "\u9875\u9762\u521b\u5efa\uff1a" + mActivity.get().getClass().getSimpleName());
        tryLoadAd();
    }

    /**
     * Each default forwards to a simpler hook: onAdReady calls onAdInfoLoaded and onRenderFail
     * calls onError. Only onShown must be implemented.
     */
    public interface AdShowListener {

        default void onAdReady(AdInfo2 adInfo) {
            onAdInfoLoaded(adInfo);
        }

        default void onAdInfoLoaded(AdInfo2 adInfo) {
        }

        void onShown();

        default void onRenderFail(AdError2 error) {
            onError(error);
        }

        default void onError(AdError2 error) {
        }
    }

    /**
     * A null ad marks a container that is still waiting for a rendered ad.
     */
    public class ShownAd {

        ViewGroup container;
        AdViewContract ad;

        public ShownAd(ViewGroup container) {
            this.container = container;
        }

        public ShownAd(ViewGroup container, AdViewContract ad) {
            this.container = container;
            this.ad = ad;
        }

    }

    /**
     * 调用展示广告
     */
    public void showAd(ViewGroup viewGroup, AdShowListener listener, String adFromWhere) {
        if (viewGroup == null) {
            Logger.wTag(TAG, "\u5c55\u793a\u5e7f\u544a\u5931\u8d25\uff1a\u5e7f\u544a\u5bb9\u5668\u4e3anull");
            return;
        }
        // A null or empty location falls back to the pop_bottom config value.
        if (TextUtils.isEmpty(adFromWhere)) {
            adLocation = ContentConfig.mBaseFinalBean.getHzAdLocation().getPop_bottom();
        } else {
            adLocation = adFromWhere;
        }
        // The listener travels as the container's tag; addAdToViewGroup and the render callbacks
        // read it back from there.
        viewGroup.setTag(listener);
        if (mCachedAds.size() == 0) {
            // Keyed by hashCode, so calling showAd again on the same container replaces its
            // earlier entry.
            mShownAds.put(viewGroup.hashCode(), new ShownAd(viewGroup));
            tryLoadAd();//加载广告
        } else {
            addAdToViewGroup(viewGroup);
        }
    }

    public void destroy(ViewGroup viewGroup) {
        // Only stops tracking the container; an ad view already added to it stays in place.
        mShownAds.remove(viewGroup.hashCode());
    }

    public int getAdSize() {
        // Counts rendered ads waiting in the queue, not ads already placed.
        return mCachedAds.size();
    }

}
