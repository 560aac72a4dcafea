package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An ad's detail map is parsed from the ad object. */
@RunWith(RobolectricTestRunner.class)
public class AdsDetailParserTest {

    @Test
    public void adWithoutOverrideFlagStillGivesDetailMap() {
        assertNotNull(AdsDetailParser.toDetailMap(new AdsDetailMapper2Test.PlainAd()));
    }
}
