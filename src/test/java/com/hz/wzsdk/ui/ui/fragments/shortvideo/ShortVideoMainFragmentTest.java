package com.hz.wzsdk.ui.ui.fragments.shortvideo;

import static com.hz.wzsdk.ui.ui.fragments.EarnPages.closeDialogs;
import static com.hz.wzsdk.ui.ui.fragments.EarnPages.find;
import static com.hz.wzsdk.ui.ui.fragments.EarnPages.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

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
 * The short-drama home (SHORT_VIDEO): its drama tab lists the backend's dramas of the first
 * category, and a drama opens its player (SHORT_VIDEO_PLAY).
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoMainFragmentTest {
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
    public void theHomeListsTheFirstCategorysDramasAndOpensOne() throws Exception {
        WzFullActivity activity = EarnPages.startSignedIn(server, "dev-dramas-1");
        idle(20);
        closeDialogs();
        ShortVideoMainFragment home = EarnPages.open(activity, "SHORT_VIDEO", "", ShortVideoMainFragment.class);
        ((ViewPager) home.getView().findViewById(R.id.nsv_video)).setCurrentItem(1);
        idle(20);
        ShortVideoFragment dramas = find(home.getChildFragmentManager(), ShortVideoFragment.class);
        ViewGroup list = dramas.getView().findViewById(R.id.rv_video_list);
        // the categories and their dramas come from the backend on worker threads
        EarnPages.await(() -> titles(list).size() == 2);
        List<TextView> titles = titles(list);
        List<String> names = new ArrayList<>();
        for (TextView t : titles) {
            names.add(t.getText().toString());
        }
        assertEquals("[The Night Shift, River Town]", names.toString());

        ((View) titles.get(0).getParent()).performClick();
        idle(20);
        ShortVideoDetailFragment player = find(activity.getSupportFragmentManager(), ShortVideoDetailFragment.class);
        assertNotNull("the drama opened no player", player);
        assertEquals("501-1-10", player.getSupportArguments().getString("params"));
    }

    private static List<TextView> titles(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<TextView> out = new ArrayList<>();
        collect(list, out);
        return out;
    }

    private static void collect(ViewGroup group, List<TextView> out) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == R.id.tv_name) {
                out.add((TextView) child);
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child, out);
            }
        }
    }
}
