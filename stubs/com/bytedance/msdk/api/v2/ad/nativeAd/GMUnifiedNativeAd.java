// Stand-in for GMUnifiedNativeAd of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAdBase;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import java.util.ArrayList;
import java.util.List;

/** Loads native express ads for one ad unit. */
public class GMUnifiedNativeAd extends GMAdBase {
    public GMUnifiedNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        post(() -> {
            if (noAdUnit()) {
                callback.onAdLoadedFail(AdError.noAdUnit());
                return;
            }
            List<GMNativeAd> ads = new ArrayList<>();
            int count = slot == null ? 1 : Math.max(1, slot.getAdCount());
            for (int i = 0; i < count; i++) {
                ads.add(new GMNativeAd(context, adUnitId));
            }
            callback.onAdLoaded(ads);
        });
    }
}
