package com.hz.wzsdk.ui.ui.fragments.shortvideo;

import static com.hz.wzsdk.ui.ui.fragments.EarnPages.closeDialogs;
import static com.hz.wzsdk.ui.ui.fragments.EarnPages.find;
import static com.hz.wzsdk.ui.ui.fragments.EarnPages.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
 * Short-drama search (SHORT_VIDEO_SEARCH): a word finds the dramas whose title holds it, and a
 * result opens its player from the first episode.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoSearchFragmentTest {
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
    public void aWordFindsTheDramaAndOpensIt() throws Exception {
        WzFullActivity activity = EarnPages.startSignedIn(server, "dev-search-1");
        idle(20);
        closeDialogs();
        ShortVideoSearchFragment search = EarnPages.open(activity, "SHORT_VIDEO_SEARCH", "", ShortVideoSearchFragment.class);
        ((EditText) search.getView().findViewById(R.id.et_search_key)).setText("night");
        search.getView().findViewById(R.id.tv_search).performClick();
        idle(10);
        RecyclerView results = search.getView().findViewById(R.id.rv_search_result);
        assertEquals(1, results.getAdapter().getItemCount());
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 4000);
        View row = results.getChildAt(0);
        assertEquals("The Night Shift", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        row.performClick();
        idle(20);
        ShortVideoDetailFragment player = find(activity.getSupportFragmentManager(), ShortVideoDetailFragment.class);
        assertNotNull("the result opened no player", player);
        assertEquals("501-1-10", player.getSupportArguments().getString("params"));
    }
}
