/*
 * Keeps a pool of rendered feed ad views and hands them out to container views on request.
 * onCreate stores the activity weakly and starts a load. loadAd passes the blacklist, risk and
 * activity checks, then fetches a batch through a mediation proxy, and each view returned is
 * rendered. Rendered views join mCachedAds, and any containers waiting in mShownAds are filled.
 * showAd either places a cached ad at once or registers the container as waiting. The caller's
 * AdShowListener travels as the container's tag, and the render callbacks read it back through the
 * ad view's parent.
 */
package com.hz.wzsdk.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.feedad.AdViewContract;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.FeedAdCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.FeedAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.bytedance.sdk.commonsdk.biz.proguard.account.BlackUserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.AdFrequencyLimiter;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter.MediationFullscreenAdProxy;
import com.hz.lib.xutil.common.logger.Logger;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public enum NativeNoLimitPreloadAd {
    instance;

    /**
     * Log tag passed to every Logger call in this class.
     */
    public static String TAG ="NativeNoLimitPreloadAd";
    public final static int LOAD_VALVE = 3;
    /**
     * Passed to the proxy as its timeout value in loadAd.
     */
    public int maxNum = 5;

    /**
     * Held weakly so the singleton does not keep a finished activity alive; loadAd refuses to run
     * once it is cleared, destroyed or finishing.
     */
    private WeakReference<Activity> mActivity;
    /**
     * Ads that have rendered successfully and are not yet attached to any container.
     */
    private ConcurrentLinkedQueue<AdViewContract> mCachedAds = new ConcurrentLinkedQueue<>();
    /**
     * Keyed by container hashCode, so calling showAd twice with the same container replaces its
     * entry. A null cachedAd marks a container still waiting for an ad.
     */
    private ConcurrentHashMap<Integer, ShownAd> mShownAds = new ConcurrentHashMap<>();
    /**
     * Set just before proxy.load() and cleared in both load callbacks, so only one batch request
     * runs at a time.
     */
    private boolean isLoading;
    private String adLocation;


    /**
     * Does nothing when the queue is empty. Otherwise the container's entry is overwritten with
     * one holding the ad, so tryAddAdToViewGroup will skip it from then on. Taking an ad also
     * starts a refill through tryLoadAd.
     */
    private synchronized void addAdToViewGroup(ViewGroup vgWrapper) {
        AdViewContract adView = mCachedAds.poll();
        if (adView != null) {
            vgWrapper.addView(adView.getView());
            mShownAds.put(vgWrapper.hashCode(), new ShownAd(vgWrapper, adView));

            // The listener was stored as the container's tag in showAd.
            AdShowListener listener = (AdShowListener) vgWrapper.getTag();
            if (listener != null) {
                listener.onShown();
            }
            tryLoadAd();
        }
    }

    private void loadAd() {
        if (BlackUserManager.getInstance().isBanAd()) {
            Logger2.debug5("黑名单禁止展示信息流广告");
            return;
        }
        if (RiskManager.getInstance().isFeedLimitAll()) {
            Logger2.debug5("禁止展示信息流广告");
            return;
        }
        if (RiskManager.getInstance().isLimitAll()) {
            Logger2.debug5("禁止展示所有广告");
            return;
        }

        if (mActivity == null || mActivity.get() == null || mActivity.get().isDestroyed() || mActivity.get().isFinishing()) {
            Logger.wTag(TAG,"activity无效，不加载广告");
            return;
        }

        if (isLoading) {
            Logger.wTag(TAG,"广告正在加载中...");
            return;
        }


        // Applied before the request is built, so the frequency limit counts every attempt that
        // gets past the checks above.
        AdFrequencyLimiter.getInstance().applyFeedLimit();
        MediationFullscreenAdProxy proxy = new MediationFullscreenAdProxy(mActivity.get(),
                AdConfig.mAdConfigBean.getFeedID(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPop_bottom());

        proxy.setAdListener(new FeedAdCallback() {
            @Override public void onLoadSuccess(List<AdViewContract> viewList) {
                Logger.dTag(TAG, "广告加载成功：" + viewList.size() + "个信息流广告");
                // Views without a View object are dropped. The rest only reach the cache after
                // their render succeeds.
                for (AdViewContract view : viewList) {
                    if (view.getView() != null) {
                        renderAd(view);
                    }
                }

                // The proxy is destroyed once the views have been handed to renderAd; the views
                // themselves keep rendering independently.
                proxy.destroy();
                isLoading = false;
            }

            @Override public void onLoadFail(AdError2 error) {
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.INFO_AD_FAIL.key,DelayPutStatHelper.DelayPutStatMnum.INFO_AD_FAIL.loc);
                Logger.dTag(TAG, "广告加载失败：" + error.getErrorMsg());
                isLoading = false;
                proxy.destroy();
            }
        });

        proxy.setTimeoutMillis(maxNum);
        isLoading = true;
        proxy.load();
    }

    /**
     * Attaches the render and lifecycle callbacks before calling render(). Success is the only way
     * into mCachedAds.
     */
    private void renderAd(AdViewContract adView) {
        adView.setExpressListener(new FeedAdListener() {

            @Override
            public void onRenderSuccess(float width, float height) {
                Logger.dTag(TAG, "广告渲染成功,加入队列");
                // A newly rendered ad is offered straight away to any containers already waiting.
                mCachedAds.add(adView);
                tryAddAdToViewGroup();
            }

            @Override
            public void onRenderFailed(AdError2 error) {
                Logger.dTag(TAG, "广告渲染失败");
                // The parent is set only after addAdToViewGroup has attached the view. Before that
                // it is null, the instanceof check fails, and no listener is told.
                View viewParent = (View) adView.getView().getParent();
                if (viewParent instanceof ViewGroup) {
                    if (viewParent.getTag() instanceof AdShowListener) {
                        AdShowListener listener = (AdShowListener) viewParent.getTag();
                        listener.onRenderFailed(error);
                    }
                }
            }

            @Override
            public void onAdReady(AdInfo2 adInfo) {
                AdFrequencyLimiter.getInstance().recordFeedShow(adInfo.getNetworkType());

                // Uses the location from the most recent showAd call, which may belong to a
                // different container than the one showing this ad.
                adInfo.setHzPlaceId(adLocation);
                View viewParent = (View) adView.getView().getParent();
                if (viewParent instanceof ViewGroup) {
                    if (viewParent.getTag() instanceof AdShowListener) {
                        AdShowListener listener = (AdShowListener) viewParent.getTag();
                        listener.onAdDataReady(adInfo);
                    }
                }

                // Refreshes the risk limits after each ready ad, so later loadAd calls check
                // updated values.
                RiskManager.getInstance().fetchLimitConfig(LOAD_VALVE);
            }

            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdClosed() {
                Logger.dTag(TAG,"广告点击关闭");
                View parent = (View) adView.getView().getParent();
                if (parent != null) {
                    // Collapses the container to zero size and hides it, removing the space the
                    // closed ad took up.
                    parent.getLayoutParams().height = (0);
                    parent.getLayoutParams().width = (0);
                    parent.setVisibility(View.GONE);
                }
            }
        });
        adView.render();
    }


    /**
     * Walks every registered container and fills those whose cachedAd is null, one cached ad each,
     * until the queue runs out. Once the queue is empty, polling returns null and the remaining
     * containers stay waiting.
     */
    private void tryAddAdToViewGroup() {
        for (Map.Entry<Integer, ShownAd> entry : mShownAds.entrySet()) {
            ShownAd shownAd = entry.getValue();
            if (shownAd.cachedAd == null) {
                addAdToViewGroup(shownAd.container);
            }
        }
    }

    private void tryLoadAd() {
        Logger.dTag(TAG, "尝试加载广告");
        // Refills only when fewer than three ads are cached. For example, two cached ads trigger
        // loadAd, while three return here.
        if (mCachedAds.size() >= 3) {
            Logger.dTag(TAG, "广告充足，不需要加载广告");
            return;
        }
        Logger.dTag(TAG, "检测到广告不足，准备加载广告");
        loadAd();
    }

    public void onCreate(Activity activity) {
        // Must be called before showAd; otherwise loadAd finds no activity and loads nothing.
        mActivity = new WeakReference<>(activity);

        Logger.wTag(TAG,"页面创建："+ mActivity.get().getClass().getSimpleName());
        tryLoadAd();
    }


    public void showAd(ViewGroup container, AdShowListener listener,String adLocation) {
        if (container == null) {
            Logger.wTag(TAG,"展示广告失败：广告容器为null");

            return;
        }

        // An empty or null location falls back to the configured bottom pop location.
        if (TextUtils.isEmpty(adLocation)){
            this.adLocation = ContentConfig.mBaseFinalBean.getHzAdLocation().getPop_bottom();
        }else {
            this.adLocation = adLocation;
        }

        container.setTag(listener);
        // With an empty cache the container is parked as waiting and is filled later by
        // tryAddAdToViewGroup; otherwise it gets a cached ad now.
        if (mCachedAds.size() == 0) {
            mShownAds.put(container.hashCode(), new ShownAd(container));
            tryLoadAd();
        } else {
            addAdToViewGroup(container);
        }
    }

    /**
     * Stops the container from receiving future ads. An ad already attached to it stays in the
     * view.
     */
    public void destroy(ViewGroup container) {
        mShownAds.remove(container.hashCode());
    }

    public int getAdSize() {
        return mCachedAds.size();
    }

    /**
     * Pairs a container with the ad placed in it; cachedAd stays null while the container is still
     * waiting for one.
     */
    public class ShownAd {
        ViewGroup container;
        AdViewContract cachedAd;

        public ShownAd(ViewGroup container) {
            this.container = container;
        }

        public ShownAd(ViewGroup container, AdViewContract cachedAd) {
            this.container = container;
            this.cachedAd = cachedAd;
        }
    }

    /**
     * Stored as the container's tag by showAd and called from addAdToViewGroup and from the render
     * callbacks.
     */
    public interface AdShowListener {
        void onShown();

        void onRenderFailed(AdError2 error);

        void onAdDataReady(AdInfo2 adInfo);
    }
}
