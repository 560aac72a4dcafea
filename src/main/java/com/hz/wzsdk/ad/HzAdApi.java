package com.hz.wzsdk.ad;

import android.app.Activity;
import android.util.Size;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.En1yu3ddEn1yu79bu3dd.ZZvbyu10bZZvbyua9du10b;
import com.bytedance.sdk.commonsdk.biz.proguard.F309u3ebF309u8ecu3eb.HATDAru106HATDAru183u106;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.a0BA9su101a0BA9su9a4u101;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.pv4ItZu102pv4ItZu792u102;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.EeKkXgu104EeKkXgu3eeu104;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.SiZbu110SiZbu6c7u110;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.r1xziFu107r1xziFu263u107;
import com.hz.wzsdk.core.ad.AdConfig;

public class HzAdApi {

    /**
     * Volatile so a thread passing the unlocked check never sees a half-built instance.
     */
    private static volatile HzAdApi instance;

    /**
     * Lazy singleton. The second null check inside the lock stops two racing threads from each
     * creating an instance.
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
        // Each call builds a fresh loader. The feed ID is read from AdConfig.mAdConfigBean at call
        // time, so a null mAdConfigBean throws NullPointerException here.
        r1xziFu107r1xziFu263u107 feedLoader = new r1xziFu107r1xziFu263u107(1.0F);
        feedLoader.a0BA9sāa0BA9sতā = AdConfig.mAdConfigBean.getFeedID();
        feedLoader.r1xziFćr1xziFɣć = 1;
        feedLoader.YATTaĕYATTaƄĕ(activity, sceneId, feedWrapper);
    }

    /**
     * @param activity      activity
     * @param bannerWrapper 封装view
     * @param sceneId       场景ID
     * @param listener      监听
     */
    public void showBannerAd(Activity activity, ViewGroup bannerWrapper, String sceneId,
                             com.bytedance.sdk.commonsdk.biz.proguard.banner3.HATDAru106HATDAru183u106 listener) {
        com.bytedance.sdk.commonsdk.biz.proguard.wuTu49cwuTu7cau49c.pv4ItZu102pv4ItZu792u102.NJX34ďNJX34Ѧď()
                .sdE0CđsdE0Cමđ(activity, bannerWrapper, sceneId, listener);
    }

    /**
     * @param activity          activity
     * @param sceneId           场景ID
     * @param fullVideoListener 监听
     */
    public void showFullVideo(Activity activity, String sceneId,
                              com.bytedance.sdk.commonsdk.biz.proguard.V8Igu3e3V8Igu518u3e3.HATDAru106HATDAru183u106 fullVideoListener) {
        EeKkXgu104EeKkXgu3eeu104.ExkEzėExkEzણė().hkYzWěhkYzWधě(activity, sceneId, fullVideoListener);
    }

    /**
     * @param activity activity
     * @param sceneId  场景ID
     */
    public void showInterstitial(Activity activity, String sceneId,
                                 com.bytedance.sdk.commonsdk.biz.proguard.SWCxxu3e4SWCxxu62au3e4.HATDAru106HATDAru183u106 listener) {
        com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.HATDAru106HATDAru183u106.uRdAeēuRdAe႖ē()
                .Dq8zgĖDq8zgłĖ(activity, sceneId, listener);
    }

    /**
     * @param activity activity
     * @param sceneId  场景ID
     * @param listener 监听
     */
    public void showRewardVideo(Activity activity, String sceneId,
                                com.bytedance.sdk.commonsdk.biz.proguard.VCsu3e8VCsu453u3e8.HATDAru106HATDAru183u106 listener) {
        com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.ZZvbyu10bZZvbyua9du10b.Dq8zgĖDq8zgłĖ()
                .VWyxoęVWyxoഖę(activity, sceneId, listener);
    }

    /**
     * @param activity  activity
     * @param sceneId   场景ID
     * @param container 封装容器
     * @param listener  监听
     */
    public void showSplash(Activity activity, String sceneId, ViewGroup container,
                           HATDAru106HATDAru183u106 listener) {
        // The splash ID is read at call time, so the ad config must already be set.
        final ZZvbyu10bZZvbyua9du10b adWrapper = new ZZvbyu10bZZvbyua9du10b(activity,
                AdConfig.mAdConfigBean.getSplashID(), sceneId);
        // Every callback forwards to listener only when it is non-null, so a null listener is
        // allowed.
        adWrapper.UfdQ2ħUfdQ2Վħ(new HATDAru106HATDAru183u106() {

            @Override
            public void EeKkXgĄEeKkXgϮĄ(a0BA9su101a0BA9su9a4u101 result) {
                if (listener != null) {
                    listener.EeKkXgĄEeKkXgϮĄ(result);
                }
            }

            @Override
            public void HATDArĆHATDArƃĆ(a0BA9su101a0BA9su9a4u101 error) {
                if (listener != null) {
                    listener.HATDArĆHATDArƃĆ(error);
                }
            }

            @Override
            public void NJX34ďNJX34Ѧď(boolean enabled) {
                if (listener != null) {
                    listener.NJX34ďNJX34Ѧď(enabled);
                }
                adWrapper.show(container);
            }

            @Override
            public void ZZvbyċZZvbyઝċ() {
                if (listener != null) {
                    listener.ZZvbyċZZvbyઝċ();
                }
            }

            @Override
            public void a0BA9sāa0BA9sতā(pv4ItZu102pv4ItZu792u102 info) {
                if (listener != null) {
                    listener.a0BA9sāa0BA9sতā(info);
                }

            }

            @Override
            public void d6XrQĎd6XrQҵĎ() {
                if (listener != null) {
                    listener.d6XrQĎd6XrQҵĎ();
                }

            }

            @Override
            public void pv4ItZĂpv4ItZޒĂ() {
                if (listener != null) {
                    listener.pv4ItZĂpv4ItZޒĂ();
                }

            }
        });
        // Load runs only after the callback is registered, so nothing raised during loading is
        // missed.
        adWrapper.load();
    }

    /**
     * @param activity activity
     * @param sceneId  场景ID
     * @param callback 回调
     */
    public void showVoiceAd(Activity activity, String sceneId,
                            com.bytedance.sdk.commonsdk.biz.proguard.bmNHu3edbmNHu978u3ed.pv4ItZu102pv4ItZu792u102 callback) {
        SiZbu110SiZbu6c7u110.d6XrQĎd6XrQҵĎ().NJX34ďNJX34Ѧď(activity, sceneId, callback);
    }

    /**
     * @param activity    activity
     * @param sceneId     场景ID
     * @param size        自定义的size
     * @param feedWrapper 封装view
     */
    public void showFlowAd(Activity activity, String sceneId, Size size, ViewGroup feedWrapper) {
        // Same setup as the other showFlowAd overload, plus a caller-given size. Keep the two in
        // step.
        r1xziFu107r1xziFu263u107 feedLoader = new r1xziFu107r1xziFu263u107(1.0F);
        feedLoader.a0BA9sāa0BA9sতā = AdConfig.mAdConfigBean.getFeedID();
        feedLoader.r1xziFćr1xziFɣć = 1;
        feedLoader.ICtYCnĔICtYCnǜĔ(activity, sceneId, size, feedWrapper);
    }

    /**
     * Private so getInstance is the only way to obtain the object.
     */
    private HzAdApi() {
    }
}
