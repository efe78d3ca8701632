package com.norbevia.android.presentation.pdp.main.hero.presenter;

import com.norbevia.android.logic.api.hotelimage.model.HotelImagesRemoteResult;
import com.norbevia.android.logic.api.pdedge.model.Body;
import com.norbevia.android.logic.api.pdedge.model.FeaturedPrice;
import com.norbevia.android.logic.api.pdedge.model.Overview;
import com.norbevia.android.logic.api.pdedge.model.OverviewType;
import com.norbevia.android.logic.api.pdedge.model.PropertyDescription;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.api.pdedge.model.Section;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.presentation.pdp.main.hero.state.HeroCardState;

/**
 * Makes the hero card's state from a search result's hotel or a property's details.
 */
public class HeroCardPresenter {

    /**
     * The search result's hotel until its details are loaded; a state already made is kept.
     */
    public HeroCardState createInitialState(Hotel hotel, HeroCardState previous) {
        if (previous != null) {
            return previous;
        }
        return new HeroCardState(hotel.getHotelName(), hotel.getStarRating() == null ? null : hotel.getStarRating().doubleValue(),
                hotel.getGuestReviewRating() == null ? null : hotel.getGuestReviewRating().toPlainString(), hotel.getImageUrl(),
                true, hotel.getPriceSummary(), null);
    }

    /**
     * The loaded details with the first of the hotel's pictures (the earlier picture without one).
     */
    public HeroCardState createState(PropertyDetailsResponse response, HeroCardState previous, HotelImagesRemoteResult images) {
        Body body = response.getData().getBody();
        PropertyDescription description = body.getPropertyDescription();
        FeaturedPrice price = description == null ? null : description.getFeaturedPrice();
        String imageUrl = images != null && images.getHotel() != null && images.getHotel().getHotelImages() != null
                && !images.getHotel().getHotelImages().isEmpty() ? images.getHotel().getHotelImages().get(0).getBaseUrl()
                : previous == null ? null : previous.getImageUrl();
        String guestRating = body.getGuestReviews() == null || body.getGuestReviews().getBrands() == null ? null
                : body.getGuestReviews().getBrands().getRating() + " " + body.getGuestReviews().getBrands().getBadgeText();
        return new HeroCardState(description == null ? null : description.getName(),
                description == null ? null : description.getStarRating(), guestRating, imageUrl, !response.isSoldOut(),
                price == null || price.getCurrentPrice() == null ? null : price.getCurrentPrice().getFormatted(),
                price == null ? null : price.getPriceInfo());
    }

    /**
     * The overview's section of the given type, or null when the overview or the section is absent.
     */
    public static Section getOverviewSection(Overview overview, OverviewType type) {
        return overview == null ? null : overview.getSections().get(type);
    }
}
