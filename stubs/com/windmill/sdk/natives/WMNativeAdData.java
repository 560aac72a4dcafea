// Stand-in for WMNativeAdData of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMPlaceholder;
import com.windmill.sdk.models.AdInfo;
import java.util.List;

/** One native ad; the SDK's own ones render as a plain placeholder view. */
public abstract class WMNativeAdData {
    Context context;
    AdInfo adInfo;
    private View expressView;
    private NativeAdInteractionListener interactionListener;
    private NativeADMediaListener mediaListener;
    private DislikeInteractionCallback dislikeCallback;

    public interface NativeAdInteractionListener {
        void onADExposed(AdInfo adInfo);

        void onADClicked(AdInfo adInfo);

        void onADRenderSuccess(AdInfo adInfo, View view, float width, float height);

        void onADError(AdInfo adInfo, WindMillError error);
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindMillError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }

    public interface AppDownloadListener {
    }

    /** The app an ad promotes. */
    public static class AppInfo {
    }

    void attach(Context context, AdInfo adInfo) {
        this.context = context;
        this.adInfo = adInfo;
    }

    public String getTitle() {
        return null;
    }

    public String getDesc() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getCTAText() {
        return null;
    }

    public List<WMImage> getImageList() {
        return null;
    }

    public List<String> getImageUrlList() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public ImageView getAdChoice() {
        return null;
    }

    public AppInfo getAppInfo() {
        return null;
    }

    public int getInteractionType() {
        return 0;
    }

    /** 0 for an unknown pattern; the placeholder has no material. */
    public int getAdPatternType() {
        return 0;
    }

    public int getNetworkId() {
        return 0;
    }

    public boolean isExpressAd() {
        return true;
    }

    public boolean isNativeDrawAd() {
        return false;
    }

    public View getExpressAdView() {
        if (expressView == null && context != null) {
            expressView = WMPlaceholder.view(context);
        }
        return expressView;
    }

    public void render() {
        WMPlaceholder.post(() -> {
            if (interactionListener != null) {
                interactionListener.onADRenderSuccess(adInfo, getExpressAdView(), -1, -2);
            }
        });
    }

    public void bindViewForInteraction(Context context, View container, List<View> clickViews, List<View> creativeViews,
                                       View dislikeView) {
        if (this.context == null) {
            this.context = context;
        }
        View.OnClickListener click = v -> {
            if (interactionListener != null) {
                interactionListener.onADClicked(adInfo);
            }
        };
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(click);
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                v.setOnClickListener(click);
            }
        }
        WMPlaceholder.post(() -> {
            if (interactionListener != null) {
                interactionListener.onADExposed(adInfo);
            }
        });
    }

    public void bindMediaView(Context context, ViewGroup mediaContainer) {
    }

    public void bindImageViews(Context context, List<ImageView> imageViews, int placeholderResourceId) {
    }

    public void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender render) {
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setMediaListener(NativeADMediaListener listener) {
        this.mediaListener = listener;
    }

    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setDownloadListener(AppDownloadListener listener) {
    }

    public void destroy() {
        interactionListener = null;
        mediaListener = null;
        dislikeCallback = null;
    }
}
