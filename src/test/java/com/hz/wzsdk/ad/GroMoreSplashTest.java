package com.hz.wzsdk.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.sdk.commonsdk.biz.proguard.adcallback.AdLoadListener;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.SplashAdTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.gromore.GromoreSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The GroMore splash as its wrapper drives it. */
@RunWith(RobolectricTestRunner.class)
public class GroMoreSplashTest {

    @Test
    public void loadTimeoutReachesCallerAsFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GromoreSplashAd ad = new GromoreSplashAd(activity, "splash", "splash_loc");
        // The network answers the load with a timeout.
        Field sdkAd = GromoreSplashAd.class.getDeclaredField("splashAd");
        sdkAd.setAccessible(true);
        sdkAd.set(ad, new GMSplashAd(activity, "splash") {
            @Override
            public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
                callback.onAdLoadTimeout();
            }
        });
        List<String> events = new ArrayList<>();
        ad.setListener(new SplashAdTracker((AdLoadListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdLoadListener.class}, (p, m, args) -> events.add(m.getName()))));
        ad.load();
        assertEquals("[onAdFailed]", events.toString());
    }
}
