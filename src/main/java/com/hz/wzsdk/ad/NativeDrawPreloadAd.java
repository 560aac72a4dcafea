/*
 * Keeps one process-wide queue of rendered draw ads and places them into containers supplied by
 * callers. showAd stores the caller's activity, place and listener. It then either moves a cached
 * ad into the container at once, or records the container in mShownAds and starts a load. loadAd
 * runs at most one request at a time and sends each returned ad through renderAd. There, the ad's
 * size callback queues it and fills any waiting containers. Listeners travel as the container's
 * view tag, and callbacks reach them by going from the ad view to its parent. onCreate or showAd
 * must set the activity before any load can run.
 */
package com.hz.wzsdk.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.SdkLog;
import com.bytedance.sdk.commonsdk.biz.proguard.account.BlackUserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter.ExpressAdWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.draw.DrawAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.draw.DrawVideoAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.draw.NativeDrawAdContract;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.AdFrequencyLimiter;
import com.hz.lib.xutil.common.logger.Logger;
import com.hz.lib.xutil.display.ScreenUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ad.AdConfig;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Single-constant enum used as a singleton, so every field below is state shared by all callers.
 */
public enum NativeDrawPreloadAd {
    instance;

    public static String TAG = NativeDrawPreloadAd.class.getSimpleName();
    /**
     * Both width and height are overwritten with the screen size on every loadAd.
     */
    public int expectWidth = DEFAULT_WIDTH;
    public int expectHeight = DEFAULT_HEIGHT;
    public int maxHeight = MAX_HEIGHT;
    /**
     * Passed to the wrapper's setTimeout in loadAd.
     */
    public int maxNum = 5;
    public static final int DEFAULT_WIDTH = 340;
    public static final int DEFAULT_HEIGHT = 112;
    public static final int MAX_HEIGHT = 110;
    private ExpressAdWrapper hzInfoFlowAd;
    /**
     * Ads whose render reported a size and are ready to be placed; onSizeChanged adds them and
     * addAdToViewGroup takes them out.
     */
    private ConcurrentLinkedQueue<NativeDrawAdContract> mCachedAds = new ConcurrentLinkedQueue<>();
    /**
     * Containers waiting for an ad, keyed by the container's hashCode; an entry is removed when
     * the container is filled or passed to destroy.
     */
    private ConcurrentHashMap<Integer, AdSlot2> mShownAds = new ConcurrentHashMap<>();

    /**
     * Set just before a request starts and cleared in both result callbacks, so a second loadAd
     * during a request returns at once.
     */
    private boolean isLoading;
    private String adLocation;
    private WeakReference<Activity> mActivity;

    /**
     * Cache threshold: with 0 or 1 cached ads tryLoadAd requests more, and with 2 or more it
     * skips.
     */
    public static final int LOAD_VALVE = 2;


    /**
     * Returns null when no wrapper is held.
     */
    public AdInfo2 getCacheTopAdInfo() {
        return hzInfoFlowAd != null ? hzInfoFlowAd.getAdResult() : null;
    }

    /**
     * Pairs a container with an ad; tryAddAdToViewGroup only fills slots whose ad is still null.
     */
    public class AdSlot2 {
        NativeDrawAdContract ad;
        ViewGroup container;

        public AdSlot2(ViewGroup container) {
            this.container = container;
        }

        public AdSlot2(ViewGroup container, NativeDrawAdContract ad) {
            this.container = container;
            this.ad = ad;
        }
    }


