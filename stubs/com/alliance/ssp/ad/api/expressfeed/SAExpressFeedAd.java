// Stand-in for SAExpressFeedAd of the Alliance SSP ad SDK (not served by Maven Central).
package com.alliance.ssp.ad.api.expressfeed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.alliance.ssp.ad.api.SAAllianceAd;

/** A loaded express feed ad: render hands back a placeholder view, then reports it shown. */
public class SAExpressFeedAd {
    private final Context context;
    private SAExpressFeedAdInteractionListener interactionListener;
    private SAExpressFeedAdVideoListener videoListener;

    public SAExpressFeedAd(Context context) {
        this.context = context;
    }

    /** The price in cents, as text; the stand-in bids nothing. */
    public String getECPM() {
        return "0";
    }

    public void setExpressFeedAdInteractionListener(SAExpressFeedAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setExpressFeedAdVideoListener(SAExpressFeedAdVideoListener listener) {
        this.videoListener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (interactionListener == null) {
                return;
            }
            View view = SAAllianceAd.placeholder(context);
            view.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.a0BA9sāa0BA9sতā();
                }
            });
            interactionListener.r1xziFćr1xziFɣć(view);
            interactionListener.EeKkXgĄEeKkXgϮĄ();
        });
    }

    public void destroy() {
        interactionListener = null;
        videoListener = null;
    }
}
