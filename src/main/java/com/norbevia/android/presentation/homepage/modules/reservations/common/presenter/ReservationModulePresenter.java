package com.norbevia.android.presentation.homepage.modules.reservations.common.presenter;

import com.norbevia.android.logic.api.hotelimage.model.HotelImageResult;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;

/**
 * What a reservation module shows for one itinerary: it is handed the reservation's details, then
 * the pictures and property details of its hotel, and answers the details it holds.
 */
public interface ReservationModulePresenter {

    ReservationDetails getDetails();

    void onReservationDetails(ReservationDetails details);

    void onHotelImages(HotelImageResult imageResult);

    void onPropertyDetails(PropertyDetailsResponse propertyDetails);
}
