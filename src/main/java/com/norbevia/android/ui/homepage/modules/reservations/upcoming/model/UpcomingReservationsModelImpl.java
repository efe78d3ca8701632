/*
 * Answers the upcoming reservations module with every reservation in the retriever's upcoming
 * list, with no date filter, in the order received. Unlike the other reservation models, retrieval
 * starts on each fetchUpcomingReservations call rather than at construction. Every call returns
 * the same LiveData, and each callback posts a loaded result. hasMoreReservations is always false
 * here.
 */
package com.norbevia.android.ui.homepage.modules.reservations.upcoming.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.presentation.reservation.list.retriever.RetrieveMode;
import com.norbevia.android.presentation.reservation.list.retriever.listener.ReservationRetrieverListener;
import com.norbevia.android.ui.homepage.modules.reservations.upcoming.data.UpcomingReservationsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Retrieves the user's reservations (cache, then the server) on each fetch and answers with the
 * upcoming ones. Each result, and a failed retrieval, gives a loaded result.
 */
public final class UpcomingReservationsModelImpl implements UpcomingReservationsModel, ReservationRetrieverListener {

    /**
     * Kept as a field because retrieval is started per fetch, not once.
     */
    private final ReservationRetriever retriever;
    /**
     * Shared by all fetches, so a repeated fetch re-triggers retrieval and reuses the same stream
     * for observers.
     */
    private final MutableLiveData<UpcomingReservationsResult> results = new MutableLiveData<>();

    public UpcomingReservationsModelImpl(ReservationRetriever retriever) {
        this.retriever = retriever;
    }

    @Override
    public LiveData<UpcomingReservationsResult> fetchUpcomingReservations() {
        // Retrieval is started before the LiveData is returned. A result that arrives first is
        // still held by the LiveData for the caller's observer.
        retriever.retrieveWith(this, RetrieveMode.CACHE_AND_REMOTE);
        return results;
    }

    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onReservationsRetrieved(ReservationResult result) {
        // A null upcoming list gives an empty item list rather than an error.
        List<UpcomingReservationItem> items = new ArrayList<>();
        List<Reservation> upcoming = result.getReservationUpcoming();
        if (upcoming != null) {
            for (Reservation reservation : upcoming) {
                items.add(new UpcomingReservationItem(reservation));
            }
        }
        // The items are not trimmed, so there is never anything more to show: the flag is false.
        results.postValue(new UpcomingReservationsResult(items, true, false));
    }

    @Override
    public void onRetrieveFailed(ReservationFormResult result) {
        // A failure posts the same empty, loaded shape as a success with no reservations.
        results.postValue(new UpcomingReservationsResult(new ArrayList<>(), true, false));
    }
}
