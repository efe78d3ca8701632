/*
 * Relays a post-survey broadcast: copies the checkout time and request code from the intent into a
 * Bundle, using 0 for either when absent, and starts LocalNotificationProcessorService with it.
 */
package com.norbevia.android.presentation.notification.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class KeylessReservationPostSurveyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putLong("ReservationCheckOutTime",
                intent.getLongExtra("ReservationCheckOutTime", 0));
        bundle.putInt("KeylessReservationRequestCode",
                intent.getIntExtra("KeylessReservationRequestCode", 0));

        LocalNotificationProcessorService.startProcessing(context, bundle);
    }
}
