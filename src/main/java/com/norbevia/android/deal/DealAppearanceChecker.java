package com.norbevia.android.deal;

import com.norbevia.android.logic.api.pdedge.model.Body;
import com.norbevia.android.logic.api.pdedge.model.PromoType;
import com.norbevia.android.logic.api.pdedge.model.RatePlan;
import com.norbevia.android.logic.api.pdedge.model.Room;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.pdp.HotelDetailsResponse;

import java.util.List;

/**
 * Tells whether a page shows a deal, so that the removed special-deal copy is reported.
 */
public class DealAppearanceChecker {

    /**
     * True when one of the listed hotels is a deal of the day.
     */
    public boolean shouldReport(List<Hotel> hotels) {
        for (Hotel hotel : hotels) {
            if (hotel.isDealOfTheDay()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when one of the property's rate plans is offered as a deal of the day.
     */
    public boolean hasDeal(HotelDetailsResponse hotelDetailsResponse) {
        if (hotelDetailsResponse.getPropertyDetailsResponse() == null
                || hotelDetailsResponse.getPropertyDetailsResponse().getData() == null) {
            return false;
        }
        Body body = hotelDetailsResponse.getPropertyDetailsResponse().getData().getBody();
        if (body == null || body.getRoomsAndRates() == null || body.getRoomsAndRates().getRooms() == null) {
            return false;
        }
        for (Room room : body.getRoomsAndRates().getRooms()) {
            if (room.getRatePlans() == null) {
                continue;
            }
            for (RatePlan ratePlan : room.getRatePlans()) {
                if (ratePlan.getOffers() != null && ratePlan.getOffers().getOffer() != null
                        && PromoType.DEAL_OF_THE_DAY.getPromoType().equals(ratePlan.getOffers().getOffer().getPromoType())) {
                    return true;
                }
            }
        }
        return false;
    }
}
