/*
 * Runs the processor's onHandleWork twice on one service instance: first with the boot extra, then
 * with the time-change extra. After each call it reads the next scheduled alarm from the shadow
 * AlarmManager. Between the two calls the push-notification preference is set to false, and that
 * setting is what the second call's cancel depends on.
 */
package com.norbevia.android.presentation.notification.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.norbevia.android.logic.preferences.PreferenceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/**
 * The local notification processor: after a reboot it books the daily alarm for the next 10:00,
 * which wakes the display service; after a time change with the user's notifications off, it
 * cancels it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationProcessorServiceTest {

    /**
     * Prefix for the extra keys the service reads; for example, the boot key is this class name
     * followed by .boot.
     */
    private static final String PROCESSOR = LocalNotificationProcessorService.class.getName();

    @Test
    public void bootBooksTheNextTenOClockAlarmAndATimeChangeWithNotificationsOffCancelsIt() {
        LocalNotificationProcessorService service = Robolectric.buildService(LocalNotificationProcessorService.class).create().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));

        // Only the boolean extra is set, so the call works from its key alone.
        service.onHandleWork(new Intent().putExtra(PROCESSOR + ".boot", true));

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The trigger must fall on a local 10:00 that is after now and at most 24 hours
        // (86,400,000 ms) away. Run at 09:00, the wait is about one hour; run at 11:00, it is
        // about 23 hours.
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        long wait = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(wait > 0 && wait <= 24 * 3600_000L);
        // The saved intent inside the alarm's PendingIntent shows the alarm targets the broadcast
        // receiver and asks for the due-reservations display.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(LocalNotificationBroadcastReceiver.class.getName(), fired.getComponent().getClassName());
        assertTrue(fired.getBooleanExtra(LocalNotificationDisplayService.reservationsDueExtra, false));

        // Turned off before the time change; with the flag on, this test makes no claim about what
        // the second call does.
        PreferenceService.getInstance().putBoolean(PreferenceService.PreferenceKey.PUSH_NOTIFICATION_ENABLED, false);
        service.onHandleWork(new Intent().putExtra(PROCESSOR + ".time.change", true));

        // No alarm left means the time-change call removed the one booked at boot.
        assertNull(alarms.getNextScheduledAlarm());
    }
}
