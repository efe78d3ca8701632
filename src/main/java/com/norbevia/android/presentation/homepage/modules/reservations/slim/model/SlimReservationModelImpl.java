/*
 * Keeps the upcoming reservation with the earliest check-in and publishes a state for it each time
 * a retrieval answers. The constructor starts the retrieval, so state fills in later through the
 * listener methods. Each of those methods writes the reservation field before it posts, so
 * getReservation and the posted state come from the same answer.
 */
package com.norbevia.android.presentation.homepage.modules.reservations.slim.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.presentation.homepage.modules.reservations.slim.viewmodel.SlimReservationState;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.presentation.reservation.list.retriever.RetrieveMode;
import com.norbevia.android.presentation.reservation.list.retriever.listener.ReservationRetrieverListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Retrieves the user's reservations (cache, then the server) and keeps the upcoming one with the
 * earliest check-in. Each result, and a failed retrieval, gives a loaded state.
 */
public final class SlimReservationModelImpl implements SlimReservationModel, ReservationRetrieverListener {

    /**
     * postValue lets the callbacks run on any thread; if several values are posted before the main
     * thread handles them, observers see only the last.
     */
    private final MutableLiveData<SlimReservationState> state = new MutableLiveData<>();
    private Reservation reservation;

    public SlimReservationModelImpl(ReservationRetriever retriever) {
        retriever.retrieveWith(this, RetrieveMode.CACHE_AND_REMOTE);
    }

    @Override
    public LiveData<SlimReservationState> getState() {
        return state;
    }

    @Override
    public Reservation getReservation() {
        return reservation;
    }

    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onReservationsRetrieved(ReservationResult result) {
        // Strict less-than keeps the first of two stays with the same check-in. Stays with no
        // check-in date are skipped, so a list holding only such stays gives no reservation and a
        // hidden state.
        Reservation next = null;
        List<Reservation> upcoming = result.getReservationUpcoming();
        if (upcoming != null) {
            for (Reservation candidate : upcoming) {
                if (candidate.getCheckInDate() != null
                        && (next == null || candidate.getCheckInDate() < next.getCheckInDate())) {
                    next = candidate;
                }
            }
        }
        reservation = next;
        if (next == null) {
            state.postValue(new SlimReservationState(true, false, 0, ""));
        } else {
            // Days are whole days rounded down, and a check-in already past counts as 0: a
            // check-in 36 hours from now gives 1, and one 2 hours ago gives 0.
            long days = TimeUnit.MILLISECONDS.toDays(Math.max(0L, next.getCheckInDate() - System.currentTimeMillis()));
            state.postValue(new SlimReservationState(true, true, (int) days, next.getHotelName()));
        }
    }

    @Override
    public void onRetrieveFailed(ReservationFormResult result) {
        // Clearing the stay on failure keeps getReservation in step with the hidden state posted
        // next.
        reservation = null;
        state.postValue(new SlimReservationState(true, false, 0, ""));
    }
}
