/*
 * Sorts the user's upcoming reservations into stays under way and stays ahead for the travel guide
 * cards, and fetches a hotel's availability. Each loadReservations call starts a new retrieval but
 * returns the same LiveData, so an observer from an earlier call also gets every later answer. The
 * retriever reports through this object's listener methods, which post the sorted lists. The
 * availability call is separate and shares no state with them.
 */
package com.norbevia.android.presentation.homepage.modules.travelguide;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.apollographql.apollo3.api.ApolloResponse;
import com.norbevia.android.graphql.hotel.availability.AvailabilityResponse;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.logic.travelguide.TravelGuidePoiListView;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.presentation.reservation.list.retriever.RetrieveMode;
import com.norbevia.android.presentation.reservation.list.retriever.listener.ReservationRetrieverListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Retrieves the user's reservations (cache, then the server) each time they are asked for and sorts
 * the upcoming ones into those going on now (checked in, not yet checked out) and those still to
 * come; a failed retrieval gives none, loaded. The availability is asked of the GraphQL server and
 * answered on the main thread.
 */
public final class TravelGuideModelImpl implements TravelGuideModel, ReservationRetrieverListener {

    private final ReservationRetriever retriever;
    private final TravelGuidePoiListView repository;
    private final MutableLiveData<TravelGuideReservations> reservations = new MutableLiveData<>();

    public TravelGuideModelImpl(ReservationRetriever retriever, TravelGuidePoiListView repository) {
        this.retriever = retriever;
        this.repository = repository;
    }

    @Override
    public LiveData<TravelGuideReservations> loadReservations() {
        // Values are posted only in the callbacks, so when this returns the LiveData may still
        // hold the previous answer, or none.
        retriever.retrieveWith(this, RetrieveMode.CACHE_AND_REMOTE);
        return reservations;
    }

    @Override
    public Single<ApolloResponse<AvailabilityResponse>> loadAvailability(String hotelId) {
        // The request is subscribed on the IO scheduler and its result delivered on the Android
        // main thread, so a subscriber can update views directly.
        return repository.getAvailability(hotelId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onReservationsRetrieved(ReservationResult result) {
        // Reading the time once judges every reservation in this pass against the same moment.
        long now = System.currentTimeMillis();
        List<Reservation> current = new ArrayList<>();
        List<Reservation> upcoming = new ArrayList<>();
        if (result.getReservationUpcoming() != null) {
            for (Reservation reservation : result.getReservationUpcoming()) {
                // A stay whose check-in is null or still ahead goes to upcoming. A stay already
                // checked in goes to current only when its check-out is still ahead; one whose
                // check-out is past or null goes to neither list. Example: check-in yesterday and
                // check-out tomorrow is current; check-in and check-out both yesterday is dropped.
                if (reservation.getCheckInDate() != null && reservation.getCheckInDate() <= now) {
                    if (reservation.getCheckOutDate() != null && reservation.getCheckOutDate() > now) {
                        current.add(reservation);
                    }
                } else {
                    upcoming.add(reservation);
                }
            }
        }
        reservations.postValue(new TravelGuideReservations(current, upcoming, true));
    }

    @Override
    public void onRetrieveFailed(ReservationFormResult result) {
        // A failure still posts a loaded value, with empty lists, so the cards stop waiting and
        // show no stays.
        reservations.postValue(new TravelGuideReservations(new ArrayList<>(), new ArrayList<>(), true));
    }
}
