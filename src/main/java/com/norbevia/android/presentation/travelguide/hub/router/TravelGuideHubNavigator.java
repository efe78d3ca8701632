package com.norbevia.android.presentation.travelguide.hub.router;

import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetails2;
import com.norbevia.android.presentation.travelguide.hub.viewmodel.HubItem;

/**
 * Where the travel guide hub goes and what it shows beside its sections.
 */
public interface TravelGuideHubNavigator {

    /**
     * The guide is not available for the reservation.
     */
    void showReservationError();

    /**
     * The hub could not be loaded.
     */
    void showLoadingError();

    void scrollToTop();

    void openReservationDetails(ReservationDetails2 reservation);

    void showComingSoonDialog(HubItem section);

    void openPoiList(HubItem section, String cityName);
}
