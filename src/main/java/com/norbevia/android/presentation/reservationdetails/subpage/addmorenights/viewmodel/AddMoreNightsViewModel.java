/*
 * Construction starts one details load. The loading flag stays true until that load answers either
 * way, so a tap while a load runs does nothing. A tap after a failed load starts a new load
 * instead of opening the form. Once details arrive, they and the shown hotel name are kept, and
 * later taps open the search.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.addmorenights.viewmodel;

import androidx.databinding.ObservableField;

import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.search.model.SearchModelBuilder;
import com.norbevia.android.presentation.reservationdetails.subpage.addmorenights.router.AddMoreNightsNavigator;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The add-more-nights page: the reservation's hotel, loaded when made and, if that fails, again on
 * adding nights; adding nights opens the
 * search form on the same hotel from the stay's check-out day, for one night. Nothing opens before
 * the reservation is loaded.
 */
public class AddMoreNightsViewModel {

    private final ObservableField<String> hotelName = new ObservableField<>();
    private final AddMoreNightsNavigator navigator;
    private final ReservationDetailsService service;
    private final ReservationDetailsRequest request;
    private ReservationDetails details;
    /**
     * This is true between starting a load and its answer, which keeps taps from starting a second
     * load at the same time.
     */
    private boolean loading;

    public AddMoreNightsViewModel(ReservationDetailsService service, ReservationDetailsRequest request,
            AddMoreNightsNavigator navigator) {
        this.navigator = navigator;
        this.service = service;
        this.request = request;
        load();
    }

    private void load() {
        loading = true;
        // The load runs on the io scheduler and answers on the main thread, so loading, details
        // and hotelName change only on the main thread. The subscription is not kept, so nothing
        // cancels it.
        service.getReservationDetails(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, error -> loading = false);
    }

    private void show(ReservationDetails details) {
        loading = false;
        this.details = details;
        hotelName.set(details.getHotel().getHotelName());
    }

    public ObservableField<String> getHotelName() {
        return hotelName;
    }

    public void onAddNights() {
        if (details == null) {
            if (!loading) {
                load();
            }
            return;
        }
        // The new stay starts at the old check-out time and lasts one day. A check-out of 1,000 ms
        // gives a search from 1,000 to 86,401,000 ms.
        Date checkIn = new Date(details.getDates().getCheckOutDate());
        SearchModel search = new SearchModelBuilder()
                .setHotelId(Long.valueOf(details.getHotel().getHotelId()))
                .setCheckInDate(checkIn)
                .setCheckOutDate(new Date(checkIn.getTime() + TimeUnit.DAYS.toMillis(1)))
                .build();
        navigator.openSearchForm(search, details.getHotel().getHotelName());
    }
}
