// Stand-in for SAAllianceAd of the Alliance SSP ad SDK (not served by Maven Central).
package com.alliance.ssp.ad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAd;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.alliance.ssp.ad.api.reward.SARewardVideoAd;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.alliance.ssp.ad.api.splash.SASplashAd;
import com.alliance.ssp.ad.api.splash.SASplashAdLoadListener;
import com.alliance.ssp.ad.bean.Material;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads and shows the ads of one activity. Loads fail for a missing position id and otherwise
 * fill a placeholder ad; shows put a plain "Ad" view up and report the ad's events.
 */
public class SAAllianceAd {
    private static final int NO_POS_ID = 40001;
    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Material material;
    private SASplashAd splashAd;
    private SARewardVideoAd rewardVideoAd;
    private SAInterstitialAd interstitialAd;
    private boolean biddingSucceed;

    SAAllianceAd(Activity activity) {
        this.activity = activity;
    }

    private static boolean noPosId(SAAllianceAdParams params) {
        return params == null || params.getPosId() == null || params.getPosId().isEmpty();
    }

    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    /** Loads express feed ads; extra takes no options in the stand-in. */
    public void loadSAExpressFeedAd(SAAllianceAdParams params, Object extra, SAExpressFeedAdLoadListener listener) {
        main.post(() -> {
            listener.onAdStart();
            if (noPosId(params)) {
                listener.onAdLoadFailed(NO_POS_ID, "posId is empty");
                return;
            }
            material = new Material();
            List<SAExpressFeedAd> ads = new ArrayList<>();
            ads.add(new SAExpressFeedAd(activity));
            listener.onAdLoaded(ads);
        });
    }

    /** Loads a splash ad within timeoutMillis; extra takes no options in the stand-in. */
    public void loadSASplashAd(SAAllianceAdParams params, Object extra, int timeoutMillis, SASplashAdLoadListener listener) {
        main.post(() -> {
            listener.pv4ItZĂpv4ItZޒĂ();
            if (noPosId(params)) {
                listener.a0BA9sāa0BA9sতā(NO_POS_ID, "posId is empty");
                return;
            }
            material = new Material();
            splashAd = new SASplashAd();
            listener.EeKkXgĄEeKkXgϮĄ(splashAd);
        });
    }

    public void loadSARewardAd(SAAllianceAdParams params, SARewardVideoAdLoadListener listener) {
        main.post(() -> {
            listener.pv4ItZĂpv4ItZޒĂ();
            if (noPosId(params)) {
                listener.a0BA9sāa0BA9sতā(NO_POS_ID, "posId is empty");
                return;
            }
            material = new Material();
            rewardVideoAd = new SARewardVideoAd();
            listener.EeKkXgĄEeKkXgϮĄ(rewardVideoAd);
        });
    }

    public void loadSAInterstitialAd(SAAllianceAdParams params, SAInterstitialAdLoadListener listener) {
        main.post(() -> {
            listener.onAdStart();
            if (noPosId(params)) {
                listener.onAdLoadFailed(NO_POS_ID, "posId is empty");
                return;
            }
            material = new Material();
            interstitialAd = new SAInterstitialAd();
            listener.onAdLoaded(interstitialAd);
        });
    }

    public void showSplash(ViewGroup container) {
        SASplashAd ad = splashAd;
        if (ad == null || container == null) {
            return;
        }
        splashAd = null;
        container.removeAllViews();
        container.addView(placeholder(container.getContext()), fill());
        main.post(() -> {
            ad.reportShow();
            container.removeAllViews();
            ad.reportDismiss();
        });
    }

    public void showRewardAd(Activity host) {
        SARewardVideoAd ad = rewardVideoAd;
        if (ad == null || host == null) {
            return;
        }
        rewardVideoAd = null;
        View view = placeholder(host);
        host.addContentView(view, fill());
        main.post(() -> {
            ad.reportPlay();
            remove(view);
            ad.reportClose();
        });
    }

    public void showInterstitial(Activity host) {
        SAInterstitialAd ad = interstitialAd;
        if (ad == null || host == null) {
            return;
        }
        interstitialAd = null;
        View view = placeholder(host);
        host.addContentView(view, fill());
        main.post(() -> {
            ad.reportShow();
            remove(view);
            ad.reportClose();
        });
    }

    public void reportBiddingSucceed(boolean succeed) {
        this.biddingSucceed = succeed;
    }

    public void onActivityStop() {
    }

    private static ViewGroup.LayoutParams fill() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static void remove(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
