/*
 * Declares the contract an ad platform implements and maps two sets of public entry points onto
 * it. The class holds no state. Most concrete methods pass their arguments, unchanged or reordered
 * by position, to one abstract method. A subclass therefore implements only the abstract set, and
 * both the documented entry points and the names after the divider reach the same code.
 * clearAdCache, hideBanner and pauseAd have empty bodies and do nothing unless overridden. No call
 * order is enforced here; any ordering between loading, showing and destroying is left to the
 * subclass.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adapter3;

import android.app.Activity;
import android.util.Size;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdLoadListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;

import java.util.Map;

/**
 * 广告适配器
 * 定义广告平台需要实现的方法
 */
public abstract class AdAdapter {
    /**
     * 加载开屏广告
     */
    public void loadSplashAd(Activity activity, String adKey, ViewGroup container, AdCallback callback) {
        // Forwards all four arguments in order, and adKey becomes the slot ID that showSplash
        // receives.
        showSplash(activity, adKey, container, callback);
    }

    /**
     * 加载开屏广告仅视频
     */
    public void loadSplashAdOnly(Activity activity, String adKey, boolean onlySplash, AdCallback callback) {
        // Reaches the same loadInterstitial call as loadSplashVideoAd and
        // loadInterstitialAdWithFlag, with onlySplash passed as the isLoading flag. Any difference
        // between the three comes only from the arguments callers pass.
        loadInterstitial(activity, adKey, onlySplash, callback);
    }
    /**
     * 加载开屏广告仅视频
     */
    public void loadSplashVideoAd(Activity activity, String adKey, boolean onlySplash, AdCallback callback) {
        loadInterstitial(activity, adKey, onlySplash, callback);
    }
    /**
     * 清除广告缓存
     */
    public void clearAdCache() {
    }

    /**
     * 加载横幅广告
     */
    public void loadBannerAd(Activity activity, ViewGroup container,String scene, String adKey, AdCallback callback) {
        // scene fills loadNativeExpressAd's slotID position and adKey fills expressSlotId.
        // loadPlaceIdBannerAd feeds the same two positions with placeId and hzAdLocation.
        loadNativeExpressAd(activity, container, scene, adKey, callback);
    }
    /**
     * 设置自定义横幅尺寸
     *
     * @param width  宽度
     * @param height 高度
     */
    public void setSize(int width, int height) {
        // width and height arrive as setBannerSize's template and set parameters, in that order,
        // with no range check at this level.
        setBannerSize(width, height);
    }
    /**
     * 加载Draw广告
     */
    public void loadDrawAd(Activity act, ViewGroup container, String adKey, AdCallback callback) {
        // This four-argument loadDrawAd is concrete and routes to showDrawAd. The seven-argument
        // overload further down is abstract and takes an AdLoadListener instead of an AdCallback.
        showDrawAd(act, container, adKey, callback);
    }

    /**
     * 加载并渲染信息流广告
     */
    public void loadExpressFeedAd(final Activity activity, final ViewGroup container, final String adId, final String renderType, int feedTime, Size adSize, float maxHeight, AdCallback callback) {
        // Positional mapping: adId fills slotId, renderType fills place, feedTime fills maxTime,
        // adSize fills size and maxHeight fills dpWidth.
        loadFeedBannerWithSlot(activity, container, adId, renderType, feedTime, adSize, maxHeight, callback);
    }

    /**
     * 加载信息流广告
     */
    public void loadExpressBannerAd(Activity activity, final ViewGroup container, String adId, int feedTime, Size adSize, float maxHeight, AdCallback callback) {
        // Same shape as loadExpressFeedAd without a render type: adId fills loadFeedBanner's place
        // parameter, and maxHeight again fills dpWidth.
        loadFeedBanner(activity, container, adId, feedTime, adSize, maxHeight, callback);
    }

    /**
     * 释放广告资源（销毁单个广告）
     */
    public void releaseAd() {
        // Releasing a single ad only calls refreshRewardFilter; nothing else is torn down here.
        refreshRewardFilter();
    }

    /**
     * 销毁所有广告资源
     */
    public void destroyAllAds() {
        refreshInterstitialFilter();
    }

    /**
     * 加载插页广告
     */
    public void loadInterstitialAd(Activity act, String adKey, AdCallback callback) {
        // Goes to loadSplash, not loadInterstitial; loadInterstitialAdWithFlag is the entry point
        // that reaches loadInterstitial.
        loadSplash(act, adKey, callback);
    }

    /**
     * 显示插页广告
     */
    public void showInterstitialAd(Activity act) {
        // Only the activity is passed and no ad key, so which ad is shown depends on the
        // subclass's own state.
        preloadInterstitial(act);
    }

    /**
     * 检查插页广告是否准备就绪
     *
     * @return 如果插页广告已加载并准备显示则返回true，否则返回false
     */
    public abstract boolean isInterstitialReady();
    /**
     * 加载Native广告
     */
    public void loadNativeAd(Activity act, ViewGroup adContainer, String adKey, AdCallback callback) {
        loadNativeBanner(act, adContainer, adKey, callback);
    }

