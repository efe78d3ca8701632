/*
 * Builds the taxi card's lines from two chained requests: the reservation details give the hotel's
 * name and id, then the property details for that id give the address. flatMap waits for the first
 * result before starting the second, and the card always begins with the hotel name. A
 * city-and-country line follows only when the property request succeeded and has an address with
 * at least one of the two. An error from either request reaches the subscriber unchanged.
 */
package com.norbevia.android.ui.trips.details.taxicard.viewmodel;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.pdedge.model.Address;
import com.norbevia.android.logic.api.pdedge.model.PropertyDescription;
import com.norbevia.android.logic.reservationdetails.propertydetails.PropertyDetailsRepository;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.ui.reservation.subpage.base.PageViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The taxi card: what to show a driver, i.e. the reservation's hotel by name and, when the hotel's
 * details give it, its city and country.
 */
public class TaxiCardViewModel implements PageViewModel {

    private final ReservationDetailsService reservationService;
    private final PropertyDetailsRepository propertyRepository;
    private final ReservationDetailsRequest request;

    public TaxiCardViewModel(ReservationDetailsService reservationService, PropertyDetailsRepository propertyRepository,
            ReservationDetailsRequest request) {
        this.reservationService = reservationService;
        this.propertyRepository = propertyRepository;
        this.request = request;
    }

    @Override
    public int getTitle() {
        return R.string.reservation_subpage_taxi_card;
    }

    @Override
    public Observable<List<String>> getContent() {
        return reservationService.getReservationDetails(request).flatMap(details -> {
            // Read before the second request so that the inner map can use it.
            String hotelName = details.getHotel().getHotelName();
            return propertyRepository.getPropertyDetails(Long.valueOf(details.getHotel().getHotelId())).map(response -> {
                List<String> lines = new ArrayList<>();
                lines.add(hotelName);
                // Comparing against the literal first means a null result counts as a failure, and
                // only a successful response's body is read.
                PropertyDescription description = "SUCCESS".equals(response.getResult())
                        ? response.getData().getBody().getPropertyDescription() : null;
                Address address = description == null ? null : description.getAddress();
                if ("SUCCESS".equals(response.getResult()) && address != null) {
                    String city = address.getCityName();
                    String country = address.getCountryName();
                    if (city != null || country != null) {
                        // With both present this gives "Paris, France"; with one missing it gives
                        // just the other.
                        lines.add(city == null ? country : country == null ? city : city + ", " + country);
                    }
                }
                return lines;
            });
        });
    }
}
