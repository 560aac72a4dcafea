/*
 * Frame layout that hosts a banner ad view and passes banner events on to the app's
 * AdWinBannerAdListener. An ad source calls showAd with a view; this view swaps it in and reports
 * onBannerShow. When auto-refresh is on, it also posts a delayed message whose handler calls
 * loadAd again, so each show starts one refresh cycle. onADClosed and onDestroy cancel any pending
 * refresh. setAdWinBannerAdListener must be called before any event arrives, because the callbacks
 * dereference the listener directly.
 */
package com.dream.main;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dream.interfaces.BannerAutoBack;
import com.dream.main.info.DreamInfoBannerAd;

public class DreamInfoBannerView extends FrameLayout
        implements DreamInfoNative.AdWinBannerNativeADListener {
    private static final String TAG = "MgMobiBannerView";
    BannerAutoBack bannerAutoBack;
    private Context context;
    private String placementId;
    private DreamInfoNative.AdWinBannerAdListener adWinBannerAdListener;
    /**
     * Defaults to true, so refresh stays on unless setAutoRefresh(false) runs before showAd.
     */
    private boolean isAutoRefresh = true;

    /**
     * Bound to the main looper, so loadAd runs on the UI thread; handleMessage ignores msg.what,
     * so any message queued here triggers a load.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            loadAd();
        }
    };

    public DreamInfoBannerView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onAdAutoStatus(BannerAutoBack bannerAutoBack) {
        this.bannerAutoBack = bannerAutoBack;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * 加载广告
     */
    public void loadAd() {

    }

    @Override
    public void showAd(View adView) {
        removeAllViews();
        if (adView != null) {
            // A view can have only one parent; detaching it first avoids the IllegalStateException
            // that addView throws for a view already attached elsewhere.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            addView(adView);
        }
        adWinBannerAdListener.onBannerShow();
        if (isAutoRefresh) {
            // Schedules the next load 5000 ms later; the handler does not check the 1001 code when
            // the message arrives.
            handler.sendEmptyMessageDelayed(1001, 5000);
        } else {
            Log.d(TAG, "showAd: 开发者禁止自动刷新");
        }
    }

    @Override
    public void onAdError(String error) {
        adWinBannerAdListener.onBannerFailed(error);
    }


    @Override
    public void onADClicked() {
        adWinBannerAdListener.onBannerClicked();
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClosed() {
        adWinBannerAdListener.onBannerClose();
        Log.d(TAG, "onADClosed: 移除所有监听");
        // Passing null clears every pending message and callback, which ends the refresh cycle
        // after a close.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBidingPrice(double price) {

    }

    @Override
    public void onBannerAdLoad(DreamInfoBannerAd nativeAd) {

    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
        bannerAutoBack.stopAuto();
    }

    /**
     * 设置自动加载
     *
     * @param autoRefresh
     */
    public void setAutoRefresh(boolean autoRefresh) {
        isAutoRefresh = autoRefresh;
    }

    public void setAdWinBannerAdListener(DreamInfoNative.AdWinBannerAdListener adWinBannerAdListener) {
        this.adWinBannerAdListener = adWinBannerAdListener;
    }
}
