/*
 * Turns reservation-retriever callbacks into the stays that cover the present moment for the
 * need-a-hotel module. The constructor starts retrieval itself with this object as listener, so
 * results can arrive before anyone observes getSearchResult. LiveData keeps the last posted state
 * for late observers. Each success or failure posts a state marked loaded, and the newest post
 * replaces the one before.
 */
package com.norbevia.android.ui.homepage.modules.needahotel.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.presentation.reservation.list.retriever.RetrieveMode;
import com.norbevia.android.presentation.reservation.list.retriever.listener.ReservationRetrieverListener;
import com.norbevia.android.ui.homepage.modules.needahotel.state.NeedAHotelModuleState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Retrieves the user's reservations (cache, then the server) and keeps the upcoming ones whose
 * stay covers tonight (checked in by now, checking out later). A failed retrieval counts as none.
 */
public class NeedAHotelModelImpl implements NeedAHotelModel, ReservationRetrieverListener {

    /**
     * This holds no value until the first callback, so observers see nothing rather than an
     * unloaded state.
     */
    private final MutableLiveData<NeedAHotelModuleState> searchResult = new MutableLiveData<>();

    public NeedAHotelModelImpl(ReservationRetriever retriever) {
        // Field initializers run before this line, so searchResult already exists even if the
        // retriever answers synchronously inside this call.
        retriever.retrieveWith(this, RetrieveMode.CACHE_AND_REMOTE);
    }

    @Override
    public LiveData<NeedAHotelModuleState> getSearchResult() {
        return searchResult;
    }

    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onReservationsRetrieved(ReservationResult result) {
        // now is read once, so every reservation is judged against the same instant. The dates are
        // compared with it as millisecond values. Check-in must be at or before now and check-out
        // strictly after, e.g. with check-in 1000 and check-out 2000, now 1000 keeps the stay and
        // now 2000 drops it.
        long now = System.currentTimeMillis();
        List<Reservation> tonight = new ArrayList<>();
        if (result.getReservationUpcoming() != null) {
            for (Reservation reservation : result.getReservationUpcoming()) {
                // A reservation missing either date is skipped before the comparison, which would
                // otherwise unbox a null.
                if (reservation.getCheckInDate() != null && reservation.getCheckOutDate() != null
                        && reservation.getCheckInDate() <= now && reservation.getCheckOutDate() > now) {
                    tonight.add(reservation);
                }
            }
        }
        searchResult.postValue(new NeedAHotelModuleState(tonight, true));
    }

    @Override
    public void onRetrieveFailed(ReservationFormResult result) {
        // A failure looks the same to observers as having no stay tonight: an empty, loaded list.
        searchResult.postValue(new NeedAHotelModuleState(Collections.emptyList(), true));
    }
}
