package com.hz.wzsdk.ui.ui.fragments.shortvideo;

import static com.hz.wzsdk.ui.ui.fragments.EarnPages.clickInDialog;
import static com.hz.wzsdk.ui.ui.fragments.EarnPages.closeDialogs;
import static com.hz.wzsdk.ui.ui.fragments.EarnPages.idle;
import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.fragments.EarnPages;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

/**
 * A short drama's player (SHORT_VIDEO_PLAY "id-episode-total"): an episode past the free ones
 * asks to be unlocked; the unlock plays a reward video, and once it closes the episode plays.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoDetailFragmentTest {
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
    public void aLockedEpisodePlaysOnceUnlockedByAnAd() throws Exception {
        WzFullActivity activity = EarnPages.startSignedIn(server, "dev-drama-1");
        idle(20);
        closeDialogs();
        // episode 3 of drama 501: episodes 1 and 2 are free
        EarnPages.open(activity, "SHORT_VIDEO_PLAY", "501-3-10", ShortVideoDetailFragment.class);
        assertEquals(0, watched().size());
        // "unlock": the reward video plays and closes, then the success dialog is closed
        clickInDialog(R.id.tv_btn);
        idle(60);
        closeDialogs();
        idle(10);
        List<DJXDrama> watched = watched();
        assertEquals(1, watched.size());
        assertEquals(501, watched.get(0).id);
        assertEquals(3, watched.get(0).index);
    }

    /** The dramas the player played, as the SDK's watch history has them. */
    private static List<DJXDrama> watched() {
        List<DJXDrama> out = new ArrayList<>();
        DJXSdk.service().getDramaHistory(1, 10, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> list, DJXOthers others) {
                out.addAll(list);
            }

            @Override
            public void onError(com.bytedance.sdk.djx.model.DJXError error) {
            }
        });
        return out;
    }
}
