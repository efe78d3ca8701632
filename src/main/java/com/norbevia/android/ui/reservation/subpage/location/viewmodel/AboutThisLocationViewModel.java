/*
 * Builds the about-this-location subpage's content by chaining two loads. The reservation's
 * details give the hotel's id, and the property details for that id give its address. The result
 * is a list of at most one line, with city and country joined. The title is a fixed string
 * resource.
 */
package com.norbevia.android.ui.reservation.subpage.location.viewmodel;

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
 * The about-this-location subpage: where the reservation's hotel lies (its city and country), from
 * the hotel's details. A hotel whose details are not given shows no line.
 */
public class AboutThisLocationViewModel implements PageViewModel {

    private final ReservationDetailsService reservationService;
    private final PropertyDetailsRepository propertyRepository;
    private final ReservationDetailsRequest request;

    public AboutThisLocationViewModel(ReservationDetailsService reservationService,
            PropertyDetailsRepository propertyRepository, ReservationDetailsRequest request) {
        this.reservationService = reservationService;
        this.propertyRepository = propertyRepository;
        this.request = request;
    }

    @Override
    public int getTitle() {
        return R.string.map_about_this_location_action_bar_title;
    }

    @Override
    public Observable<List<String>> getContent() {
        // flatMap starts the property lookup only after the reservation details arrive.
        // Long.valueOf turns the hotel's id into the key the repository takes, so an id that does
        // not parse fails the stream and the base page shows its failure line.
        return reservationService.getReservationDetails(request)
                .flatMap(details -> propertyRepository.getPropertyDetails(Long.valueOf(details.getHotel().getHotelId())))
                .map(response -> {
                    List<String> lines = new ArrayList<>();
                    PropertyDescription description = response.getData().getBody().getPropertyDescription();
                    // A missing description yields a null address, so both cases fall to the
                    // single check below.
                    Address address = description == null ? null : description.getAddress();
                    // Only a SUCCESS result with an address gives a line. Otherwise the list stays
                    // empty and the page adds no rows.
                    if ("SUCCESS".equals(response.getResult()) && address != null) {
                        String city = address.getCityName();
                        String country = address.getCountryName();
                        // City and country are joined with a comma when both are present, e.g.
                        // Lisbon and Portugal give "Lisbon, Portugal". When one is null the other
                        // stands alone, and when both are null the added line is null.
                        lines.add(city == null ? country : country == null ? city : city + ", " + country);
                    }
                    return lines;
                });
    }
}
