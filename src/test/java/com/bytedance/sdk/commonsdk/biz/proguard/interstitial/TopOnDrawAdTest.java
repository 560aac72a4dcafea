package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.draw.DrawAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.draw.NativeDrawAdContract;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.AdViewContract;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.FeedAdCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A second load must leave the ad that is on screen as it is. */
@RunWith(RobolectricTestRunner.class)
public class TopOnDrawAdTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void secondLoadKeepsTheShownDrawAd() {
        List<View> views = new ArrayList<>();
        List<AdError2> errors = new ArrayList<>();
        TopOnDrawAd ad = new TopOnDrawAd(context, "unit", "slot");
        ad.setLoadCallback(new DrawAdListener() {
            @Override
            public void onDrawAdsLoaded(List<NativeDrawAdContract> ads) {
                views.add(ads.get(0).getAdView());
            }

            @Override
            public void onError(AdError2 error) {
                errors.add(error);
            }
        });
        ad.load();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup shown = (ViewGroup) views.get(0);
        new FrameLayout(context).addView(shown);
        shown.addView(new View(context));

        ad.load();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, errors.size());
        assertEquals(1, shown.getChildCount());
    }

    @Test
    public void secondLoadKeepsTheShownFeedAd() {
        List<View> views = new ArrayList<>();
        List<AdError2> errors = new ArrayList<>();
        AppContextHolder ad = new AppContextHolder(context, "unit", "slot");
        ad.setCallback(new FeedAdCallback() {
            @Override
            public void onLoaded(List<AdViewContract> ads) {
                views.add(ads.get(0).getAdView());
            }

            @Override
            public void onError(AdError2 error) {
                errors.add(error);
            }
        });
        ad.load();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup shown = (ViewGroup) views.get(0);
        new FrameLayout(context).addView(shown);
        shown.addView(new View(context));

        ad.load();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, errors.size());
        assertEquals(1, shown.getChildCount());
    }
}
