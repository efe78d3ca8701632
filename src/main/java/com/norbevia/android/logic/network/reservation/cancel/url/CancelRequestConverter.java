package com.norbevia.android.logic.network.reservation.cancel.url;

import com.norbevia.android.logic.api.reservation.details.model.remote.ReservationCancelRequestParams;
import com.norbevia.android.util.UrlProvider;

/**
 * The address of a booking's cancel page on the mobile site: the itinerary, confirmation number and
 * guest's name, and the segment or the room's order line when only that part is cancelled (none:
 * the whole booking).
 */
public class CancelRequestConverter {

    static final String CANCEL_PATH = "/booking/cancel";

    public String convert(String orderLineGuid, ReservationCancelRequestParams params) {
        String url = UrlProvider.getBaseUrl() + CANCEL_PATH;
        url = UrlProvider.appendUrlParameter(url, "itineraryId", params.getItineraryId());
        url = UrlProvider.appendUrlParameter(url, "confirmationId", params.getConfirmationId());
        url = UrlProvider.appendUrlParameter(url, "surname", params.getSurname());
        if (params.getSegmentNumber() != null) {
            url = UrlProvider.appendUrlParameter(url, "segment", params.getSegmentNumber());
        }
        if (orderLineGuid != null) {
            url = UrlProvider.appendUrlParameter(url, "orderLineGuid", orderLineGuid);
        }
        return url;
    }
}
