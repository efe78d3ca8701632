/*
 * Feeds the current reservations module from reservation-retriever callbacks. Retrieval starts in
 * the constructor with this object as listener. Each result is filtered to the stays in progress
 * at the moment it arrives, wrapped as cards and posted. Failures post an empty loaded state, so
 * observers can stop waiting either way.
 */
package com.norbevia.android.ui.homepage.modules.reservations.data.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.presentation.reservation.list.retriever.RetrieveMode;
import com.norbevia.android.presentation.reservation.list.retriever.listener.ReservationRetrieverListener;
import com.norbevia.android.ui.homepage.modules.reservations.data.state.ReservationsState;

import java.util.ArrayList;
import java.util.List;

/**
 * Retrieves the user's reservations (cache, then the server) and keeps the stays that have checked
 * in and not yet checked out. Each result, and a failed retrieval, gives a loaded state.
 */
public final class CurrentReservationsModelImpl implements CurrentReservationsModel, ReservationRetrieverListener {

    /**
     * The state stays empty until the first callback. Every post is loaded, so there is never an
     * explicit not-loaded value.
     */
    private final MutableLiveData<ReservationsState> state = new MutableLiveData<>();

    public CurrentReservationsModelImpl(ReservationRetriever retriever) {
        // Field initialization comes before this call, so state is ready even if callbacks fire
        // during retrieveWith.
        retriever.retrieveWith(this, RetrieveMode.CACHE_AND_REMOTE);
    }

    @Override
    public LiveData<ReservationsState> getState() {
        return state;
    }

    /**
     * Intentionally posts nothing, so no loading indicator is driven from here.
     */
    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onReservationsRetrieved(ReservationResult result) {
        // One timestamp serves the whole pass. The test is half-open: check-in ≤ now < check-out,
        // e.g. check-out 5000 with now 5000 is already excluded.
        long now = System.currentTimeMillis();
        List<CurrentReservationCard> cards = new ArrayList<>();
        if (result.getReservationUpcoming() != null) {
            for (Reservation reservation : result.getReservationUpcoming()) {
                // Both dates are null-checked first because comparing a null boxed value would
                // throw.
                if (reservation.getCheckInDate() != null && reservation.getCheckOutDate() != null
                        && reservation.getCheckInDate() <= now && reservation.getCheckOutDate() > now) {
                    cards.add(new CurrentReservationCard(reservation));
                }
            }
        }
        // Cards keep the order of the retriever's upcoming list. An empty list still counts as
        // loaded.
        state.postValue(new ReservationsState(cards, true));
    }

    @Override
    public void onRetrieveFailed(ReservationFormResult result) {
        // A fresh list is posted for failure, the same shape as a success with no current stays.
        state.postValue(new ReservationsState(new ArrayList<>(), true));
    }
}
