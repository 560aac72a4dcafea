/*
 * Sets up the ad stack at app start through the two hooks of InitProcessor. init registers an
 * AdManagerImpl with QuickManager, loads AdConfig and refreshes the blocked-advertiser check. It
 * then calls initSdk, which sets the global ATSDK options (network log flag, channel, custom
 * adapter settings) and starts MediaAdHelper with the TopOn media name and the app id and key from
 * AdConfig. lateInit separately asks AdFrequencyLimiter to fetch provider frequency configs and ad
 * share ids. The order inside init matters, because initSdk reads AdConfig.mAdConfigBean, which
 * AdConfig.init prepares.
 */
package com.hz.wzsdk.ad.processor;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATCustomAdapterConfig;
import com.anythink.core.api.ATSDK;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter.MediaAdHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.adcontrol.AdManagerImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.init.InitProcessor;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.AdFrequencyLimiter;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * 广告sdk初始化代码
 */
public class AdSDKInitProcessor extends InitProcessor {

    /**
     * Global ATSDK settings are applied first, so they are in place when MediaAdHelper.initSdk
     * starts the SDK as the last step. This method depends on AdConfig.init having run, which init
     * arranges.
     */
    private static void initSdk(Application application) {
        Logger2.debug("HZAdSdk init start ");

        // Network logging in ATSDK follows whether the app is a debug build.
        ATSDK.setNetworkLogDebug(AppUtils.isAppDebug());

        // A missing or empty plat id leaves the channel as an empty string rather than null. The
        // same value is then used for both channel and sub-channel.
        String channel = "";
        if (!TextUtils.isEmpty(HzParameter.getPlatId())) {
            channel = HzParameter.getPlatId();
        }
        ATSDK.setChannel(channel);
        ATSDK.setSubChannel(channel);

        //添加topon适配器
        addAdapterConfigs();

        // MEDIA_TOP_ON is passed as the media name. The app id and app key come from the config
        // bean loaded by AdConfig.init in init.
        MediaAdHelper.initSdk(application,
                "MEDIA_TOP_ON",
                AdConfig.mAdConfigBean.getAppid(),
                AdConfig.mAdConfigBean.getAppkey());

    }

    /**
     * 更新适配器参数
     */
    private static void addAdapterConfigs() {
        // Each call registers settings for one custom adapter, keyed by its fully qualified class
        // name. Every entry in this method turns real-time bidding on and sets an ad cache time of
        // 10 * 60 * 1000 = 600000 ms, that is 10 minutes. Class names are plain strings, so a typo
        // or renamed class is not caught at compile time.
        ATSDK.addCustomAdapterConfig("com.hz.ad.sdk.topon.sigmob.CustomSigmobATInterstitialAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L)
                .build());

        //美数
        ATSDK.addCustomAdapterConfig("com.meishu.sdk.platform.topon.banner.MsBannerAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L)
                .build());
        // The Meishu entries cover banner, interstitial, recycler, reward and splash adapters,
        // each with the same bidding and cache settings as the rest.
        ATSDK.addCustomAdapterConfig("com.meishu.sdk.platform.topon.intertitial.MsIntertitialAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L)
                .build());
        ATSDK.addCustomAdapterConfig("com.meishu.sdk.platform.topon.recycler.MsRecyclerAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L)
                .build());
        ATSDK.addCustomAdapterConfig("com.meishu.sdk.platform.topon.reward.MsRewardAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L)
                .build());
        ATSDK.addCustomAdapterConfig("com.meishu.sdk.platform.topon.splash.MsSplashAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L)
                .build());

        //章鱼适配器
        ATSDK.addCustomAdapterConfig("com.octopus.ad.topon.OctopusATSplashAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L)
                .build());
        ATSDK.addCustomAdapterConfig("com.octopus.ad.topon.OctopusATInterstitialAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L)
                .build());
        ATSDK.addCustomAdapterConfig("com.octopus.ad.topon.OctopusATRewardVideoAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L)
                .build());
        ATSDK.addCustomAdapterConfig("com.octopus.ad.topon.OctopusATNativeAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L)
                .build());
        ATSDK.addCustomAdapterConfig("com.octopus.ad.topon.OctopusATBannerAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L)
                .build());

        // The BeiZi adapters sit under com.anythink.custom.adapter and cover interstitial, native
        // and splash only.
        ATSDK.addCustomAdapterConfig("com.anythink.custom.adapter.BeiZiATInterstitialAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L)
                .build());
        ATSDK.addCustomAdapterConfig("com.anythink.custom.adapter.BeiZiATNativeAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L)
                .build());
        ATSDK.addCustomAdapterConfig("com.anythink.custom.adapter.BeiZiATSplashAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L)
                .build());

        //fl广告sdk
        ATSDK.addCustomAdapterConfig("com.fl.saas.s2s.topon.FLTopOnRewardVideoAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L)
                .build());
        ATSDK.addCustomAdapterConfig("com.fl.saas.s2s.topon.FLTopOnInterstitialAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L)
                .build());
        ATSDK.addCustomAdapterConfig("com.fl.saas.s2s.topon.FLTopOnBannerAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L)
                .build());
        ATSDK.addCustomAdapterConfig("com.fl.saas.s2s.topon.FLTopOnNativeAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L)
                .build());
        ATSDK.addCustomAdapterConfig("com.fl.saas.s2s.topon.FLTopOnSplashAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L)
                .build());

        // The Dream adapters in the cx package cover interstitial, reward video, splash and
        // native. Unlike the Octopus and fl groups, they have no banner entry.
        ATSDK.addCustomAdapterConfig("com.hz.ad.sdk.topon.cx.DreamInterstitialAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L)
                .build());
        ATSDK.addCustomAdapterConfig("com.hz.ad.sdk.topon.cx.DreamTKRewardVideoAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L)
                .build());
        ATSDK.addCustomAdapterConfig("com.hz.ad.sdk.topon.cx.DreamTKSplashAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L)
                .build());
        ATSDK.addCustomAdapterConfig("com.hz.ad.sdk.topon.cx.DreamNativeAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L)
                .build());
    }

    @Override
    public void init(Application application) {
        // The ad manager is registered with QuickManager before config loading and SDK start.
        QuickManager.INSTANCE.initAdProcessor(new AdManagerImpl());

        // This must come before initSdk, which reads appid and appkey from AdConfig.mAdConfigBean.
        AdConfig.init();

        Log.e("广告主屏蔽","广告SDK初始化，更新屏蔽广告主判断");
        // Refreshes QuickManager's ad limit state only after AdConfig.init has loaded the config.
        QuickManager.INSTANCE.updateLimitAd();

        initSdk(application);
    }

    @Override
    public void lateInit(Application application) {
        //预加载广告频控配置
        AdFrequencyLimiter.getInstance().fetchProviderConfigs();
        // Ad share ids are requested on the same AdFrequencyLimiter instance right after the
        // provider configs.
        AdFrequencyLimiter.getInstance().fetchAdShareIds();
    }
}
