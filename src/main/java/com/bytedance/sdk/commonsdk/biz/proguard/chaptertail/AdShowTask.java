/*
 * Puts the controller's ad view into the reader's chapter ad layer, makes the layer visible, then
 * sets the banner manager's state from whether the chapter ad is ready. If the view is already the
 * layer's only child, the task just re-shows the layer and stops. Otherwise it clears the layer
 * and detaches the view from a parent that is not an AdapterView. It then reports the current page
 * id to the bridge, adds the view full size and centered, and posts the controller's refresh task.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.AdSingletonHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;

import org.geometerplus.android.fbreader.FBReader;

/**
 * 抽象出来的相应显示章节广告的 Task
 */
public class AdShowTask implements Runnable{

    public final ReaderAdController adController;
    public final FBReader reader;

    public AdShowTask(ReaderAdController adController, FBReader reader) {
        this.adController = adController;
        this.reader = reader;
    }

    @Override
    public void run() {
        RelativeLayout adRoot = this.reader.getChapterAdLayer();

        if (adRoot != null && this.adController.adView != null) {

            // The bubble layer over the page is hidden while the chapter ad shows.
            AdSingletonHolder.getInstance().postVisibility(false);
            // This fast path skips the page-id event, the banner state update and the refresh
            // posting.
            if (adRoot.getChildCount() == 1 && adRoot.getChildAt(0) == this.adController.adView) {
                adRoot.setVisibility(View.VISIBLE);
                return;
            }
            adRoot.removeAllViews();
            ReaderLog.debug("adinside", "adRoot.removeAllViews(); ");
            // AdapterView throws UnsupportedOperationException from removeView, so such a parent
            // is not asked to let go.
            if (this.adController.adView.getParent() != null && !AdapterView.class.isInstance(this.adController.adView.getParent())) {
                ((ViewGroup) this.adController.adView.getParent()).removeView(this.adController.adView);
                ReaderLog.debug("adinside", "adRoot.removeView(mAdView) = " + this.adController.adView);
            }

            // 设置广告内容区展示的 pageId
            AdBridge bridge = ReaderHelper.getNovelBridge();
            if (bridge != null) {
                bridge.handleEvent("setCurPageId", this.adController.adId);
            }
            // -1 is MATCH_PARENT for both sides, and rule 13 is CENTER_IN_PARENT.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.addRule(13);//居中
            adRoot.addView(this.adController.adView, layoutParams);

            ReaderLog.debug("adinside", "adRoot.addView(); ");

            adRoot.setVisibility(View.VISIBLE);

            // If the ad is ready, the banner goes to state 0 unless the banner manager's
            // displayMode is already 0; if not ready, it goes to state 3.
            if(adController.isAdReady()) {
                if (!ReaderBannerAdManager.getInstance().isModeZero()) {
                    ReaderBannerAdManager.getInstance().setAdState(0);
                }
            } else {
                ReaderBannerAdManager.getInstance().setAdState(3);
            }

            // A delay of 0 still queues the snapshot refresh behind this layout instead of running
            // it inline.
            if(adController.refreshTask != null) this.adController.adView.postDelayed(adController.refreshTask, 0);
        }
    }
}
