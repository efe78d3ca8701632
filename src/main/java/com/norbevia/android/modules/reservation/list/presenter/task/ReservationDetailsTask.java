/*
 * Builds, off the main thread, a details request context for one reservation from its saved copy.
 * The reservation goes in as given and the context is flagged as local. The details come from
 * ReservationDetailsLauncher's per-itinerary file, so they are null when nothing was saved or the
 * file could not be read.
 */
package com.norbevia.android.modules.reservation.list.presenter.task;

import android.content.Context;

import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.common.model.reservation.details.remote.ReservationDetailsRequestContext;
import com.norbevia.android.common.model.reservation.details.remote.ReservationDetailsResultContainer;
import com.norbevia.android.modules.common.presenter.task.CancellableTask;
import com.norbevia.android.modules.common.presenter.task.ResultCallback;
import com.norbevia.android.modules.reservation.list.presenter.util.ReservationDetailsLauncher;

/**
 * Reads the details of one reservation saved on the device (none when they were never saved). The
 * result is marked as coming from the local copy.
 */
public class ReservationDetailsTask extends CancellableTask<Void, ReservationDetailsRequestContext> {

    private final Context context;

    private final Reservation reservation;

    public ReservationDetailsTask(Context context, ResultCallback<? super ReservationDetailsRequestContext> callback, Reservation reservation) {
        super(callback);
        // The task holds the application context rather than the caller's, so a running task keeps
        // no screen alive; the file lookup needs only the files directory.
        this.context = context.getApplicationContext();
        this.reservation = reservation;
    }

    @Override
    protected ReservationDetailsRequestContext doInBackground(Void... params) {
        ReservationDetailsRequestContext requestContext = new ReservationDetailsRequestContext();
        requestContext.setReservation(reservation);
        requestContext.setFromLocalDb(true);
        ReservationDetailsResultContainer result = new ReservationDetailsResultContainer();
        // The reservation must not be null here. A null itinerary id yields null details.
        result.setReservationDetails(ReservationDetailsLauncher.readReservationDetails(context, reservation.getItineraryId()));
        requestContext.setReservationResult(result);
        return requestContext;
    }
}
