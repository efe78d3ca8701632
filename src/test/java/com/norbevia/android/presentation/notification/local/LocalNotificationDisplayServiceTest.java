package com.norbevia.android.presentation.notification.local;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local notification display service, woken by the daily alarm: while the booking
 * notification switch keeps its control form (off: no test variants are served) it shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationDisplayServiceTest {

    @Test
    public void theDailyAlarmShowsNothingWhileTheBookingNotificationSwitchIsOff() {
        LocalNotificationDisplayService service = Robolectric.buildService(LocalNotificationDisplayService.class).create().get();

        service.onHandleWork(new Intent().putExtra(LocalNotificationDisplayService.reservationsDueExtra, true));

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());
    }
}
