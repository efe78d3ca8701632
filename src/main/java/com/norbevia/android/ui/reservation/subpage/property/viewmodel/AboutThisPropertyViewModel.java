/*
 * Loads the reservation's details, then the property details of its hotel, and turns them into the
 * about-this-property lines. Those lines are the hotel's name and, when a rating is present, its
 * stars. The title is a fixed string resource.
 */
package com.norbevia.android.ui.reservation.subpage.property.viewmodel;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.pdedge.model.PropertyDescription;
import com.norbevia.android.logic.reservationdetails.propertydetails.PropertyDetailsRepository;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.ui.reservation.subpage.base.PageViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The about-this-property subpage: the reservation's hotel, by name and star rating, from the
 * hotel's details. A hotel whose details are not given shows no line.
 */
public class AboutThisPropertyViewModel implements PageViewModel {

    private final ReservationDetailsService reservationService;
    private final PropertyDetailsRepository propertyRepository;
    private final ReservationDetailsRequest request;

    public AboutThisPropertyViewModel(ReservationDetailsService reservationService,
            PropertyDetailsRepository propertyRepository, ReservationDetailsRequest request) {
        this.reservationService = reservationService;
        this.propertyRepository = propertyRepository;
        this.request = request;
    }

    @Override
    public int getTitle() {
        return R.string.reservation_subpage_about_this_property;
    }

    @Override
    public Observable<List<String>> getContent() {
        // The property lookup is chained with flatMap, so it starts only once the reservation
        // details arrive. The hotel's id is parsed with Long.valueOf, and an id that does not
        // parse errors the stream, which the base page shows as its failure line.
        return reservationService.getReservationDetails(request)
                .flatMap(details -> propertyRepository.getPropertyDetails(Long.valueOf(details.getHotel().getHotelId())))
                .map(response -> {
                    List<String> lines = new ArrayList<>();
                    PropertyDescription description = response.getData().getBody().getPropertyDescription();
                    // Lines come only from a SUCCESS result that has a description. Otherwise the
                    // returned list is empty and the page adds no rows.
                    if ("SUCCESS".equals(response.getResult()) && description != null) {
                        lines.add(description.getName());
                        if (description.getStarRating() != null) {
                            // intValue drops any fraction, so a fractional rating such as 4.5
                            // shows as "4 ★". A null rating adds no second line.
                            lines.add(description.getStarRating().intValue() + " ★");
                        }
                    }
                    return lines;
                });
    }
}
