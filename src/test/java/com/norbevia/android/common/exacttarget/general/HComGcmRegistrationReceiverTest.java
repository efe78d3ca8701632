package com.norbevia.android.common.exacttarget.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.common.service.PreferenceService.PreferenceKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The push registration receiver keeps the id it is handed and shows nothing for it. */
@RunWith(RobolectricTestRunner.class)
public class HComGcmRegistrationReceiverTest {

    @Test
    public void registrationIdIsKeptAndNoNotificationShown() {
        Context context = RuntimeEnvironment.getApplication();

        new HComGcmRegistrationReceiver().onReceive(context, new Intent().putExtra("registration_id", "reg-42"));

        assertEquals("reg-42", PreferenceService.getInstance().getStringPreference(PreferenceKey.GCM_REGISTRATION_ID, context));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
