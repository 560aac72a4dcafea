/*
 * Loads native feed ads from the ad SDK for the mediation framework and hands them over as express
 * (template) ads. load runs on a pool thread and builds a request for one ad of width 1080 on the
 * network slot. Each returned feed ad is wrapped in a DreamFeedExpressAd, which does its own
 * rendering, and the whole list goes to callLoadSuccess. SDK errors pass through to callLoadFail
 * with their own code and message.
 */
package com.dream.adapter3;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.dream.main.DreamInfoFactory;
import com.dream.main.DreamInfoNative;
import com.dream.main.info.DreamInfoAD;
import com.dream.main.info.DreamInfoFeedAd;
import com.octopus.ad.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒介提供的自定义适配器的类名，需要继承MediationCustomNativeLoader
 */
public class DreamFeedAdAdapter extends MediationCustomNativeLoader {
    private static final String TAG = "DreamFeedAdAdapter";
    /**
     * Stored on the load thread and passed to each DreamFeedExpressAd, which uses it to fetch the
     * feed view.
     */
    Context mContext;

    public boolean isClientBidding()
    {
        return getBiddingType()== 1;
    }

    @Override
    public void load(final Context context, AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {

        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {

                mContext = context;
                // 创建实例
                final DreamInfoNative dreamInfoNative = DreamInfoFactory.get().createDreamAdNative();

                DreamInfoAD dreamInfoAD = new DreamInfoAD.Builder()
                        .setWidth(1080)
                        .setCodeId(serviceConfig.getADNNetworkSlotId())
                        .setAdCount(1)
                        // 展现广告的View
                        .setView(null).build();


                dreamInfoNative.onCreateFeed(context, dreamInfoAD, new DreamInfoNative.DreamFeedAdListener() {

                    @Override
                    public void onMgAdFeedLoad(List<DreamInfoFeedAd> feedAdList) {
                        List<MediationCustomNativeAd> list = new ArrayList<>();
                        // An empty list from the SDK still ends in callLoadSuccess, with an empty
                        // list.
                        for(DreamInfoFeedAd dreamInfoFeedAd:feedAdList) {
                            MediationCustomNativeAd expressAd = new DreamFeedExpressAd(dreamInfoFeedAd,mContext);
                            if (isClientBidding()) {

                                // With client bidding the price is set again here, using the same
                                // clamping the wrapper's constructor already applied, so -2.0
                                // becomes 0.0 either way.
                                Double price = (Double) dreamInfoFeedAd.getECPM();
                                if (price < 0) {
                                    price = Double.valueOf(0);
                                }
                                Log.e(TAG, "ecpm:" + price);
                                expressAd.setBiddingPrice(price);
                            }
                            list.add(expressAd);
                        }

                        callLoadSuccess(list);
                    }

                    @Override
                    public void onError(int s, String message) {
                        callLoadFail(s, message );
                    }
                });

            }
        });

    }
}