    /**
     * 加载激励视频广告（使用指定 adKey）
     */
    public void loadRewardAd(Activity act, String adKey, AdCallback callback) {
        // Passes isLoading as false, whereas loadRewardVideoAd reaches the same showRewardVideo
        // with a flag the caller chooses.
        showRewardVideo(act, adKey, false, callback);
    }

    /**
     * 检查横幅广告是否准备就绪
     *
     * @return 如果横幅广告已加载并准备显示则返回true，否则返回false
     */
    public abstract boolean isBannerReady();

    /**
     * 销毁横幅广告
     */
    public abstract void destroyBannerAd(ViewGroup adContainer);

    /**
     * 销毁信息流广告
     */
    public void destroyFeedAd() {
        refreshAllFilters();
    }

    /**
     * 加载插页广告
     */
    public void loadInterstitialAdWithFlag(Activity act, String adKey, boolean isShow, AdCallback callback) {
        loadInterstitial(act, adKey, isShow, callback);
    }

    /**
     * 加载物料浏览横幅广告
     */
    public void loadBannerAdInto(ViewGroup container, String adKey, AdCallback callback) {
        // No Activity is passed, so showExpressAd works only from the container, slot ID and
        // callback.
        showExpressAd(container, adKey, callback);
    }
    /**
     * 显示广告
     */
    public void showRewardAd(Activity activity, String adKey, AdCallback callback) {
        // Showing a reward ad forwards the same activity, key and callback to loadSecondSplash.
        loadSecondSplash(activity, adKey, callback);
    }
    /**
     * 检查激励广告是否准备就绪
     */
    public abstract boolean isAdReady();
    /**
     * 移除横幅广告容器中的视图
     */
    public void removeBannerView(ViewGroup adContainer) {
        // Same call as destroyBannerAd on the same container.
        destroyBannerAd(adContainer);
    }
    /**
     * 上报广告事件
     *
     * @param eventName 事件名称
     * @param params    事件参数
     */
    public abstract void reportAdEvent(String eventName, Map<String, Object> params);
    /**
     * 移除开屏广告容器中的视图
     */
    public void removeSplashView(ViewGroup adContainer) {
        // Removal forwards to showSecondSplash, while showSplashView forwards its container to
        // showFirstSplash.
        showSecondSplash(adContainer);
    }

    /**
     * 移除信息流广告容器中的视图
     */
    public abstract void removeFeedView(ViewGroup adContainer);
    /**
     * 广告基础回调
     */
    public void onAdLoaded(String filePath, WzAdInfo adInfo, String from) {
        // Same target as reportAdStat: filePath fills adCode and from fills pageName.
        reportAdShow(filePath, adInfo, from);
    }
    public void onAdError(String adKey,String adType, String from,  String errorMsg, WZAdError error) {
        // adKey fills place, from fills step and errorMsg fills errorType; error passes through as
        // is.
        reportAdError(adKey, adType, from, errorMsg, error);
    }
    public void onAdDismissed() {
        // Any dismissal triggers refreshFeedAd, whatever the ad type.
        refreshFeedAd();
    }
    /**
     * 加载视频广告（使用指定 placementId）
     */
    public void loadVideoAd(Activity activity,String placementId, String bgColor, int width, int height, int aspectMode, AdLoadListener listener) {
        // Calls the abstract seven-argument loadDrawAd by position: placementId fills place and
        // bgColor fills slotID. width, height and aspectMode fill maxTime, sumCount and duration.
        loadDrawAd(activity, placementId, bgColor, width, height, aspectMode, listener);
    }

    /**
     * 重置广告适配器
     */
    public void reset() {
        destroyReward();
    }

    /**
     * Activity销毁时调用，释放资源
     */
    public void onActivityDestroy(Activity activity) {
        // The activity is handed to preloadReward, and no other cleanup runs here.
        preloadReward(activity);
    }

    /**
     * 隐藏横幅广告
     */
    public void hideBanner() {
    }

    /**
     * 显示横幅广告
     */
    public void showBanner() {
        // Calls refreshBannerFilter. hideBanner above has an empty body, so hiding does nothing
        // unless a subclass overrides it.
        refreshBannerFilter();
    }

    /**
     * 暂停广告
     */
    public void pauseAd() {
    }

    /**
     * 获取开屏广告配置
     */
    public abstract AdInfo2 getSplashAdInfo() ;
    /**
     * 获取横幅广告配置
     */
    public AdInfo2 getBannerAdInfo() {
        // Each of these three getters returns whatever its abstract counterpart returns.
        // getBannerAdInfo uses getFeedAdResult, getFeedAdInfo uses getFirstSplashAdInfo and
        // getCachedAd uses getCurrentAdInfo.
        return getFeedAdResult();
    }
    /**
     * 获取信息流广告配置
     */
    public AdInfo2 getFeedAdInfo() {
        return getFirstSplashAdInfo();
    }
    /**
     * 获取缓存的广告对象
     */
    public AdInfo2 getCachedAd() {
        return getCurrentAdInfo();
    }
    /**
     * 获取缓存的广告对象
     */
    public abstract AdInfo2 getAdInstance() ;
    /**
     * 获取广告配置
     */
    public abstract AdInfo2 getAdConfig() ;

