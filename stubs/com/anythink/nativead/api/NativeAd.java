// Stand-in for NativeAd of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.core.api.PlaceholderAd;
import com.anythink.core.api.ATAdAppInfo;

/** One loaded native ad; it renders as a plain placeholder view. */
public class NativeAd {
    private final Context context;
    private final ATAdInfo adInfo;
    private ATNativeDislikeListener dislikeListener;
    private ATNativeEventExListener eventListener;

    NativeAd(Context context, ATAdInfo adInfo) {
        this.context = context;
        this.adInfo = adInfo;
    }

    public ATAdInfo getAdInfo() {
        return adInfo;
    }

    public boolean isNativeExpress() {
        return true;
    }

    public IATThirdPartyMaterial getAdMaterial() {
        return null;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        this.eventListener = listener;
    }

    /** Puts the given self-render view, or the placeholder, into the container. */
    public void renderAdContainer(ATNativeAdView container, View selfRenderView) {
        container.removeAllViews();
        View content = selfRenderView != null ? selfRenderView : PlaceholderAd.view(context);
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        container.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Registers the container for display; the impression is reported after it. */
    public void prepare(ATNativeAdView container, ATNativePrepareInfo prepareInfo) {
        PlaceholderAd.post(() -> {
            if (eventListener != null) {
                eventListener.onAdImpressed(container, adInfo);
            }
        });
        View close = prepareInfo == null ? null : prepareInfo.getCloseView();
        if (close != null) {
            close.setOnClickListener(v -> {
                if (dislikeListener != null) {
                    dislikeListener.onAdCloseButtonClick(container, adInfo);
                }
            });
        }
        container.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onAdClicked(container, adInfo);
            }
        });
    }

    public void clear(ATNativeAdView container) {
        if (container != null) {
            container.removeAllViews();
        }
    }

    public void destory() {
        dislikeListener = null;
        eventListener = null;
    }
}
