/*
 * Starts the booking form screen from a given activity, passing along whether the request came
 * from a deep link.
 */
package com.norbevia.android.modules.tablet.reservation;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.presentation.reservation.form.presenter.ReservationFormActivity;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * Opens the find-a-booking form (itinerary number and e-mail or last name).
 */
public final class FindBookingsLauncher {

    private FindBookingsLauncher() {
    }

    /**
     * The flag is stored as a boolean extra under the FROM_DEEPLINK key of the new screen's
     * intent.
     */
    public static void start(Activity activity, boolean fromDeeplink) {
        Intent intent = new Intent(activity, ReservationFormActivity.class);
        intent.putExtra(IntentExtraKey.FROM_DEEPLINK.getKey(), fromDeeplink);
        activity.startActivity(intent);
    }
}
