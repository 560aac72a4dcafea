/*
 * Wraps an SAAlliance express feed ad as an AnyThink express native ad whose view is built by the
 * SDK. The constructor starts rendering and registers an interaction listener whose render
 * callback stores the rendered view in mediaView. getAdMediaView later hands that view to the
 * mediation layer. Impression, click and dislike callbacks become the matching notify calls.
 * prepare adds a video listener for start, end and failure, and destroy drops the view and the SDK
 * ad.
 */
package com.hz.ad.sdk.topon.saalliance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdInteractionListener;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdVideoListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public class SaallianceExpressNativeAd extends CustomNativeAd {
    Context context;
    /**
     * Stored from the constructor flag. isNativeExpress returns true whatever its value.
     */
    boolean expressMode;
    /**
     * Null until the render callback runs, so getAdMediaView returns null if called earlier.
     */
    View mediaView;
    SAExpressFeedAd expressFeedAd;

    public SaallianceExpressNativeAd(Context context, SAExpressFeedAd ad, boolean isFullMode) {
        this.context = context;
        this.expressMode = isFullMode;
        this.expressFeedAd = ad;

        if (ad != null) {
            // Rendering starts here, and the rendered view comes back through the callback that
            // sets mediaView.
            ad.render();
        }

        expressFeedAd.setExpressFeedAdInteractionListener(new SAExpressFeedAdInteractionListener() {
            @Override
            public void HATDArĆHATDArƃĆ(int errCode, String errMsg) {

            }

            // 渲染完成后保存广告视图
            @Override
            public void r1xziFćr1xziFɣć(View itemView) {

                mediaView = itemView;
            }

            @Override
            public void EeKkXgĄEeKkXgϮĄ() {
                notifyAdImpression();
            }

            @Override
            public void a0BA9sāa0BA9sতā() {
                notifyAdClicked();
            }

            @Override
            public void pv4ItZĂpv4ItZޒĂ() {
                notifyAdDislikeClick();
            }
        });
    }


    @Override
    public void destroy() {
        mediaView = null;
        if (null != expressFeedAd) { //销毁广告
            expressFeedAd.destroy();
            expressFeedAd = null;
        }
    }

    @Override
    public View getAdMediaView(Object... objects) {
        try {
            // If the objects array is empty, objects[0] throws ArrayIndexOutOfBoundsException,
            // which is caught below, so the method returns null. A first argument that is not a
            // ViewGroup is left untouched.
            if (expressFeedAd != null && objects[0] != null) {
                //为避免广告view被重复添加到父容器中，先清空父容器
                if (objects[0] instanceof ViewGroup) {
                    ((ViewGroup) objects[0]).removeAllViews();
                }
            }
            return mediaView;
        } catch (Exception exception) {
            return null;
        }
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        // The superclass prepare runs first. The video listener is then registered again on every
        // prepare call.
        super.prepare(view, nativePrepareInfo);

        expressFeedAd.setExpressFeedAdVideoListener(new SAExpressFeedAdVideoListener() {
            @Override
            public void EeKkXgĄEeKkXgϮĄ() {

            }

            @Override
            public void HATDArĆHATDArƃĆ() {

            }

            @Override
            public void ZZvbyċZZvbyઝċ() {
                // Only three of the six video callbacks are forwarded: start, end, and play
                // failure, whose numeric code is sent as a string.
                notifyAdVideoStart();
            }

            @Override
            public void a0BA9sāa0BA9sতā() {
                notifyAdVideoEnd();
            }

            @Override
            public void pv4ItZĂpv4ItZޒĂ(int errCode, String errMsg) {
                notifyAdVideoVideoPlayFail(String.valueOf(errCode), errMsg);
            }

            @Override
            public void r1xziFćr1xziFɣć() {

            }
        });

    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }
}
