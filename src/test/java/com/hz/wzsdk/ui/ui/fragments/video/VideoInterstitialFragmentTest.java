package com.hz.wzsdk.ui.ui.fragments.video;

import static com.hz.wzsdk.ui.ui.fragments.EarnPages.closeDialogs;
import static com.hz.wzsdk.ui.ui.fragments.EarnPages.find;
import static com.hz.wzsdk.ui.ui.fragments.EarnPages.idle;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.fragments.EarnPages;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

/**
 * The draw feed's interstitial page (DRAW_VIDEO_INTERSTITIAL with the feed's timed ad place):
 * it shows the interstitial, and its close leaves the page and marks the close time the feed
 * spaces the next one by.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoInterstitialFragmentTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void theInterstitialsCloseLeavesThePage() throws Exception {
        WzFullActivity activity = EarnPages.startSignedIn(server, "dev-inter-1");
        idle(20);
        closeDialogs();
        long before = VideoInterstitialFragment.interstitialCloseTime;
        Thread.sleep(5);
        QuickManager.INSTANCE.startWithAndroid(activity, "DRAW_VIDEO_INTERSTITIAL",
                ContentConfig.mBaseFinalBean.getHzAdLocation().getValuetimerad());
        idle(30);
        assertNull("the page stayed after the interstitial closed",
                find(activity.getSupportFragmentManager(), VideoInterstitialFragment.class));
        assertTrue(VideoInterstitialFragment.interstitialCloseTime > before);
    }
}
