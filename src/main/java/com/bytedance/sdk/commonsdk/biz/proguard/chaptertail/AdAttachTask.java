package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

public class AdAttachTask implements Runnable{

    public final ReaderBannerAdManager adController;
    public final FBReader reader;

    public AdAttachTask(ReaderBannerAdManager adController, FBReader reader) {
        this.adController = adController;
        this.reader = reader;
    }

    @Override
    public void run() {
        RelativeLayout bottomBannerRoot = this.reader.getBottomBannerLayer();
        // Needs both the banner root and an adView, otherwise nothing changes.
        if(bottomBannerRoot == null || adController.adView == null){
            return;
        }
        // Software layer, so the banner is drawn without hardware acceleration.
        adController.adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // 移除原始VIEW
        bottomBannerRoot.removeAllViews();

        // 把底部信息流挂载到 bottomBannerRoot
        if (adController.adView.getParent() != null && !AdapterView.class.isInstance(adController.adView.getParent())) {
            ((ViewGroup) adController.adView.getParent()).removeView(adController.adView);
        }
        // The banner was detached above from any parent that is not an AdapterView, and it now
        // spans the root's width at its bottom (the reader's banner layer covers the whole page,
        // whose taps reach the page around the banner).
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBannerRoot.addView(adController.adView, layoutParams);

        bottomBannerRoot.setVisibility(View.VISIBLE);

        // Runs only after the banner is attached and visible. The state is set to 0 last.
        this.adController.scheduleShow();

        this.adController.setBannerState(0);
    }
}
