/*
 * Wraps one native ad data object from the SDK as a framework CustomNativeAd. The constructor
 * either has the SDK render an express ad or copies the self-rendered fields into the framework
 * setters. It then wires the dislike, exposure and click callbacks to the framework notify
 * methods. prepare later binds the caller's view and click views and forwards video events.
 * getAdMediaView hands out the rendered express view, and destroy releases the SDK data.
 */
package com.hz.ad.sdk.topon.tobid;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMImage;
import com.windmill.sdk.natives.WMNativeAdData;

import java.util.ArrayList;
import java.util.List;

public class TobidNativeAd extends CustomNativeAd {

    /**
     * Set in the constructor and nulled by destroy; prepare and isNativeExpress dereference it, so
     * they must run before destroy.
     */
    WMNativeAdData mNativeExpressAdInfo;
    Context mContext;
    View mMediaView;
    boolean isBidding = false;

    public TobidNativeAd(Context context, WMNativeAdData nativeExpressAdInfo,boolean b) {
        this.mContext = context;
        this.isBidding = b;
        this.mNativeExpressAdInfo = nativeExpressAdInfo;
        // Express ads supply their own rendered view, so the self-render fields are filled only
        // for non-express ads.
        if (isNativeExpress()) {
            mNativeExpressAdInfo.render();
        } else {
            setAdData();
        }

        // The context must be an Activity here too, or the constructor throws a
        // ClassCastException. A dislike selection notifies the framework only when the callback's
        // boolean is true; cancel and show are ignored.
        mNativeExpressAdInfo.setDislikeInteractionCallback((Activity) context, new WMNativeAdData.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s, boolean b) {
                if (b) {
                    notifyAdDislikeClick();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });

        mNativeExpressAdInfo.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
            @Override
            public void onADRenderSuccess(AdInfo advsplashAdvInfo, View view, float v, float v1) {

            }

            @Override
            public void onADError(AdInfo advsplashAdvInfo, WindMillError error) {

            }

            // Only exposure and click reach the framework; render success and errors are dropped.
            @Override
            public void onADExposed(AdInfo advsplashAdvInfo) {
                notifyAdImpression();
            }

            @Override
            public void onADClicked(AdInfo advsplashAdvInfo) {
                notifyAdClicked();
            }
        });
    }

    /**
     * Collects leaf views for clicking. It descends into every ViewGroup except the express ad
     * view and adds each non-group view it reaches; the express view and its children are skipped.
     * Example: a root holding a TextView, an empty FrameLayout and the express view yields only
     * the TextView.
     */
    private void getChildView(List<View> clickViews, View view) {
        if (view instanceof ViewGroup && view != mNativeExpressAdInfo.getExpressAdView()) {
            ViewGroup viewGroup = ((ViewGroup) view);
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                getChildView(clickViews, childView);
            }
        } else {
            boolean isAdViewChildView = (view == mNativeExpressAdInfo.getExpressAdView());
            if (!isAdViewChildView) {
                clickViews.add(view);
            }

        }
    }

    private void setAdData() {
        setTitle(mNativeExpressAdInfo.getTitle());
        setDescriptionText(mNativeExpressAdInfo.getDesc());
        setAdFrom("Tobid");
        setIconImageUrl(mNativeExpressAdInfo.getIconUrl());

        // Image urls keep SDK order; a null or empty image list leaves the framework list empty.
        List<String> imageList = new ArrayList<>();

        if (mNativeExpressAdInfo.getImageList() != null && !mNativeExpressAdInfo.getImageList().isEmpty()) {
            for (WMImage windMillImage : mNativeExpressAdInfo.getImageList()) {
                imageList.add(windMillImage.getImageUrl());
            }
        }

        // A bitmap logo is wrapped in a new ImageView; without one, the SDK's ad-choice view
        // serves as the logo.
        if (mNativeExpressAdInfo.getAdLogo() != null) {
            ImageView adLogo = new ImageView(mContext);
            adLogo.setImageBitmap(mNativeExpressAdInfo.getAdLogo());
            setAdLogoView(adLogo);
        } else {
            setAdLogoView(mNativeExpressAdInfo.getAdChoice());
        }

        setImageUrlList(imageList);
        // The main image url and size are set only when there is exactly one image; zero or
        // several images set none.
        if (imageList.size() == 1) {
            setMainImageUrl(imageList.get(0));
            setMainImageWidth(mNativeExpressAdInfo.getImageList().get(0).getWidth());
            setMainImageHeight(mNativeExpressAdInfo.getImageList().get(0).getHeight());
        }
        setCallToActionText(mNativeExpressAdInfo.getCTAText());

        if (mNativeExpressAdInfo.getAppInfo() != null) {
            setAdAppInfo(new TobidAppInfo(mNativeExpressAdInfo.getAppInfo()));
        }
        // Types 1 and 2 pass through and any other value becomes 0. For example, 2 first gives
        // interactionType 0, and then the outer check sets 2.
        int interactionType = mNativeExpressAdInfo.getInteractionType() == 1 ? 1 : 0;
        setNativeInteractionType(mNativeExpressAdInfo.getInteractionType() == 2 ? 2 : interactionType);

        // Pattern 0 maps to "0", patterns 1 to 3 map to "2", and pattern 4 maps to "1". Any other
        // value leaves mAdSourceType unchanged.
        switch (mNativeExpressAdInfo.getAdPatternType()) {
            case 0:
                mAdSourceType = "0";
                break;
            case 1:
            case 2:
            case 3:
                mAdSourceType = "2";
                break;
            case 4:
                mAdSourceType = "1";
                break;
        }

    }

    @Override
    public void destroy() {
        mMediaView = null;
        if (mNativeExpressAdInfo != null) {
            mNativeExpressAdInfo.destroy();
            mNativeExpressAdInfo = null;
        }
    }

    @Override
    public View getAdMediaView(Object... objects) {
        try {
            if (mNativeExpressAdInfo != null) {
                // A ViewGroup passed as the first argument is emptied before the express view is
                // returned. An empty argument array throws inside the try and yields null, as does
                // a destroyed ad.
                if (objects[0] != null && objects[0] instanceof ViewGroup) {
                    ViewGroup expressContainer = ((ViewGroup) objects[0]);
                    expressContainer.removeAllViews();
                }
                return mNativeExpressAdInfo.getExpressAdView();
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        super.prepare(view, nativePrepareInfo);
        nativePrepareInfo.getCloseView();

        List<View> clickViews = new ArrayList<View>();
        List<View> clickViewList = nativePrepareInfo.getClickViewList();
        // The caller's click list is used when it is non-empty. Otherwise every leaf view under
        // view, apart from the express ad view, becomes clickable.
        if (clickViewList != null && clickViewList.size() > 0) {
            clickViews.addAll(clickViewList);
        } else {
            getChildView(clickViews, view);
        }
        List<View> creativeClickViews = new ArrayList<View>();
        // Creative click views come only from the extended prepare info; a plain
        // ATNativePrepareInfo binds an empty list.
        if (nativePrepareInfo instanceof ATNativePrepareExInfo) {
            List<View> creativeClickViewList = ((ATNativePrepareExInfo) nativePrepareInfo).getCreativeClickViewList();
            if (creativeClickViewList != null) {
                creativeClickViews.addAll(creativeClickViewList);
            }
        }
        mNativeExpressAdInfo.bindViewForInteraction(mContext, view, clickViews, creativeClickViews, null);
        // Only video start, error and completion are forwarded; load, pause and resume are
        // ignored.
        mNativeExpressAdInfo.setMediaListener(new WMNativeAdData.NativeADMediaListener() {
            @Override
            public void onVideoLoad() {

            }

            @Override
            public void onVideoStart() {
                notifyAdVideoStart();
            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoResume() {

            }

            @Override
            public void onVideoError(WindMillError error) {
                notifyAdVideoVideoPlayFail(String.valueOf(error.getErrorCode()), error.getMessage());
            }

            @Override
            public void onVideoCompleted() {
                notifyAdVideoEnd();
            }
        });
    }

    @Override
    public boolean isNativeExpress() {
        // The constructor uses this to choose between SDK rendering and copying fields.
        return mNativeExpressAdInfo.isExpressAd();
    }
}
