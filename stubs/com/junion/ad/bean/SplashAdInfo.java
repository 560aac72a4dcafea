// Stand-in for SplashAdInfo of the JUnion ad SDK (not served by Maven Central).
package com.junion.ad.bean;

import android.content.Context;
import android.view.View;
import com.junion.ad.base.BaseAdInfo;
import com.junion.ad.listener.SplashAdListener;

/** A loaded splash ad: render reports it shown, then closed. */
public class SplashAdInfo extends BaseAdInfo {
    private final SplashAdListener listener;
    private View view;

    public SplashAdInfo(Context context, String posId, SplashAdListener listener) {
        super(context, posId);
        this.listener = listener;
    }

    public View getSplashAdView() {
        if (view == null) {
            view = placeholder();
        }
        return view;
    }

    public void render() {
        post(() -> {
            listener.r1xziFćr1xziFɣć(this);
            listener.EeKkXgĄEeKkXgϮĄ(this);
        });
    }
}
