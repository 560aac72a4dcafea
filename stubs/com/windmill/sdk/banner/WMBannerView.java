// Stand-in for WMBannerView of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.banner;

import android.content.Context;
import android.widget.FrameLayout;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMPlaceholder;
import com.windmill.sdk.models.AdInfo;
import java.util.ArrayList;
import java.util.List;

/** A banner view: a load shows a placeholder in it. */
public class WMBannerView extends FrameLayout {
    private WMBannerAdListener listener;
    private boolean autoAnimation;
    private AdInfo loaded;

    public WMBannerView(Context context) {
        super(context);
    }

    public void setAutoAnimation(boolean autoAnimation) {
        this.autoAnimation = autoAnimation;
    }

    public void setAdListener(WMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(WMBannerAdRequest request) {
        WMPlaceholder.post(() -> {
            String placementId = request == null ? null : request.getPlacementId();
            if (request == null || !request.hasPlacementId()) {
                if (listener != null) {
                    listener.onAdLoadError(WindMillError.ERROR_AD_PLACEMENT_ID_EMPTY, placementId);
                }
                return;
            }
            AdInfo info = new AdInfo(placementId);
            loaded = info;
            removeAllViews();
            addView(WMPlaceholder.view(getContext()), WMPlaceholder.fill());
            if (listener != null) {
                listener.onAdLoadSuccess(placementId);
                listener.onAdShown(info);
            }
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    public List<AdInfo> checkValidAdCaches() {
        List<AdInfo> infos = new ArrayList<>();
        if (loaded != null) {
            infos.add(loaded);
        }
        return infos;
    }

    public void destroy() {
        removeAllViews();
        loaded = null;
        listener = null;
    }
}
