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
    public abstract void loadSplashAd(Activity activity, String adKey, ViewGroup container, AdCallback callback);

    /**
     * 加载开屏广告仅视频
     */
    public abstract void loadSplashAdOnly(Activity activity, String adKey, boolean onlySplash, AdCallback callback);
    /**
     * 加载开屏广告仅视频
     */
    public abstract void loadSplashVideoAd(Activity activity, String adKey, boolean onlySplash, AdCallback callback);
    /**
     * 清除广告缓存
     */
    public abstract void clearAdCache();

    /**
     * 加载横幅广告
     */
    public abstract void loadBannerAd(Activity activity, ViewGroup container,String scene, String adKey, AdCallback callback);
    /**
     * 设置自定义横幅尺寸
     *
     * @param width  宽度
     * @param height 高度
     */
    public abstract void setSize(int width, int height);
    /**
     * 加载Draw广告
     */
    public abstract void loadDrawAd(Activity act, ViewGroup container, String adKey, AdCallback callback);

    /**
     * 加载并渲染信息流广告
     */
    public abstract void loadExpressFeedAd(final Activity activity, final ViewGroup container, final String adId, final String renderType, int feedTime, Size adSize, float maxHeight, AdCallback callback);

    /**
     * 加载信息流广告
     */
    public abstract void loadExpressBannerAd(Activity activity, final ViewGroup container, String adId, int feedTime, Size adSize, float maxHeight, AdCallback callback);

    /**
     * 释放广告资源（销毁单个广告）
     */
    public abstract void releaseAd();

    /**
     * 销毁所有广告资源
     */
    public abstract void destroyAllAds();

    /**
     * 加载插页广告
     */
    public abstract void loadInterstitialAd(Activity act, String adKey, AdCallback callback);

    /**
     * 显示插页广告
     */
    public abstract void showInterstitialAd(Activity act);

    /**
     * 检查插页广告是否准备就绪
     *
     * @return 如果插页广告已加载并准备显示则返回true，否则返回false
     */
    public abstract boolean isInterstitialReady();
    /**
     * 加载Native广告
     */
    public abstract void loadNativeAd(Activity act, ViewGroup adContainer, String adKey, AdCallback callback);

    /**
     * 加载激励视频广告（使用指定 adKey）
     */
    public abstract void loadRewardAd(Activity act, String adKey, AdCallback callback);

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
    public abstract void destroyFeedAd();

    /**
     * 加载插页广告
     */
    public abstract void loadInterstitialAdWithFlag(Activity act, String adKey, boolean isShow, AdCallback callback);

    /**
     * 加载物料浏览横幅广告
     */
    public abstract void loadBannerAdInto(ViewGroup container, String adKey, AdCallback callback) ;
    /**
     * 显示广告
     */
    public abstract void showRewardAd(Activity activity, String adKey, AdCallback callback);
    /**
     * 检查激励广告是否准备就绪
     */
    public abstract boolean isAdReady();
    /**
     * 移除横幅广告容器中的视图
     */
    public abstract void removeBannerView(ViewGroup adContainer);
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
    public abstract void removeSplashView(ViewGroup adContainer);

    /**
     * 移除信息流广告容器中的视图
     */
    public abstract void removeFeedView(ViewGroup adContainer);
    /**
     * 广告基础回调
     */
    public abstract void onAdLoaded(String filePath, WzAdInfo adInfo, String from);
    /**
     * Failure counterpart of onAdLoaded. It carries the adKey and adType that failed, the same
     * from tag, a text message and the WZAdError.
     */
    public abstract void onAdError(String adKey,String adType, String from,  String errorMsg, WZAdError error);
    /**
     * Takes no arguments, so an implementation must know for itself which ad was showing when this
     * is called.
     */
    public abstract void onAdDismissed();
    /**
     * 加载视频广告（使用指定 placementId）
     */
    public abstract void loadVideoAd(Activity activity,String placementId, String bgColor, int width, int height, int aspectMode, AdLoadListener listener);

    /**
     * 重置广告适配器
     */
    public abstract void reset();

    /**
     * Activity销毁时调用，释放资源
     */
    public abstract void onActivityDestroy(Activity activity);

    /**
     * 隐藏横幅广告
     */
    public abstract void hideBanner();

    /**
     * 显示横幅广告
     */
    public abstract void showBanner();

    /**
     * 暂停广告
     */
    public abstract void pauseAd();

    /**
     * 获取开屏广告配置
     */
    public abstract AdInfo2 getSplashAdInfo() ;
    /**
     * 获取横幅广告配置
     */
    public abstract AdInfo2 getBannerAdInfo() ;
    /**
     * 获取信息流广告配置
     */
    public abstract AdInfo2 getFeedAdInfo();
    /**
     * 获取缓存的广告对象
     */
    public abstract AdInfo2 getCachedAd() ;
    /**
     * 获取缓存的广告对象
     */
    public abstract AdInfo2 getAdInstance() ;
    /**
     * 获取广告配置
     */
    public abstract AdInfo2 getAdConfig() ;

}
