/*
 * Stores the latest reservation result for the home screen's reservations module. Whichever way
 * the retrieval ends, it reports that module to BookingModules as loaded under the key
 * RESERVATIONS.
 */
package com.norbevia.android.presentation.homepage.presenter.adapter;

import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.presentation.reservation.list.retriever.listener.ReservationRetrieverListener;
import com.norbevia.android.ui.homepage.module.booking.loader.BookingModules;

import timber.log.Timber;

/**
 * Hands the retrieved reservations to the home screen's reservations module; a failed retrieval
 * leaves the module empty. Either way the module counts as loaded.
 */
public class ModuleAdapter implements ReservationRetrieverListener {

    public static final String RESERVATIONS = "reservations";

    private final BookingModules bookingModules;
    private ReservationResult reservations;

    public ModuleAdapter(BookingModules bookingModules) {
        this.bookingModules = bookingModules;
    }

    @Override
    public void onLoadingStarted() {
        Timber.d("Reservations module: loading");
    }

    @Override
    public void onReservationsRetrieved(ReservationResult result) {
        // Replaces any earlier result, so getReservations always gives the latest answer.
        reservations = result;
        bookingModules.onModuleLoaded(RESERVATIONS);
    }

    @Override
    public void onRetrieveFailed(ReservationFormResult result) {
        reservations = null;
        bookingModules.onModuleLoaded(RESERVATIONS);
    }

    /**
     * Null before the first answer and after a failure, so callers must check for null.
     */
    public ReservationResult getReservations() {
        return reservations;
    }
}
