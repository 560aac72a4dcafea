package com.hz.wzsdk.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.hz.wzsdk.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The full-screen image viewer opens on the asked page of its images and closes on a tap. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {

    @Test
    public void opensOnAskedImageAndTapCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putStringArrayListExtra(PhotoViewActivity.IMAGE_KEY, new ArrayList<>(Arrays.asList(
                        "http://127.0.0.1:18080/img/a.png", "http://127.0.0.1:18080/img/b.png",
                        "http://127.0.0.1:18080/img/c.png")))
                .putExtra(PhotoViewActivity.POSITION_KEY, 1);
        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // the page laid out in the second place is the one shown
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getWidth()) {
                shown = pager.getChildAt(i);
            }
        }
        assertFalse(activity.isFinishing());
        shown.performClick();
        assertTrue(activity.isFinishing());
    }
}
