package com.hz.wzsdk.ui.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.hz.wzsdk.core.ui.activity.HZWzLoginActivity;
import com.hz.wzsdk.ui.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.BackendServer;

/**
 * The first-run guide: three pages stepped through with the button, whose last click asks the
 * backend for the channel type and goes on to sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GuidePagesActivityTest {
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
    public void nextButtonStepsThroughPagesThenOpensLogin() throws Exception {
        GuidePagesActivity activity = Robolectric.buildActivity(GuidePagesActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View next = activity.findViewById(R.id.stv_guide);

        next.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        next.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(2, pager.getCurrentItem());
        assertNull("nothing opens before the last page", shadowOf(activity).getNextStartedActivity());

        next.performClick();
        Intent started = null;
        for (int i = 0; i < 400 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the last page opened no next screen", started);
        assertEquals(HZWzLoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