    // The names below are the ones the ad manager implements; the methods above and the names
    // QuickManager calls hand over to them.

    public void showSplashView(ViewGroup adContainer) {
        showFirstSplash(adContainer);
    }

    public void loadPlaceIdBannerAd(Activity activity, ViewGroup adContainer, String placeId, String hzAdLocation, AdCallback callback) {
        loadNativeExpressAd(activity, adContainer, placeId, hzAdLocation, callback);
    }

    public void loadRewardVideoAd(Activity activity, String hzAdLocation, boolean isLoading, AdCallback callback) {
        showRewardVideo(activity, hzAdLocation, isLoading, callback);
    }

    public void loadFullVideoAd(Activity activity, String hzAdLocation, boolean isLoading, AdCallback callback) {
        // The only entry point that reaches showFullVideo.
        showFullVideo(activity, hzAdLocation, isLoading, callback);
    }

    public void loadVoiceAd(Activity activity, String hzAdLocation, AdCallback callback) {
        // The only path to loadVoiceRedPacket.
        loadVoiceRedPacket(activity, hzAdLocation, callback);
    }

    public void reportAdStat(String adSpaceType, WzAdInfo adInfo, String nodeType) {
        reportAdShow(adSpaceType, adInfo, nodeType);
    }

    public void resetFullAd() {
        // resetFullAd and resetInfoAd each call a single filter refresh, for full-screen and feed
        // ads respectively.
        refreshFullScreenFilter();
    }

    public void resetInfoAd() {
        refreshFeedFilter();
    }

    public void destroyAd() {
        // Destroying goes to preloadDrawAd, which takes no arguments.
        preloadDrawAd();
    }

    /**
     * Only this splash method receives a container to render into; loadSplash and loadSecondSplash
     * take none.
     */
    public abstract void showSplash(Activity activity, String slotID, ViewGroup container, AdCallback callback);

    public abstract void loadSplash(Activity activity, String slotID, AdCallback callback);

    public abstract void loadSecondSplash(Activity activity, String slotID, AdCallback callback);

    public abstract void showFirstSplash(ViewGroup adContainer);

    public abstract void showSecondSplash(ViewGroup adContainer);

    public abstract AdInfo2 getFirstSplashAdInfo();

    /**
     * Called from three entry points: loadSplashAdOnly, loadSplashVideoAd and
     * loadInterstitialAdWithFlag.
     */
    public abstract void loadInterstitial(Activity activity, String slotID, boolean isLoading, AdCallback callback);

    public abstract void preloadInterstitial(Activity activity);

    public abstract void showRewardVideo(Activity activity, String slotID, boolean isLoading, AdCallback callback);

    public abstract void preloadReward(Activity activity);

    public abstract void destroyReward();

    public abstract void showFullVideo(Activity activity, String slotID, boolean isLoading, AdCallback callback);

    public abstract AdInfo2 getCurrentAdInfo();

    public abstract void loadNativeBanner(Activity activity, ViewGroup adContainer, String slotID, AdCallback callback);

    public abstract void loadNativeExpressAd(Activity activity, ViewGroup adContainer, String slotID, String expressSlotId, AdCallback callback);

    public abstract void showExpressAd(ViewGroup adContainer, String slotID, AdCallback callback);

    public abstract void loadFeedBanner(Activity activity, ViewGroup adContainer, String place, int maxTime, Size size, float dpWidth, AdCallback callback);

    public abstract void loadFeedBannerWithSlot(Activity activity, ViewGroup adContainer, String slotId, String place, int maxTime, Size size, float dpWidth, AdCallback callback);

    public abstract AdInfo2 getFeedAdResult();

    public abstract void refreshFeedAd();

    public abstract void showDrawAd(Activity activity, ViewGroup adContainer, String slotID, AdCallback callback);

    public abstract void loadDrawAd(Activity activity, String place, String slotID, int maxTime, int sumCount, int duration, AdLoadListener callback);

    public abstract void preloadDrawAd();

    public abstract void loadVoiceRedPacket(Activity activity, String slotID, AdCallback callback);

    /**
     * Called from onAdLoaded and reportAdStat with the same argument positions.
     */
    public abstract void reportAdShow(String adCode, WzAdInfo adInfo, String pageName);

    public abstract void reportAdError(String place, String adType, String step, String errorType, WZAdError error);

    public abstract void setBannerSize(int template, int set);

    /**
     * Reached only through releaseAd.
     */
    public abstract void refreshRewardFilter();

    public abstract void refreshBannerFilter();

    public abstract void refreshFullScreenFilter();

    public abstract void refreshFeedFilter();

    public abstract void refreshInterstitialFilter();

    /**
     * Only destroyFeedAd calls this.
     */
    public abstract void refreshAllFilters();
}
