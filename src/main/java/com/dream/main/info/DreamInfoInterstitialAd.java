/*
 * Interstitial ad contract: show it in an Activity, read its eCPM, and report bid win or loss.
 */
package com.dream.main.info;

import android.app.Activity;

public interface DreamInfoInterstitialAd {
    void show(Activity activity);
    Object getEcpm();
    //竞胜结果反馈
    void winNotice(String price);

    //竞败结果反馈
    void failNotice(String price);
}
