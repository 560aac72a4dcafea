/*
 * Central ad-loading contract: each onCreate method takes a context, a DreamInfoAD request and a
 * listener for the matching ad format, and results come back through that listener rather than as
 * return values. Splash, feed, interstitial and reward video each have a matching teardown method.
 * The nested interfaces are the callback contracts for each format and for init. The banner uses a
 * pair: AdWinBannerNativeADListener receives events from the ad source, and DreamInfoBannerView
 * turns them into calls on the app-facing AdWinBannerAdListener.
 */
package com.dream.main;

import android.content.Context;
import android.view.View;

import com.dream.interfaces.BannerAutoBack;
import com.dream.main.info.DreamInfoAD;
import com.dream.main.info.DreamInfoBannerAd;
import com.dream.main.info.DreamInfoDrawAd;
import com.dream.main.info.DreamInfoFeedAd;
import com.dream.main.info.DreamInfoInterstitialAd;
import com.dream.main.info.DreamInfoNativeAd;
import com.dream.main.info.DreamInfoSplashAd;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface DreamInfoNative {
    /**
     * Takes channel before appId, the reverse of DreamInfoInit.initSDK, so keep this order when
     * calling.
     */
    @Deprecated
    void init(Context context, String channel, String appId, boolean isDebug, DreamInitCallBack initCallBack);

    void onCreateNative(Context context, DreamInfoAD adInfo, DreamNativeADListener adMgNativeADListener);

    /**
     * Splash loads have two entry points: this one reports through DreamSplashListener and hands
     * over a DreamInfoSplashAd, while onCreateAdSplash reports through SplashListener events
     * instead.
     */
    void onCreateDreamAdSplash(Context context, DreamInfoAD adInfo, DreamSplashListener dreamAdSplashListener);

    void onCreateDraw(Context context, DreamInfoAD adInfo, DreamDrawAdListener dreamAdDrawListener);

    /**
     * DreamInfoBannerView implements this listener type, so it can be passed here directly.
     */
    void onCreateBanner(Context context, DreamInfoAD adInfo, AdWinBannerNativeADListener adMgBannerNativeADListener);

    /**
     * The reward listener receives a DreamInfoInterstitialAd, the same object type that
     * interstitial loads return.
     */
    void onCreateRewardVideo(Context context, DreamInfoAD adInfo, DreamRewardVideoAdListener dreamAdRewardListener);

    void onCreateInterstitial(Context context, DreamInfoAD adInfo, DreamInterstitialADListener dreamAdInstestialListener);

    void onCreateAdSplash(Context context, DreamInfoAD adInfo, SplashListener splashListener);

    /**
     * Teardown for the matching onCreate call; "Destory" is spelled this way in all four method
     * names.
     */
    void onSplashDestory();

    void onCreateFeed(Context mContext, DreamInfoAD adInfo, DreamFeedAdListener mgFeedAdListener);

    void onFeedDestory();

    void onInterstitialDestory();

    void onRewardVideoDestory();

    /**
     * 初始化回调
     */
    interface DreamInitCallBack {
        /**
         * Takes no arguments, so it signals that init is done without telling success from
         * failure.
         */
        void onFinish();
    }

    interface AdWinBannerNativeADListener {
        /**
         * 数据加载成功回调，用于与showAd（AdView）方法一起使用，用于异常第三方广告展示(比如广点通)
         *
         * @param nativeAd 返回数据
         */
        void onBannerAdLoad(DreamInfoBannerAd nativeAd);

        /**
         * 展示广告，展示广告，与onBannerAdLoad（）一起使用
         *
         * @param adView view实例
         */
        void showAd(View adView);

        void onAdError(String error);

        void onADClicked();

        /**
         * DreamInfoBannerView leaves this empty, so exposure is not passed on to the app.
         */
        void onADExposure();

        /**
         * In DreamInfoBannerView this reports onBannerClose and cancels the pending refresh.
         */
        void onADClosed();

        /**
         * 竞价广告
         *
         * @param price 价格
         */
        void onBidingPrice(double price);

        /**
         * 刷新广告回调
         *
         * @param autoBack 返回数据
         */
        void onAdAutoStatus(BannerAutoBack autoBack);
    }

    /**
     * Listener for onCreateAdSplash: event-style callbacks plus extra and link strings, with no
     * splash object handed over.
     */
    interface SplashListener {
        /**
         * 扩展数据
         *
         * @param extra
         */
        void extendExtra(String extra);

        /**
         * 外部链接
         *
         * @param url 链接
         */
        void externalLink(String url);

        /**
         * The result arrives as a plain string for the caller to parse.
         */
        void onResultBack(String result);

        /**
         * The failure arrives as text only, with no numeric code, unlike
         * DreamSplashListener.onError.
         */
        void onNoAD(String error);

        void onAdPresent();

        void onAdClicked();

        void onADDismissed();

        void onADExposure();
    }

    /**
     * Feed loads deliver a whole list of DreamInfoFeedAd in one callback.
     */
    interface DreamFeedAdListener {
        void onMgAdFeedLoad(List<DreamInfoFeedAd> list);

        /**
         * Errors carry an int position besides the text, unlike the code-based errors of the draw
         * and reward listeners.
         */
        void onError(int position, String error);
    }

    /**
     * Extends Serializable so an implementation can go where a Serializable is required, such as
     * an Intent extra; any fields it holds must then be serializable too.
     */
    interface extandsBack extends Serializable {
        void onHistory(String history);
    }

    /**
     * Reward video callbacks: onRewardVideoAdLoad hands over the ad object, and
     * onRewardVideoCached fires only once the video is cached; playback then reports show, click,
     * complete or error, and close.
     */
    interface DreamRewardVideoAdListener {
        /**
         * 视频已缓存回调，必须是已经缓存好的才会触发
         */
        void onRewardVideoCached();

        /**
         * 视频广告数据返回回调，可以在此回调中展示广告，如果调用了show（activity），则在ADShow处触发，
         */
        void onRewardVideoAdLoad(DreamInfoInterstitialAd screenObject);

        /**
         * 视频播放完毕回调
         */
        void onVideoComplete();

        /**
         * 视频播放异常
         */
        void onVideoError();

        /**
         * 视频展示回调
         */
        void onAdShow();

        /**
         * 展示广告点击回调
         */
        void onAdVideoBarClick();

        /**
         * 视频关闭回调
         */
        void onAdClose();

        /**
         * 奖励校验回调 方法过期
         *
         * @param rewardVerify 校验结果
         * @param rewardAmount 奖励数量
         * @param rewardName   奖励名称
         */
        @Deprecated
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        /**
         * 广告失败回调
         *
         * @param code 错误码
         * @param msg  错误提示语
         */
        void onError(int code, String msg);

        /**
         * Reward details come as a map with string keys and Object values, so callers check types
         * before casting.
         */
        void onReward(Map<String, Object> reward);

        /**
         * 扩展数据
         *
         * @param extra 扩展广告的数据
         */
        void extendExtra(String extra);
    }

    /**
     * Draw loads deliver a list of DreamInfoDrawAd objects, or an error with a numeric code.
     */
    interface DreamDrawAdListener {
        /**
         * @param list 对象列表
         */
        void onDrawAdLoad(List<DreamInfoDrawAd> list);

        /**
         * @param code  错误码
         * @param error 提示语
         */
        void onError(int code, String error);
    }

    /**
     * App-facing banner events; DreamInfoBannerView calls onBannerFailed, onBannerShow,
     * onBannerClicked and onBannerClose from its ad-source callbacks.
     */
    interface AdWinBannerAdListener {
        /**
         * banner加载失败
         *
         * @param error 错误提示语
         */
        void onBannerFailed(String error);

        /**
         * banner加载成功
         */
        void onBannerLoaded();

        /**
         * banner 展示广告
         */
        void onBannerShow();

        /**
         * banner被点击
         */
        void onBannerClicked();

        /**
         * banner被关闭
         */
        void onBannerClose();

        /**
         * 自动刷新成功
         */
        void onBannerAutoRefreshed();

        /**
         * 自动刷新失败
         */
        void onBannerAutoRefreshFail();
    }

    /**
     * Delivers a DreamInfoInterstitialAd on success, the same type that interstitial and reward
     * loads return.
     */
    interface DreamScreenAdListener {
        /**
         * 获取对象成功
         *
         * @param screenObject 返回对象
         */
        void onScreenAdLoad(DreamInfoInterstitialAd screenObject);

        /**
         * 失败
         *
         * @param code  错误码
         * @param error 提示语
         */
        void onError(int code, String error);
    }


    /**
     * 普通广告
     */
    interface DreamNativeADListener {
        /**
         * 成功回调
         *
         * @param list 返回的对象
         */
        void onAdLoaded(List<DreamInfoNativeAd> list);

        /**
         * 失败回调
         *
         * @param error 提示语
         */
        void onNoAd(String error);

        /**
         * 第三方sdk广告曝光
         */
        void onADExposure();

        /**
         * 第三方sdk广告点击
         */
        void onADClicked();

        /**
         * 竞价广告回调,竞价广告
         *
         * @param price 价格
         */
        void onAdInfoPrice(double price);
    }

    /**
     * 全屏广告
     */
    interface DreamInterstitialADListener {
        /**
         * 加载完成
         *
         * @param interstitialAd 对象
         */
        void onInterstitialADLoad(DreamInfoInterstitialAd interstitialAd);

        /**
         * 广告失败
         *
         * @param error 错误
         */
        void onAdError(String error);

        /**
         * 广告点击
         */
        void onADClicked();

        /**
         * 广告曝光
         */
        void onADExposure();

        /**
         * 广告关闭
         */
        void onADClosed();

        /**
         * 广告缓存加载成功
         */
        void onInterstitialCached();

        /**
         * 展示广告
         */
        void onAdShow();
    }

    /**
     * Listener for onCreateDreamAdSplash: it receives a loaded splash object, render success or
     * failure, and errors with a numeric code.
     */
    interface DreamSplashListener {
        /**
         * 加载回调
         *
         * @param adMgSplashAd 对象
         */
        void onAdSplashLoad(DreamInfoSplashAd adMgSplashAd);

        /**
         * 渲染失败
         */
        void onRanderFailed();

        /**
         * 渲染成功
         */
        void onRanderSuccess();

        /**
         * 失败回调
         *
         * @param code  错误码
         * @param error 错误信息
         */
        void onError(int code, String error);
    }

}
