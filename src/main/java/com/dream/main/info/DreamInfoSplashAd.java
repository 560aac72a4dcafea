/*
 * Splash ad contract: supplies its view, takes a lifecycle listener, exposes eCPM with win and
 * loss bid feedback, and has an onDestory hook.
 */
package com.dream.main.info;

import android.content.Context;
import android.view.View;

import com.dream.main.showback.SplashScreenListener;

public interface DreamInfoSplashAd {
    View getSplashView(Context context);

    void setSplashScreenListener(SplashScreenListener splashScreenListener);

    void winNotice(String price);

    Object getEcpm();

    //竞败结果反馈
    void failNotice(String price);

    void onDestory();
}
