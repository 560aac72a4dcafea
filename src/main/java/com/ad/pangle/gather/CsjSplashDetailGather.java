/*
 * Implements IAdsDetailGather for CSJSplashAd. gather asks CsjAdPluginVerHelper for the plugin
 * version of the ad's runtime class, then passes the ad to the static method of the class
 * registered for that version. It returns that method's Map unchanged. Nine versions have a case,
 * and any other version yields null, so callers must expect a null map.
 */
package com.ad.pangle.gather;

import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.Dq8zgu116Dq8zgu142u116;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.EJRMvu11cEJRMvu8deu11c;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.ExkEzu117ExkEzuaa3u117;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.HAPd9du11eHAPd9dud3au11e;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.HgK2nu122HgK2nuedcu122;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.OKtjBu118OKtjBu503u118;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.V3V1Wu124V3V1Wu925u124;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.VWyxou119VWyxoud16u119;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.hkYzWu11bhkYzWu927u11b;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.util.Map;

public class CsjSplashDetailGather implements IAdsDetailGather<CSJSplashAd> {
    /**
     * 采集广告的具体数据
     *
     * @param ad 广告的Ad对象
     */
    @Override
    public Map gather(CSJSplashAd ad) {
        // 按广告插件版本选择对应的解析实现
        switch (CsjAdPluginVerHelper.getPluginVer(ad.getClass())) {
            // The version comes from ad.getClass(), not from the declared type, so the concrete
            // class supplied at runtime picks the case. A null ad fails with a
            // NullPointerException before any case is reached.
            case VER_5101:
                return Dq8zgu116Dq8zgu142u116.a0BA9sāa0BA9sতā(ad);
            case VER_5102:
                return ExkEzu117ExkEzuaa3u117.a0BA9sāa0BA9sতā(ad);
            case VER_5205:
                return OKtjBu118OKtjBu503u118.a0BA9sāa0BA9sতā(ad);
            case VER_5416:
                return VWyxou119VWyxoud16u119.a0BA9sāa0BA9sতā(ad);
            case VER_5505:
                return hkYzWu11bhkYzWu927u11b.a0BA9sāa0BA9sতā(ad);
            case VER_5512:
                return EJRMvu11cEJRMvu8deu11c.a0BA9sāa0BA9sতā(ad);
            case VER_5601:
                return HAPd9du11eHAPd9dud3au11e.a0BA9sāa0BA9sতā(ad);
            case VER_5607:
                return HgK2nu122HgK2nuedcu122.a0BA9sāa0BA9sতā(ad);
            case VER_5615:
                return V3V1Wu124V3V1Wu925u124.a0BA9sāa0BA9sতā(ad);
            // A version without a case gets no fallback reader. Supporting one means adding both a
            // case and the class it calls.
            default:
                return null;
        }
    }
}
