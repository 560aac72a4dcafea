/*
 * Gatherer for TTNativeExpressAd that produces no details: gather ignores its argument and always
 * returns null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Map;

// 穿山甲原生模板广告详情收集，始终返回null
public class NativeExpressAdDetailGatherer2 implements IAdsDetailGather<TTNativeExpressAd> {
    @Override
    public Map gather(TTNativeExpressAd obj) {
        return null;
    }
}
