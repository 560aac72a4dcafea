// Stand-in for WMSplashAd of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.splash;

import android.app.Activity;
import android.view.ViewGroup;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMPlaceholder;
import com.windmill.sdk.models.AdInfo;
import java.util.ArrayList;
import java.util.List;

/** A splash ad: showAd puts a placeholder into the container, then closes. */
public class WMSplashAd {
    private final WMSplashAdRequest request;
    private WMSplashAdListener listener;
    private AdInfo loaded;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        WMPlaceholder.post(() -> {
            String placementId = request == null ? null : request.getPlacementId();
            if (request == null || !request.hasPlacementId()) {
                if (listener != null) {
                    listener.onSplashAdFailToLoad(WindMillError.ERROR_AD_PLACEMENT_ID_EMPTY, placementId);
                }
                return;
            }
            loaded = new AdInfo(placementId);
            if (listener != null) {
                listener.onSplashAdSuccessLoad(placementId);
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

    public void showAd(ViewGroup container) {
        AdInfo info = loaded;
        if (info == null || container == null) {
            return;
        }
        loaded = null;
        container.removeAllViews();
        container.addView(WMPlaceholder.view(container.getContext()), WMPlaceholder.fill());
        WMPlaceholder.post(() -> {
            if (listener != null) {
                listener.onSplashAdSuccessPresent(info);
            }
            container.removeAllViews();
            if (listener != null) {
                listener.onSplashClosed(info, null);
            }
        });
    }

    public void destroy() {
        loaded = null;
        listener = null;
    }
}
