// Stand-in for WMInterstitialAd of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.interstitial;

import android.app.Activity;
import android.view.View;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMPlaceholder;
import com.windmill.sdk.models.AdInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** An interstitial: show covers the activity with a placeholder, then closes it. */
public class WMInterstitialAd {
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;
    private AdInfo loaded;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        WMPlaceholder.post(() -> {
            String placementId = request == null ? null : request.getPlacementId();
            if (request == null || !request.hasPlacementId()) {
                if (listener != null) {
                    listener.onInterstitialAdLoadError(WindMillError.ERROR_AD_PLACEMENT_ID_EMPTY, placementId);
                }
                return;
            }
            loaded = new AdInfo(placementId);
            if (listener != null) {
                listener.onInterstitialAdLoadSuccess(placementId);
            }
        });
    }

    public List<AdInfo> checkValidAdCaches() {
        List<AdInfo> infos = new ArrayList<>();
        if (loaded != null) {
            infos.add(loaded);
        }
        return infos;
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        AdInfo info = loaded;
        if (info == null || activity == null) {
            return;
        }
        loaded = null;
        View view = WMPlaceholder.view(activity);
        activity.addContentView(view, WMPlaceholder.fill());
        WMPlaceholder.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdPlayStart(info);
                listener.onInterstitialAdPlayEnd(info);
            }
            WMPlaceholder.remove(view);
            if (listener != null) {
                listener.onInterstitialAdClosed(info);
            }
        });
    }

    public void destroy() {
        loaded = null;
        listener = null;
    }
}
