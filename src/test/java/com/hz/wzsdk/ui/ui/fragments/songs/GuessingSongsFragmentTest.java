package com.hz.wzsdk.ui.ui.fragments.songs;

import static com.hz.wzsdk.ui.ui.fragments.EarnPages.idle;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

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
 * The guess-the-song quiz (DRAW_VIDEO_GUESSING_SONGS): a right answer moves the feed to the next
 * song, and three in a row show the streak.
 */
@RunWith(RobolectricTestRunner.class)
public class GuessingSongsFragmentTest {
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
    public void rightAnswersMoveOnAndThreeShowTheStreak() throws Exception {
        WzFullActivity activity = EarnPages.start();
        GuessingSongsFragment page = EarnPages.open(activity, "DRAW_VIDEO_GUESSING_SONGS", "", GuessingSongsFragment.class);
        // the quizzes of the content SDK's settings (assets/SDK_Setting.json): answers 0, 1, 0
        int[] answers = {0, 1, 0};
        String[] next = {"Harbour Lights", "Silver Road", "Northern Star"};
        for (int i = 0; i < answers.length; i++) {
            activity.findViewById(answers[i] == 0 ? R.id.quiz_option0 : R.id.quiz_option1).performClick();
            idle(5);
            assertEquals(next[i], ((TextView) activity.findViewById(R.id.quiz_option0)).getText().toString());
        }
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.ll_continuous).getVisibility());
        assertEquals("3", ((TextView) page.getView().findViewById(R.id.stv_continuous_num)).getText().toString());
    }
}
