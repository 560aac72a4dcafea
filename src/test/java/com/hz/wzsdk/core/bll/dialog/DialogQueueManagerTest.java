package com.hz.wzsdk.core.bll.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.hz.lib.xutil.XUtil;
import com.hz.wzsdk.core.ui.dialog.AdLoadingNewDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The popup queue shows one dialog at a time; a user's click goes ahead of queued popups. */
@RunWith(RobolectricTestRunner.class)
public class DialogQueueManagerTest {

    @Test
    public void dialogsShowOneAtATimeAndAClickGoesFirst() {
        XUtil.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AdLoadingNewDialog first = new AdLoadingNewDialog(activity);
        AdLoadingNewDialog second = new AdLoadingNewDialog(activity);
        AdLoadingNewDialog clicked = new AdLoadingNewDialog(activity);

        DialogQueueManager.INSTANCE.addTask(activity, first);
        DialogQueueManager.INSTANCE.addTask(activity, second);
        DialogQueueManager.INSTANCE.addTask(activity, clicked, true);
        idle();
        assertTrue(first.isShowing());
        assertFalse(second.isShowing());
        assertFalse(clicked.isShowing());

        first.dismiss();
        idle();
        assertTrue("the user's click goes ahead of the queued popup", clicked.isShowing());
        assertFalse(second.isShowing());

        clicked.dismiss();
        idle();
        assertTrue(second.isShowing());
    }

    @Test
    public void aQueuedDialogCountsAsATask() {
        XUtil.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertFalse(DialogQueueManager.INSTANCE.hasDialogTask(activity));

        DialogQueueManager.INSTANCE.addTask(activity, new AdLoadingNewDialog(activity));
        idle();
        assertTrue(DialogQueueManager.INSTANCE.hasDialogTask(activity));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
