// Stand-in for ATInterstitial of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNativeAdCustomRender;
import com.anythink.core.api.PlaceholderAd;

/** An interstitial placement: load fills a placeholder, show covers the activity until closed. */
public class ATInterstitial {
    private final String placementId;
    private ATInterstitialExListener listener;
    private ATNativeAdCustomRender customRender;
    private ATAdInfo loaded;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void setNativeAdCustomRender(ATNativeAdCustomRender render) {
        this.customRender = render;
    }

    public void load() {
        PlaceholderAd.post(() -> {
            if (PlaceholderAd.isEmpty(placementId)) {
                if (listener != null) {
                    listener.onInterstitialAdLoadFail(PlaceholderAd.noPlacement());
                }
                return;
            }
            loaded = new ATAdInfo(placementId);
            if (listener != null) {
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return loaded != null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded != null, loaded);
    }

    public void show(Activity activity) {
        ATAdInfo info = loaded;
        if (info == null || activity == null) {
            return;
        }
        loaded = null;
        View view = PlaceholderAd.view(activity);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        PlaceholderAd.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdShow(info);
                listener.onInterstitialAdVideoStart(info);
                listener.onInterstitialAdVideoEnd(info);
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (listener != null) {
                listener.onInterstitialAdClose(info);
            }
        });
    }
}
