/*
 * Start and stop handle for banner auto-refresh; DreamInfoBannerView.onDestroy calls stopAuto on
 * it.
 */
package com.dream.interfaces;

public interface BannerAutoBack {
    void startAuto();

    void stopAuto();
}
