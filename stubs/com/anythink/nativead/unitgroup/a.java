// Stand-in for a of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.nativead.unitgroup;

import com.anythink.core.api.BaseAd;

/** Base of a native ad an adapter builds: reports its events to the SDK. */
public abstract class a extends BaseAd {
    private Listener listener;

    /** What the SDK hears of one adapter-built native ad. */
    public interface Listener {
        void onEvent(String event);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void report(String event) {
        if (listener != null) {
            listener.onEvent(event);
        }
    }

    public final void notifyAdImpression() {
        report("impression");
    }

    public final void notifyAdClicked() {
        report("clicked");
    }

    public final void notifyAdDislikeClick() {
        report("dislike");
    }

    public final void notifyAdVideoStart() {
        report("videoStart");
    }

    public final void notifyAdVideoEnd() {
        report("videoEnd");
    }

    public final void notifyAdVideoVideoPlayFail(String code, String msg) {
        report("videoFail");
    }
}
