/*
 * Hands HComETGenericReceiver a push intent with an alert text and a deep link extra, then
 * inspects the notification manager's shadow. Exactly one notification must be posted, and the
 * intent saved in its content PendingIntent must be a VIEW of that same URI.
 */
package com.norbevia.android.common.exacttarget.general;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A push whose deep link is the app's own opens that link when its notification is tapped. */
@RunWith(RobolectricTestRunner.class)
public class HComETGenericReceiverTest {

    @Test
    public void appDeepLinkOfAPushIsOpenedDirectly() {
        Context context = RuntimeEnvironment.getApplication();
        Intent push = new Intent().putExtra("alert", "Your stay starts tomorrow")
                .putExtra("deeplinkurl", "hotelsapp://reservations/42");

        // onReceive is called directly, so no broadcast registration is involved.
        new HComETGenericReceiver().onReceive(context, push);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The push must yield a single notification.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The shadow returns the intent the PendingIntent was created with, without firing it.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // Compared as Uri values, so both sides are parsed the same way.
        assertEquals(Uri.parse("hotelsapp://reservations/42"), opened.getData());
    }
}
