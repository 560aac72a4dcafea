package com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdTrackingInfoTest {

    @Test
    public void videoTrackUrlGetterReturnsTheVideoTrackUrl() {
        AdTrackingInfo info = new AdTrackingInfo();
        info.closeTrackUrl = "close";
        info.videoTrackUrl = "video";
        assertEquals("video", info.getVideoTrackUrl());
    }
}
