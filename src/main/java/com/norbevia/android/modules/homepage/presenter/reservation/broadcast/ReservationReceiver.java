/*
 * Receives the reservations broadcast, unpacks the current, upcoming and completed lists plus two
 * has-more flags, and hands them to the subscriber in a fixed order: current, upcoming, completed.
 * onLoadingFinished is called only when the intent carries a true loading-finished flag. Last, it
 * asks the home activity to show its offline message, choosing the with-reservations text when any
 * of the three lists is non-empty.
 */
package com.norbevia.android.modules.homepage.presenter.reservation.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norbevia.android.modules.homepage.presenter.HomePageActivity;
import com.norbevia.android.common.util.ObjectUtils;

import java.util.ArrayList;

public class ReservationReceiver extends BroadcastReceiver {


    /**
     * The action string is the class's fully qualified name plus a suffix, so senders and
     * registrations must use this constant to match.
     */
    public static final String ACTION_RESERVATIONS_ARRIVED = ReservationReceiver.class.getName() + ".RESERVATIONS_ARRIVED";

    private final HomePageActivity activity;
    private final ReservationSubscriber subscriber;

    public ReservationReceiver(HomePageActivity activity, ReservationSubscriber subscriber) {
        this.activity = activity;
        this.subscriber = subscriber;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A list extra that is absent comes back as null and is passed to the subscriber
        // unchanged. Missing boolean extras default to false.
        ArrayList currentReservations = intent.getParcelableArrayListExtra(ReservationExtra.CURRENT_RESERVATIONS.getKey());
        ArrayList upcomingReservations = intent.getParcelableArrayListExtra(ReservationExtra.UPCOMING_RESERVATIONS.getKey());
        ArrayList completedReservations = intent.getParcelableArrayListExtra(ReservationExtra.COMPLETED_RESERVATIONS.getKey());
        boolean moreUpcoming = intent.getBooleanExtra(ReservationExtra.HAS_MORE_UPCOMING_RESERVATION.getKey(), false);
        boolean moreCompleted = intent.getBooleanExtra(ReservationExtra.HAS_MORE_COMPLETED_RESERVATION.getKey(), false);

        subscriber.onCurrentReservations(currentReservations);
        subscriber.onUpcomingReservations(upcomingReservations, moreUpcoming);
        subscriber.onCompletedReservations(completedReservations, moreCompleted);
        if (intent.getBooleanExtra(ReservationExtra.LOADING_FINISHED.getKey(), false)) {
            subscriber.onLoadingFinished();
        }

        // Example: an empty current list, a one-item upcoming list and a null completed list give
        // true, so the with-reservations offline text is chosen.
        setOfflineState(ObjectUtils.isNotEmpty(currentReservations)
                || ObjectUtils.isNotEmpty(upcomingReservations)
                || ObjectUtils.isNotEmpty(completedReservations));
    }

    private void setOfflineState(boolean reservationsExists) {
        activity.showOfflineMessage(reservationsExists);
    }
}
