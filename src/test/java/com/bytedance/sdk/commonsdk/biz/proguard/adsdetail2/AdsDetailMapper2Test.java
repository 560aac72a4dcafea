package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An ad's detail map is built from the ad object. */
@RunWith(RobolectricTestRunner.class)
public class AdsDetailMapper2Test {

    static class PlainAd {
        String title = "Ad";
    }

    @Test
    public void adWithoutOverrideFlagStillGivesDetailMap() {
        assertNotNull(AdsDetailMapper2.toDetailMap(new PlainAd()));
    }
}
