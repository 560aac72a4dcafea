// Stand-in for InterstitialAdInfo of the JUnion ad SDK (not served by Maven Central).
package com.junion.ad.bean;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.content.Context;
import com.junion.ad.base.BaseAdInfo;
import com.junion.ad.listener.InterstitialAdListener;

/** A loaded interstitial: shown over the activity, then closed. */
public class InterstitialAdInfo extends BaseAdInfo {
    private final InterstitialAdListener listener;

    public InterstitialAdInfo(Context context, String posId, InterstitialAdListener listener) {
        super(context, posId);
        this.listener = listener;
    }

    public void showInterstitial(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = placeholder();
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        post(() -> {
            listener.onAdShow(this);
            listener.onAdVideoStart(this);
            listener.onAdVideoEnd(this);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            listener.onAdClose(this);
        });
    }
}
