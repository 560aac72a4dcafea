/*
 * Keeps a reader ad host's video ad players in step with the activity lifecycle. Each callback
 * looks up the host's video manager and its vv controller separately and acts on whichever is
 * present, so a host may have one, both or neither. On resume the cover is dismissed and controls
 * shown; on pause, playback is stopped and the player state reported. onShow rebinds the current
 * video ad to the ad root view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdVideoController;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.AdLifecycleAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.novelvideoad.NovelAdVvController;

public class BannerLifecycleCallback extends AdLifecycleAdapter {
    public final ReaderAdHostView host;

    public BannerLifecycleCallback(ReaderAdHostView host) {
        this.host = host;
    }

    @Override
    public void onActivityResume(Context context) {
        Object manager = ReaderAdHostView.getVideoManager(host);
        if (manager != null) {
            NovelAdVideoController.dismissCover(true);
        }
        Object controller = ReaderAdHostView.getVvController(host);
        if (controller != null) {
            NovelAdVvController.setControlsVisible(true);
        }
    }

    /** The ad host was shown: the bound video ads are bound again to the current ad. */
    public void onShow(Context context) {
        Object manager = ReaderAdHostView.getVideoManager(host);
        if (manager != null) {
            // Even when a manager exists, nothing is bound unless the host also has a current
            // video ad.
            VideoAdInfo adInfo = host.getCurrentVideoAd();
            if (adInfo != null) {
                // The getter is called again instead of reusing the local, because the local is
                // typed as Object and does not expose onRootClick.
                ReaderAdHostView.getVideoManager(host).onRootClick(adInfo, host.adRootView);
            }
        }
        Object controller = ReaderAdHostView.getVvController(host);
        if (controller != null) {
            VideoAdInfo adInfo = host.getCurrentVideoAd();
            if (adInfo != null) {
                ReaderAdHostView.getVvController(host).dismissOnTap(adInfo, host.adRootView);
            }
        }
    }

    @Override
    public void onActivityPause(Context context) {
        Object manager = ReaderAdHostView.getVideoManager(host);
        if (manager != null) {
            NovelAdVideoController.stopPlayback(true, false);
        }
        Object controller = ReaderAdHostView.getVvController(host);
        if (controller != null) {
            NovelAdVvController.notifyPlayerState(true, false);
        }
    }
}
