/*
 * Forwards a click to the ad-click method of NovelAdVideoController's shared static listener, and
 * ignores the click when none is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.videoad2.DetailVideoAdHandler;

public class NovelNameClickListener implements View.OnClickListener {
    public NovelNameClickListener(NovelAdVideoController controller) {
    }

    @Override
    public void onClick(View v) {
        // Read fresh on each click, so it always uses the controller's listener as it stands at
        // that moment.
        DetailVideoAdHandler adListener = NovelAdVideoController.adListener;
        if (adListener != null)
            adListener.onAdClick();
    }
}
