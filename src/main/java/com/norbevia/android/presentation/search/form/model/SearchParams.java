package com.norbevia.android.presentation.search.form.model;

import com.norbevia.android.logic.api.autosuggest.model.AutoSuggestType;
import com.norbevia.android.logic.api.autosuggest.model.AutosuggestItem;
import com.norbevia.android.logic.api.destination.model.recommendation.RecommendedDestination;
import com.norbevia.android.logic.api.search.model.AutoSuggestUsages;
import com.norbevia.android.logic.api.search.model.DestinationParams;
import com.norbevia.android.logic.recentsearch.model.SuggestionItem;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.search.model.SearchModelBuilder;
import com.norbevia.android.logic.search.model.room.SearchRoomModel;
import com.norbevia.android.presentation.search.form.model.searchquery.SearchQueryModel;

import java.util.Date;
import java.util.List;

/**
 * The search parameters that the form edits: it starts from the search to edit (or a new one) and
 * takes the destination (typed, suggested, chosen or nearby), the dates and the rooms. It knows
 * whether the form was opened to hand its search back, and whether it should look up the
 * device's location once.
 */
public class SearchParams implements SearchQueryModel {

    private final SearchModelBuilder builder;
    private final boolean returnResult;
    private boolean currentLocationRequested;

    public SearchParams(SearchModel searchModel, boolean currentLocationRequested, boolean returnResult) {
        this.builder = searchModel != null ? new SearchModelBuilder(searchModel) : new SearchModelBuilder();
        this.currentLocationRequested = currentLocationRequested;
        this.returnResult = returnResult;
    }

    public String getDestination() {
        DestinationParams destination = builder.getDestinationData();
        return destination != null ? destination.getDestination() : null;
    }

    public Date getCheckInDate() {
        return builder.getCheckInDate();
    }

    public Date getCheckOutDate() {
        return builder.getCheckOutDate();
    }

    public boolean isCurrentLocationRequested() {
        return currentLocationRequested;
    }

    public void clearCurrentLocationRequest() {
        currentLocationRequested = false;
    }

    public void setDestinationParams(DestinationParams destinationParams) {
        builder.setDestinationData(destinationParams);
    }

    /**
     * A suggestion of any kind: its type says whether it is a hotel, a landmark or a place.
     */
    public void setAutosuggestItem(AutosuggestItem item) {
        if (item.getType() == AutoSuggestType.HOTEL) {
            setAutosuggestHotel(item);
        } else if (item.getType() == AutoSuggestType.LANDMARK) {
            setAutosuggestPoi(item);
        } else {
            setAutosuggestDestination(item);
        }
    }

    public void setAutosuggestDestination(AutosuggestItem item) {
        setSuggested(item, AutoSuggestUsages.AUTOSUGGEST_CITY);
    }

    public void setAutosuggestHotel(AutosuggestItem item) {
        setSuggested(item, AutoSuggestUsages.AUTOSUGGEST_HOTEL);
    }

    public void setAutosuggestPoi(AutosuggestItem item) {
        setSuggested(item, AutoSuggestUsages.AUTOSUGGEST_LANDMARK);
    }

    private void setSuggested(AutosuggestItem item, AutoSuggestUsages usage) {
        builder.setDestinationData(new DestinationParams(false, item.getLabel(), item.getDestinationId(), item.getHotelId(),
                usage, null, null, item.getLandmarkId()));
    }

    public void setNearby() {
        builder.setDestinationData(new DestinationParams(true, null, null, null, AutoSuggestUsages.NO_AUTOSUGGEST, null, null, null));
    }

    /**
     * A recent search, by its destination.
     */
    public void setTrip(SuggestionItem trip) {
        builder.setDestinationData(new DestinationParams(false, trip.getName(), null, null, AutoSuggestUsages.RECENT_SEARCH,
                null, null, null));
    }

    public void setRecommendedDestination(RecommendedDestination destination) {
        builder.setDestinationData(new DestinationParams(false, destination.getDestinationName(), destination.getDestinationId(),
                null, AutoSuggestUsages.AUTOSUGGEST_CITY, null, null, null));
    }

    public void setDates(Date checkInDate, Date checkOutDate) {
        builder.setCheckInDate(checkInDate).setCheckOutDate(checkOutDate);
    }

    /**
     * A check-out that is no longer after the check-in moves to the next day.
     */
    public void validateCheckOutDate() {
        builder.validateCheckOutDate();
    }

    public int getGuestCount() {
        return builder.build().getAdultCount();
    }

    public List<SearchRoomModel> getRooms() {
        return builder.getRooms();
    }

    @Override
    public void onSubmit(List<SearchRoomModel> rooms) {
        builder.setRooms(rooms);
    }

    public boolean shouldReturnResult() {
        return returnResult;
    }

    public SearchModel getSearchModel() {
        return builder.build();
    }
}
