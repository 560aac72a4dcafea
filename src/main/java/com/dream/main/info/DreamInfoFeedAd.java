/*
 * Contract for one loaded feed ad. It either renders itself (isExpressAd, render) or supplies
 * material for a custom layout: title, description, icon, logo, call-to-action text, image binding
 * and click registration. It also takes interaction and download listeners, exposes eCPM and bid
 * results, sets sound and play options, and reports exposure failures.
 */
package com.dream.main.info;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.windmill.sdk.natives.WMNativeAdContainer;
import com.windmill.sdk.natives.WMNativeAdRender;

import java.util.List;

public interface DreamInfoFeedAd {

    boolean isExpressAd();

    void render();

    /**
     * Typed as Object, so callers must convert the value to suit the implementation they hold.
     */
    Object getECPM();

    /**
     * 获取信息流广告view
     */
    @Nullable
    View getFeedView(Context context);

    String getTitle();

    Bitmap getAdLogo();

    String getDesc();

    String getIconUrl();

    int getAdPatternType();

    int getInteractionType();

    int getMaterialType();

    void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender adRender);

    void setMgInteractionListener(DreamAdInteractionListener mgInteractionListener);

    void setMgDownLoadListener(DreamInfoDownloadListener downLoadListener);

    String getCTAText();

    void bindViewForInteraction(Context context, View view , List<View> clickViews, List<View> creativeViews, View adContainerView);

    View getAdChoice();

    void setVideoSoundEnable(boolean isSound);

    void setVideoPlayConfig();

    void bindImageViews(Context context, List<ImageView> imageViews, int index);

    void setBidEcpm(long secondPrice, long bidFail);

    void reportAdExposureFailed(int code, AdExposureFailedReason reason);
}
