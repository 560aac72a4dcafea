// Stand-in for CustomSplashEventListener of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.splashad.unitgroup.api;

public interface CustomSplashEventListener {
    void onSplashAdShow();

    void onSplashAdClicked();

    void onSplashAdDismiss();
}
