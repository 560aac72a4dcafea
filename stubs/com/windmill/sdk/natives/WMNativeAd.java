// Stand-in for WMNativeAd of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.natives;

import android.content.Context;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMPlaceholder;
import com.windmill.sdk.models.AdInfo;
import java.util.ArrayList;
import java.util.List;

/** Loads native ads for a placement: each is a placeholder WMNativeAdData. */
public class WMNativeAd {
    private final Context context;
    private final WMNativeAdRequest request;
    private final List<WMNativeAdData> ads = new ArrayList<>();

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public void loadAd(NativeAdLoadListener listener) {
        WMPlaceholder.post(() -> {
            String placementId = request == null ? null : request.getPlacementId();
            if (request == null || !request.hasPlacementId()) {
                listener.onError(WindMillError.ERROR_AD_PLACEMENT_ID_EMPTY, placementId);
                return;
            }
            ads.clear();
            for (int i = 0; i < Math.max(1, request.getAdCount()); i++) {
                WMNativeAdData data = new WMNativeAdData() {
                };
                data.attach(context, new AdInfo(placementId));
                ads.add(data);
            }
            listener.onFeedAdLoad(placementId);
        });
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return ads;
    }

    public List<AdInfo> checkValidAdCaches() {
        List<AdInfo> infos = new ArrayList<>();
        for (WMNativeAdData data : ads) {
            infos.add(data.adInfo);
        }
        return infos;
    }
}
