/*
 * Relays a check-in-time broadcast: copies the check-in time and request code from the intent into
 * a Bundle, defaulting each to 0, and starts LocalNotificationProcessorService with it.
 */
package com.norbevia.android.presentation.notification.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class KeylessReservationTimeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putLong("ReservationCheckInTime",
                intent.getLongExtra("ReservationCheckInTime", 0));
        bundle.putInt("KeylessReservationRequestCode",
                intent.getIntExtra("KeylessReservationRequestCode", 0));

        LocalNotificationProcessorService.startProcessing(context, bundle);
    }
}
