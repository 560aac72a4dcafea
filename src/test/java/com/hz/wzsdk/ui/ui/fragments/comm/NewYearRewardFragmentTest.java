package com.hz.wzsdk.ui.ui.fragments.comm;

import static com.hz.wzsdk.ui.ui.fragments.EarnPages.clickInDialog;
import static com.hz.wzsdk.ui.ui.fragments.EarnPages.find;
import static com.hz.wzsdk.ui.ui.fragments.EarnPages.idle;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.fragments.EarnPages;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

/**
 * The new-year reward page: the task home's daily new-year dialog opens it through its detail
 * button (NEW_YEAR_REWARD), and its back button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewYearRewardFragmentTest {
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
    public void theNewYearDialogOpensTheRewardPage() throws Exception {
        WzFullActivity activity = EarnPages.startSignedIn(server, "dev-newyear-1");
        idle(40);
        // the task home (first tab) shows the day's new-year dialog once its task has loaded
        clickInDialog(R.id.stv_detail);
        idle(20);
        NewYearRewardFragment page = find(activity.getSupportFragmentManager(), NewYearRewardFragment.class);
        assertNotNull("the dialog opened no NewYearRewardFragment", page);
        page.getView().findViewById(R.id.iv_back).performClick();
        idle(20);
        assertNull(find(activity.getSupportFragmentManager(), NewYearRewardFragment.class));
    }
}
