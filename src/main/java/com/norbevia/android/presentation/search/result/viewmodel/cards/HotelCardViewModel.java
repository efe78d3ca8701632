package com.norbevia.android.presentation.search.result.viewmodel.cards;

import android.content.Context;
import android.os.Bundle;

import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.mvt.feature.LargePartySearch;
import com.norbevia.android.logic.mvt.feature.value.model.ImageLazyLoadingSetting;
import com.norbevia.android.logic.mvt.feature.value.model.MvtConfigValueCache;
import com.norbevia.android.logic.reporting.onestream.Algorithm;
import com.norbevia.android.presentation.search.result.router.SearchResultPageRouter;
import com.norbevia.android.ui.common.resource.ResourceResolver;
import com.norbevia.android.ui.search.result.card.NetworkState;
import com.norbevia.android.ui.search.result.card.SearchResultOffer;
import com.norbevia.android.ui.search.result.state.CardDisplayState;

/**
 * Base of the hotel cards of the results page: the offer bound to the card, where the card stands
 * (its position, on the map or in the list) and how it is shown.
 */
public abstract class HotelCardViewModel implements NetworkState {

    public static final String DETAILS_POSITION = "position";

    protected final SearchResultPageRouter router;
    protected final Context context;
    protected final ResourceResolver resourceResolver;
    protected final MvtConfigValueCache mvtConfigValueCache;
    protected final LargePartySearch largePartySearch;
    protected final ImageLazyLoadingSetting imageLazyLoading;
    protected SearchResultOffer currentOffer;
    private CardDisplayState displayState = CardDisplayState.DISPLAYED_FULL;
    private int position;
    private boolean mapCard;

    protected HotelCardViewModel(SearchResultPageRouter router, ResourceResolver resourceResolver, MvtConfigValueCache mvtConfigValueCache,
                                 LargePartySearch largePartySearch, ImageLazyLoadingSetting imageLazyLoading) {
        this.router = router;
        this.context = router.getContext();
        this.resourceResolver = resourceResolver;
        this.mvtConfigValueCache = mvtConfigValueCache;
        this.largePartySearch = largePartySearch;
        this.imageLazyLoading = imageLazyLoading;
    }

    public void bindCard(SearchResultOffer offer) {
        currentOffer = offer;
    }

    public SearchResultOffer getOffer() {
        return currentOffer;
    }

    public SearchResultOffer getSearchResultOffer() {
        return currentOffer;
    }

    public SearchResultOffer getCardModel() {
        return currentOffer;
    }

    /**
     * Places the card: its position on the page (from 1) and whether it is shown on the map.
     */
    public void setPlacement(int position, boolean mapCard) {
        this.position = position;
        this.mapCard = mapCard;
    }

    public int getPosition() {
        return position;
    }

    public boolean isMapCard() {
        return mapCard;
    }

    public CardDisplayState getDisplayState() {
        return displayState;
    }

    public void setDisplayState(CardDisplayState displayState) {
        this.displayState = displayState;
    }

    public Long getPropertyId() {
        return currentOffer.getHotel().getHotelId();
    }

    /**
     * The shown hero image's id.
     */
    public Long getGroupId() {
        return currentOffer.getHotel().getImageId();
    }

    public Algorithm getAlgorithm() {
        return currentOffer.getHotel().getImageTrackingDetails();
    }

    public boolean isSponsored() {
        return currentOffer.getSponsored() != null;
    }

    public boolean isFeatured() {
        return currentOffer.getHotel().isDealOfTheDay();
    }

    /**
     * The card's deals: the deal of the day, when the hotel has one.
     */
    public java.util.List<Hotel> getDeals() {
        return isFeatured() ? java.util.Collections.singletonList(currentOffer.getHotel()) : java.util.Collections.emptyList();
    }

    protected void setShortlistSaved(Hotel.ShortlistSavedState savedState) {
        currentOffer.getHotel().setSavedState(savedState);
    }

    /**
     * An offer that can still be booked can be saved.
     */
    protected boolean canShortlist() {
        return !currentOffer.isUnavailable();
    }

    /**
     * What shortlist reports are sent with: whether the card is on the map.
     */
    protected boolean getTrackingData() {
        return mapCard;
    }

    protected Bundle getDetailsParams() {
        Bundle params = new Bundle();
        params.putInt(DETAILS_POSITION, position);
        return params;
    }

    @Override
    public void reportPendingShortlist(Context context) {
    }
}
