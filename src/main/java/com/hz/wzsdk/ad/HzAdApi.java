/*
 * Gives callers one shared object for showing feed, banner, full-screen video, interstitial,
 * rewarded video, splash and voice ads. Each method hands the activity, scene id and callback to
 * the loader or manager for that format. It keeps no state besides its own instance. Feed and
 * splash calls read slot ids from the static AdConfig bean at call time, so that bean must be
 * filled before they run. Feed loaders and splash wrappers are built afresh on each call, while
 * the full video, interstitial, rewarded video and voice calls go through getInstance() managers.
 */
package com.hz.wzsdk.ad;

import android.app.Activity;
import android.util.Size;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter.MediaAdWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.adcallback.AdLoadListener;
import com.bytedance.sdk.commonsdk.biz.proguard.banner3.BannerListener;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.RewardVideoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.fullvideo.FullVideoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.BannerAdController;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.FeedAdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.FullVideoAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.InterstitialAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.RewardVideoController;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.VoiceRedPacketAd;
import com.bytedance.sdk.commonsdk.biz.proguard.popup3.PopupCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.splash2.AdInteractionListener;
import com.hz.wzsdk.core.ad.AdConfig;

public class HzAdApi {

    /**
     * Volatile, so a thread that sees a non-null instance in the unlocked first check also sees it
     * fully constructed.
     */
    private static volatile HzAdApi instance;

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two racing threads from each creating one.
     */
    public static HzAdApi getInstance() {
        if (instance == null) {
            synchronized (HzAdApi.class) {
                if (instance == null) {
                    instance = new HzAdApi();
                }
            }
        }
        return instance;
    }

    /**
     * @param activity    activity
     * @param sceneId     场景ID
     * @param feedWrapper 封装view
     */
    public void showFlowAd(Activity activity, String sceneId, ViewGroup feedWrapper) {
        // A new loader is built on every call, with a cache size of 1. Its slot id is read from
        // AdConfig.mAdConfigBean, which must already be set.
        FeedAdLoader feedLoader = new FeedAdLoader(1.0F);
        feedLoader.slotId = AdConfig.mAdConfigBean.getFeedID();
        feedLoader.cacheSize = 1;
        feedLoader.loadFeed(activity, sceneId, feedWrapper);
    }

    /**
     * @param activity      activity
     * @param bannerWrapper 封装view
     * @param sceneId       场景ID
     * @param listener      监听
     */
    public void showBannerAd(Activity activity, ViewGroup bannerWrapper, String sceneId,
                             BannerListener listener) {
        // Unlike the other formats, the banner goes through a controller obtained from create() on
        // each call rather than through getInstance().
        BannerAdController.create()
                .loadDefaultBanner(activity, bannerWrapper, sceneId, listener);
    }

    /**
     * @param activity          activity
     * @param sceneId           场景ID
     * @param fullVideoListener 监听
     */
    public void showFullVideo(Activity activity, String sceneId,
                              FullVideoListener fullVideoListener) {
        FullVideoAdManager.getInstance().loadFullVideo(activity, sceneId, fullVideoListener);
    }

    /**
     * @param activity activity
     * @param sceneId  场景ID
     */
    public void showInterstitial(Activity activity, String sceneId,
                                 AdInteractionListener listener) {
        InterstitialAdManager.getInstance()
                .showAd(activity, sceneId, listener);
    }

    /**
     * @param activity activity
     * @param sceneId  场景ID
     * @param listener 监听
     */
    public void showRewardVideo(Activity activity, String sceneId,
                                RewardVideoListener listener) {
        RewardVideoController.getInstance()
                .show3(activity, sceneId, listener);
    }

    /**
     * @param activity  activity
     * @param sceneId   场景ID
     * @param container 封装容器
     * @param listener  监听
     */
    public void showSplash(Activity activity, String sceneId, ViewGroup container,
                           AdLoadListener listener) {
        // The wrapper pairs the splash slot id from the shared config bean with the scene id. It
        // is final so the anonymous listener below can call show() on it.
        final MediaAdWrapper adWrapper = new MediaAdWrapper(activity,
                AdConfig.mAdConfigBean.getSplashID(), sceneId);
        // Each callback is forwarded to the caller's listener only when that listener is non-null,
        // so passing null still loads and shows the splash.
        adWrapper.setListener(new AdLoadListener() {

            @Override
            public void onAdLoaded(AdError2 result) {
                if (listener != null) {
                    listener.onAdLoaded(result);
                }
            }

            @Override
            public void onAdFailed(AdError2 error) {
                if (listener != null) {
                    listener.onAdFailed(error);
                }
            }

            @Override
            public void onEnabledChanged(boolean enabled) {
                if (listener != null) {
                    listener.onEnabledChanged(enabled);
                }
                // The splash is placed into the container whenever onEnabledChanged fires,
                // whatever the enabled value, and only after the caller's listener has been told.
                // No other callback shows it.
                adWrapper.show(container);
            }

            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onSlotReady(AdInfo2 info) {
                if (listener != null) {
                    listener.onSlotReady(info);
                }

            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }

            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onClose();
                }

            }
        });
        // Loading starts only after the relay listener is attached, so callbacks raised while
        // loading have a receiver.
        adWrapper.load();
    }

    /**
     * @param activity activity
     * @param sceneId  场景ID
     * @param callback 回调
     */
    public void showVoiceAd(Activity activity, String sceneId,
                            PopupCallback callback) {
        VoiceRedPacketAd.getInstance().loadVoiceAd(activity, sceneId, callback);
    }

    /**
     * @param activity    activity
     * @param sceneId     场景ID
     * @param size        自定义的size
     * @param feedWrapper 封装view
     */
    public void showFlowAd(Activity activity, String sceneId, Size size, ViewGroup feedWrapper) {
        // Same setup as the other showFlowAd overload, except that the caller's Size is passed to
        // loadFeedWithSize instead of calling loadFeed.
        FeedAdLoader feedLoader = new FeedAdLoader(1.0F);
        feedLoader.slotId = AdConfig.mAdConfigBean.getFeedID();
        feedLoader.cacheSize = 1;
        feedLoader.loadFeedWithSize(activity, sceneId, size, feedWrapper);
    }

    /**
     * Private, so getInstance() is the only way to obtain the object.
     */
    private HzAdApi() {
    }
}