    /**
     * Each check returns silently, and the activity must be alive and not finishing, because both
     * the wrapper and show() need it.
     */
    public void loadAd() {
        if (BlackUserManager.getInstance().isBanAd()) {
            SdkLog.d("黑名单禁止展示信息流广告");

            return;
        }
        if (RiskManager.getInstance().isFeedLimitAll()) {
            SdkLog.d("禁止展示信息流广告");
            return;
        }

        if (RiskManager.getInstance().isLimitAll()) {
            SdkLog.d("禁止展示所有广告");
            return;
        }
        if (mActivity == null || mActivity.get() == null || mActivity.get().isDestroyed() || mActivity.get().isFinishing()) {
            Logger.wTag(TAG, "activity无效，不加载广告");
            return;
        }

        if (isLoading) {
            Logger.wTag(TAG, "广告正在加载中...");
            return;
        }
        String hzAdPlaceId = AdConfig.mAdConfigBean.getDrawID();
        if (TextUtils.isEmpty(hzAdPlaceId)) {
            SdkLog.d(TAG, "广告id为空");
            return;
        }
        AdFrequencyLimiter.getInstance().applyFeedLimit();

        expectWidth = ScreenUtils.getScreenWidth();
        expectHeight = ScreenUtils.getScreenHeight();

        final ExpressAdWrapper expressAdWrapper =
                new ExpressAdWrapper(mActivity.get(), AdConfig.mAdConfigBean.getDrawID(), "");
        expressAdWrapper.setSize(expectWidth, expectHeight);
        expressAdWrapper.setAdListener(new DrawAdListener() {
            @Override
            public void onDrawAdsLoaded(List<NativeDrawAdContract> ads) {
                SdkLog.d(TAG, "广告加载成功：" + ads.size() + "个draw广告广告");
                // Ads are not cached yet; each enters mCachedAds only when its own onSizeChanged
                // fires.
                for (NativeDrawAdContract nativeDrawAd : ads) {
                    renderAd(nativeDrawAd);
                }
                expressAdWrapper.destroy();
                // Cleared before tryLoadAd, otherwise the follow-up loadAd would see the flag
                // still set and refuse.
                isLoading = false;
                // Rendering is asynchronous, so the cache can still be short here; for example, 3
                // ads loaded but none rendered leaves size 0 and starts another request.
                if (mCachedAds.size() < LOAD_VALVE) {
                    tryLoadAd();
                }

            }

            @Override
            public void onError(AdError2 msg) {
                SdkLog.d(TAG, "广告加载失败：" + msg.getErrorMsg());
                isLoading = false;
                expressAdWrapper.destroy();
            }
        });
        expressAdWrapper.setTimeout(maxNum);
        // Set before load() so calls to loadAd made while the request is pending are refused.
        isLoading = true;
        expressAdWrapper.load();
    }

    private void renderAd(NativeDrawAdContract nativeDrawAd) {
        final NativeDrawAdContract finalAd = nativeDrawAd;
        nativeDrawAd.setCallback(new DrawVideoAdListener() {
            @Override
            public void onSizeChanged(float v, float v1) {
                SdkLog.d(TAG, "广告渲染成功,加入队列");
                // After queuing, tryAddAdToViewGroup hands the new ad to any container still
                // waiting.
                mCachedAds.add(finalAd);

                tryAddAdToViewGroup();
            }

            @Override
            public void onError(AdError2 msg) {
                SdkLog.d(TAG, "广告渲染失败");
                // The ad view's parent is a container only after placement, and the listener is
                // read from that container's tag set in showAd.
                if (finalAd.getAdView() != null) {
                    View view = (View)finalAd.getAdView().getParent();
                    if (view instanceof ViewGroup && view.getTag() instanceof AdShowListener) {
                        ((AdShowListener)view.getTag()).onAdError(msg);
                    }
                }
            }

            @Override
            public void reportEvent() {

            }

            @Override
            public void onAdClose() {
                SdkLog.d(TAG, "广告点击关闭");
                View view = finalAd.getAdView();
                if (view != null) {
                    View parent = (View)view.getParent();

                    if (parent != null) {
                        // Collapses the container to zero size and hides it so the closed ad
                        // leaves no gap.
                        parent.getLayoutParams().height = 0;
                        parent.getLayoutParams().width = 0;
                        parent.setVisibility(View.GONE);
                        if (parent.getTag() instanceof AdShowListener) {
                            ((AdShowListener)parent.getTag()).onAdClose();
                        }
                    }

                }
            }

            @Override
            public void onAdShow(AdInfo2 adInfo) {
                AdFrequencyLimiter.getInstance().recordFeedShow(adInfo.getNetworkType());
                // adLocation is whatever showAd stored last, so the place id reflects the most
                // recent showAd call.
                adInfo.setHzPlaceId(adLocation);
                View view = finalAd.getAdView();
                if (view != null) {
                    view.setTag(adInfo);
                    adInfo.setHzPlaceId(adLocation);
                    View parent = (View)view.getParent();
                    if (parent instanceof ViewGroup && parent.getTag() instanceof AdShowListener) {
                        ((AdShowListener)parent.getTag()).onAdInfoLoaded(adInfo);
                    }
                    RiskManager.getInstance().fetchLimitConfig(3);
                }

            }
        });
        // Uses the activity stored by onCreate or showAd.
        nativeDrawAd.show(mActivity.get());
    }

