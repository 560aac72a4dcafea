package com.hz.wzsdk.ui.ui.fragments.video;

import static com.hz.wzsdk.ui.ui.fragments.EarnPages.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.fragments.EarnPages;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/**
 * The draw-video earning feed (DRAW_VIDEO) with the backend's default config: the page shows the
 * Kuaishou content feed of the content id tt_config.json names.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {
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
    public void feedShowsTheKuaishouContentPage() throws Exception {
        WzFullActivity activity = EarnPages.start();
        EarnPages.signIn(server, "dev-feed-1");
        VideoFragment page = EarnPages.open(activity, "DRAW_VIDEO", "", VideoFragment.class);
        // the page builds its feed a moment after it opens
        EarnPages.await(() -> page.getChildFragmentManager().findFragmentByTag("ksVideoFragment") != null);
        idle(10);
        Fragment feed = page.getChildFragmentManager().findFragmentByTag("ksVideoFragment");
        assertNotNull("no Kuaishou feed in the page", feed);
        assertTrue(feed.isAdded() && feed.getView() != null);
        assertNotEquals("短视频初始化失败！", ShadowToast.getTextOfLatestToast());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("the page shows its load-error dialog", d instanceof CommonOneBtnDialog && d.isShowing());
        }
    }
}
