// Stand-in for WMRewardAd of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.reward;

import android.app.Activity;
import android.view.View;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMPlaceholder;
import com.windmill.sdk.models.AdInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A rewarded video: show plays a placeholder, rewards, then closes. */
public class WMRewardAd {
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private AdInfo loaded;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        WMPlaceholder.post(() -> {
            String placementId = request == null ? null : request.getPlacementId();
            if (request == null || !request.hasPlacementId()) {
                if (listener != null) {
                    listener.onVideoAdLoadError(WindMillError.ERROR_AD_PLACEMENT_ID_EMPTY, placementId);
                }
                return;
            }
            loaded = new AdInfo(placementId);
            if (listener != null) {
                listener.onVideoAdLoadSuccess(placementId);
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
                listener.onVideoAdPlayStart(info);
                listener.onVideoAdPlayEnd(info);
                listener.onVideoRewarded(info, new WMRewardInfo(true));
            }
            WMPlaceholder.remove(view);
            if (listener != null) {
                listener.onVideoAdClosed(info);
            }
        });
    }

    public void destroy() {
        loaded = null;
        listener = null;
    }
}