    /**
     * Holds the activity weakly so the singleton does not keep it alive, then starts preloading.
     */
    public void onCreate(Activity mActivity) {
        this.mActivity = new WeakReference<>(mActivity);
        Logger.wTag(TAG, "页面创建：" + this.mActivity.get().getClass().getSimpleName());
        tryLoadAd();
    }

    public void showAd(Activity mActivity, ViewGroup parent, AdShowListener adShowListener, String adLocation) {
        this.mActivity = new WeakReference<>(mActivity);
        if (parent == null) {
            Logger.wTag(TAG, "展示广告失败：广告容器为null");
            return;
        }
        if (BlackUserManager.getInstance().isBanAd()) {
            SdkLog.d("黑名单禁止展示信息流广告");

            return;
        }
        if (RiskManager.getInstance().isFeedLimitAll()) {
            SdkLog.d("禁止展示信息流广告");
            return;
        }

        if (RiskManager.getInstance().isLimitAll()) {
            SdkLog.d("禁止展示所有广告");
            return;
        }
        if (TextUtils.isEmpty(adLocation)) {
            this.adLocation = ContentConfig.mBaseFinalBean.getHzAdLocation().getPop_bottom();
        } else {
            this.adLocation = adLocation;
        }
        // The listener is kept as the container's tag; placement and ad callbacks later read it
        // back from there.
        parent.setTag(adShowListener);
        // With an empty cache the container waits in mShownAds and is filled when a render
        // completes; otherwise it is filled now.
        if (mCachedAds.size() == 0) {
            mShownAds.put(parent.hashCode(), new AdSlot2(parent));
            tryLoadAd();
        } else {
            addAdToViewGroup(parent);
        }
    }

    /**
     * Synchronized because both showAd and render callbacks call it; poll takes the oldest cached
     * ad, and on an empty queue nothing happens.
     */
    private synchronized void addAdToViewGroup(ViewGroup parent) {
        NativeDrawAdContract topAd = mCachedAds.poll();
        if (topAd != null && parent != null) {
            topAd.reportError(adLocation);
            View adView = topAd.getAdView();
            // The ad view is detached from any former parent because Android's addView throws if
            // the child already has one.
            parent.removeAllViews();
            if (adView.getParent() instanceof  ViewGroup) {
                ((ViewGroup)adView.getParent()).removeAllViews();

            }
            parent.setVisibility(View.VISIBLE);
            // -1 is MATCH_PARENT for both dimensions.
            parent.addView(adView, new ViewGroup.LayoutParams(-1, -1));
            // The slot is dropped so tryAddAdToViewGroup will not fill this container again; a
            // non-null tag is cast to AdShowListener.
            mShownAds.remove(parent.hashCode());
            Object listener = parent.getTag();
            if (listener != null) {
                ((AdShowListener)listener).onShown();
            }
            // Placing an ad uses up cache, so this restocks it when it falls below LOAD_VALVE.
            tryLoadAd();
        }

    }


    public void tryLoadAd() {
        Logger.dTag(TAG, "尝试加载广告");
        if (mCachedAds.size() >= LOAD_VALVE) {
            Logger.dTag(TAG, "广告充足，不需要加载广告");
            return;
        }
        Logger.dTag(TAG, "检测到广告不足，准备加载广告");
        loadAd();
    }

    private void tryAddAdToViewGroup() {
        // Each addAdToViewGroup call takes one ad, so containers beyond the number of cached ads
        // stay waiting; only slots with no ad and an empty container are filled.
        for (Map.Entry<Integer, AdSlot2> entry : mShownAds.entrySet()) {
            AdSlot2 adSlot = entry.getValue();
            if (adSlot.ad == null) {
                SdkLog.d(TAG, "tryAddAdToViewGroup----" + adSlot.container);
                if (adSlot.container != null && adSlot.container.getChildCount() == 0) {
                    addAdToViewGroup(adSlot.container);
                }
            }
        }
    }

    /**
     * Removes the waiting slot so a later render does not place an ad into this container; it
     * matches by the same hashCode key.
     */
    public void destroy(ViewGroup adViewGroup) {
        mShownAds.remove(adViewGroup.hashCode());
    }

    public int getAdSize() {
        return mCachedAds.size();
    }

    /**
     * onAdError defaults to forwarding to onError, which does nothing by default, so an
     * implementer may override either one.
     */
    public interface AdShowListener {
        void onShown();

        void onAdClose();

        default void onAdError(AdError2 adError) {
            onError(adError);
        }

        default void onError(AdError2 adError) {
        }

        void onAdInfoLoaded(AdInfo2 adInfo);
    }
}
