/*
 * Turns the reservation retriever's listener callbacks into one LiveData of ReservationsUpdate.
 * Each getReservationsUpdates call starts a new retrieval with this object as listener and returns
 * the same stream, so repeated calls repeat the retrieval but share one LiveData. Every callback
 * that posts marks the update loaded and without more reservations, and wraps each completed
 * Reservation in a CompletedReservation.
 */
package com.norbevia.android.feature.homepage.modules.reservations.completed.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.feature.homepage.modules.reservations.completed.state.ReservationsUpdate;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.presentation.reservation.list.retriever.RetrieveMode;
import com.norbevia.android.presentation.reservation.list.retriever.listener.ReservationRetrieverListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Retrieves the user's reservations (cache, then the server) each time the updates are asked for
 * and answers with the completed ones. Each result, and a failed retrieval, gives a loaded update.
 */
public final class CompletedReservationsModelImpl implements CompletedReservationsModel, ReservationRetrieverListener {

    private final ReservationRetriever retriever;
    private final MutableLiveData<ReservationsUpdate> updates = new MutableLiveData<>();

    public CompletedReservationsModelImpl(ReservationRetriever retriever) {
        this.retriever = retriever;
    }

    @Override
    public LiveData<ReservationsUpdate> getReservationsUpdates() {
        // The retrieval starts before the stream is returned. A result posted before anyone
        // observes is still seen, since LiveData keeps its last value.
        retriever.retrieveWith(this, RetrieveMode.CACHE_AND_REMOTE);
        return updates;
    }

    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onReservationsRetrieved(ReservationResult result) {
        List<CompletedReservation> reservations = new ArrayList<>();
        List<Reservation> completed = result.getReservationCompleted();
        // A null completed list counts as none, and an empty loaded update is posted.
        if (completed != null) {
            for (Reservation reservation : completed) {
                reservations.add(new CompletedReservation(reservation));
            }
        }
        updates.postValue(new ReservationsUpdate(reservations, true, false));
    }

    @Override
    public void onRetrieveFailed(ReservationFormResult result) {
        // To observers a failure looks the same as having no completed reservations; the failure
        // result is not read.
        updates.postValue(new ReservationsUpdate(new ArrayList<>(), true, false));
    }
}
