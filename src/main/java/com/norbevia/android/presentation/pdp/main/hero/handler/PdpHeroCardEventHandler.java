package com.norbevia.android.presentation.pdp.main.hero.handler;

import com.norbevia.android.aspect.pdp.PDPHeroCardAspect;
import com.norbevia.android.aspect.pdp.PdpShortlistAspect;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;

/**
 * The property page's hero card events: a save or unsave of the hotel is reported to the
 * shortlist's tracking, a shown hero reports whether its guest rating was seen.
 */
public class PdpHeroCardEventHandler implements HeroCardEventHandler {

    @Override
    public void onFavouriteChanged(PropertyDetailsEvent event, boolean isFavourite) {
        Hotel hotel = new Hotel();
        hotel.setHotelId(event.getPropertyId());
        if (isFavourite) {
            PdpShortlistAspect.aspectOf().reportHotelSaved(hotel, event.getSearchModel(), false);
        } else {
            PdpShortlistAspect.aspectOf().reportHotelRemoved(hotel, event.getSearchModel(), false);
        }
    }

    @Override
    public void onHeroCardShown(PropertyDetailsEvent event) {
        PDPHeroCardAspect.aspectOf().reportGuestRatingSeen(event.getResponse().getData().getBody().getGuestReviews() != null);
    }
}
