package com.hz.wzsdk.ui.ui.fragments.guide;

import static com.hz.wzsdk.ui.ui.fragments.EarnPages.idle;
import static org.junit.Assert.assertEquals;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.fragments.EarnPages;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;
import stubserver.State;

/**
 * The newcomer guide (GUIDE_PAGE): stepping through its pictures ends in the newcomer's red
 * packet, which the backend pays into the user's cash and the page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class NewerGuideFirstFragmentTest {
    private static final int[] STEPS = {R.id.view_first_click, R.id.view_second_click, R.id.view_third_click,
            R.id.view_fourth_click, R.id.view_fifth_click, R.id.view_sixth_click, R.id.view_seventh_click,
            R.id.view_eighth_click, R.id.view_ninth_click, R.id.view_tenth_click, R.id.view_eleventh_click};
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
    public void theGuidesLastStepPaysTheRedPacket() throws Exception {
        WzFullActivity activity = EarnPages.start();
        State.User user = EarnPages.signIn(server, "dev-guide-1");
        double cash = user.amount;
        NewerGuideFirstFragment guide = EarnPages.open(activity, "GUIDE_PAGE", "", NewerGuideFirstFragment.class);
        for (int id : STEPS) {
            guide.getView().findViewById(id).performClick();
            // taps closer than the double-tap guard count as one
            idle(6);
        }
        MultipleTextView money = guide.getView().findViewById(R.id.mtv_guide_money);
        // the backend's payment and its answer on the page come from a worker thread
        EarnPages.await(() -> Math.abs(cash + 0.3 - user.amount) < 0.001 && "0.3".equals(String.valueOf(money.getContentText())));
        assertEquals(cash + 0.3, user.amount, 0.001);
        assertEquals("0.3", money.getContentText().toString());
    }
}
