package com.hz.wzsdk.core.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The 00:05 alarm: its broadcast reaches the manifest's receiver, which sets the next one. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void fiveRefreshBroadcastSchedulesNextAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf(manager);
        Intent five = new Intent(app, AlarmReceiver.class).setAction(AlarmReceiver.FIVE_REFRESH_ACTION);
        // the app's start set the first alarm; take it away, then deliver its broadcast
        manager.cancel(PendingIntent.getBroadcast(app, 2014, five, 0));
        assertNull(alarms.getNextScheduledAlarm());

        app.sendBroadcast(five);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
        assertTrue("no next alarm", next != null);
        assertTrue(next.getTriggerAtMs() > System.currentTimeMillis());
        assertEquals(AlarmReceiver.FIVE_REFRESH_ACTION, shadowOf(next.operation).getSavedIntent().getAction());
    }
}
