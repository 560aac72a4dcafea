/*
 * Shows an interstitial video ad in its own fragment and removes the fragment once the ad closes,
 * fails or is dismissed. initView reads the "params" argument and starts a fallback countdown, and
 * initData asks AdManager to show the ad with those params. A loaded ad cancels both countdowns.
 * Otherwise the first countdown reveals the error row and starts a second one that pops the
 * fragment.
 */
package com.hz.wzsdk.ui.ui.fragments.video;

import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;

public class VideoInterstitialFragment extends BaseCoreFragment {
    /**
     * Ad placement parameters from the fragment arguments, passed unchanged to
     * watchInterstitialVideo.
     */
    private String params;

    //退出时间(毫秒)
    public static long interstitialCloseTime = System.currentTimeMillis();
    private RxTimerUtils rxTimerUtils;
    private RxTimerUtils closeRxTimerUtils;
    private LinearLayout llErr;

    /**
     * Stops both countdowns before popping, so the showRefresh chain does not go on to call pop()
     * after this fragment has left.
     */
    private void popAd() {
        interstitialCloseTime = System.currentTimeMillis();
        if (rxTimerUtils != null) {
            rxTimerUtils.cancel();
        }
        if (closeRxTimerUtils != null) {
            closeRxTimerUtils.cancel();
        }
        pop();
    }

    @Override
    protected void initListener() {
        super.initListener();
        llErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a repeated tap that ClickUtils judges too quick, so one burst of taps
                // pops only once.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                popAd();
            }
        });
    }

    @Override
    protected void initView() {
        params = getSupportArguments().getString("params");
        llErr = findViewById(R.id.ll_err);
        rxTimerUtils = RxTimerUtils.get();
        closeRxTimerUtils = RxTimerUtils.get();
        showRefresh();
    }

    private void loadAd() {
        AdManager.getInstance().watchInterstitialVideo(_mActivity, true, params, new AdCallback() {
            @Override
            public void onAdLoaded() {
                // A loaded ad ends the fallback: the error row is hidden and neither countdown can
                // reveal it or pop the fragment.
                llErr.setVisibility(View.GONE);
                if (rxTimerUtils != null) {
                    rxTimerUtils.cancel();
                }
                if (closeRxTimerUtils != null) {
                    closeRxTimerUtils.cancel();
                }
            }

            @Override
            public void onAdShown(WzAdInfo wzAdInfo) {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed(long l) {
                popAd();
            }

            @Override
            public void onAdError(WZAdError wzAdError) {
                popAd();
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError(WZAdError wzAdError) {
                popAd();
            }

            @Override
            public void onAdProgress(long l) {

            }

            @Override
            public void onAdDismissed() {
                popAd();
            }
        });
    }

    /**
     * 显示刷新
     */
    private void showRefresh() {
        // The countdown of 5000 is the wait for the ad; if onAdLoaded has not cancelled it, the
        // error row appears and a second countdown of 2000 then pops the fragment.
        rxTimerUtils.countdown(5000, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long number) {
            }

            @Override
            public void onComplete() {
                llErr.setVisibility(View.VISIBLE);
                closeRxTimerUtils.countdown(2000, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void doNext(long number) {

                    }

                    @Override
                    public void onComplete() {
                        pop();
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_interstitial;
    }

    @Override
    protected void initData() {
        loadAd();
    }
}
