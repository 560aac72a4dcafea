/*
 * Wraps a JgAds NativeExpressAdInfo as an AnyThink native express ad. AnyThink gets the SDK's
 * prebuilt view from getAdMediaView, prepare renders it and forwards its video events, and destroy
 * releases it.
 */
package com.hz.ad.sdk.topon.jgad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.junion.ad.bean.NativeExpressAdInfo;
import com.junion.ad.listener.NativeVideoAdListener;
import com.junion.ad.model.IJUnionNativeVideoAd;

public class JgNativeExpressAd extends CustomNativeAd {
    boolean autoPlay;
    NativeExpressAdInfo expressAdInfo;
    Context context;
    View adMediaView;

    public JgNativeExpressAd(Context context, NativeExpressAdInfo expressAdInfo, boolean autoPlay) {
        this.context = context;
        this.autoPlay = autoPlay;
        this.expressAdInfo = expressAdInfo;
    }

    @Override
    public View getAdMediaView(Object... viewGroup) {
        try {
            // The view is taken from the SDK only once, and only when the first argument is a
            // ViewGroup, which is cleared first; later calls return the cached view whatever is
            // passed, and an empty argument array throws inside the try and yields null.
            if (adMediaView == null && expressAdInfo != null && viewGroup[0] != null && viewGroup[0] instanceof ViewGroup) {
                ((ViewGroup) viewGroup[0]).removeAllViews();
                adMediaView = expressAdInfo.getNativeExpressAdView();
            }
            return adMediaView;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo atNativePrepareInfo) {
        // super.prepare runs before render, so the base class finishes its setup first.
        super.prepare(view, atNativePrepareInfo);
        if (expressAdInfo != null) {
            expressAdInfo.render();
        }
        // HATDArĆHATDArƃĆ and pv4ItZĂpv4ItZޒĂ both report a video start, a0BA9sāa0BA9sতā reports a
        // play failure with an empty code, and EeKkXgĄEeKkXgϮĄ is ignored.
        expressAdInfo.setVideoListener(new NativeVideoAdListener() {
            @Override
            public void a0BA9sāa0BA9sতā(IJUnionNativeVideoAd iJUnionNativeVideoAd) {
                notifyAdVideoVideoPlayFail("", "jg native ad video play error");
            }

            @Override
            public void HATDArĆHATDArƃĆ(IJUnionNativeVideoAd iJUnionNativeVideoAd) {
                notifyAdVideoStart();
            }

            @Override
            public void pv4ItZĂpv4ItZޒĂ(IJUnionNativeVideoAd iJUnionNativeVideoAd) {
                notifyAdVideoStart();
            }

            @Override
            public void EeKkXgĄEeKkXgϮĄ(IJUnionNativeVideoAd iJUnionNativeVideoAd) {
            }
        });
    }

    @Override
    public void destroy() {
        // With both fields null, a later getAdMediaView returns null.
        adMediaView = null;
        if (expressAdInfo != null) {
            expressAdInfo.release();
            expressAdInfo = null;
        }
    }
}
