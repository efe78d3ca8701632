/*
 * Builds a one-night, deals-only search around the current location, with check-in set to the
 * moment of the call. createModel takes its destination from the base class's
 * buildDestinationParams, so the geolocation and destination id given to the constructor end up in
 * it. It then builds a fresh model and raises the first room to two adults. The base class sends
 * both getModel and getModelForTablet to createModel, so phones and tablets get the same model.
 */
package com.norbevia.android.common.model.search.searchmodel.factory;

import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.common.model.search.AutoSuggestUsages;
import com.norbevia.android.common.model.search.DestinationParams;
import com.norbevia.android.common.model.search.FilterParams;
import com.norbevia.android.common.model.search.FilterParams.FilterParamsBuilder;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.common.model.search.searchmodel.SearchModelBuilder;
import com.norbevia.android.common.model.search.searchmodel.room.SearchRoomModel;

import java.util.Calendar;

/**
 * Factory for the search model of a deals search around the current location.
 */
public class DealsSearchModelFactory extends CurrentLocationBasedSearchModelFactory {

    /**
     * Nights are fixed at one; nothing in this factory reads a stored preference.
     */
    private static final int SEARCH_NIGHTS_DEFAULT = 1;

    public DealsSearchModelFactory(Geolocation geolocation, Long destinationId) {
        super(geolocation, destinationId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final SearchModel createModel() {

        // Only the deals-only flag and the disabled auto-suggest are set here; every other filter
        // keeps the builder's default.
        FilterParams filterParams = FilterParamsBuilder.create()
                .withDealsOnly(true)
                .withAutoSuggestUsage(AutoSuggestUsages.NO_AUTOSUGGEST)
                .build();

        DestinationParams destination = buildDestinationParams();

        SearchModelBuilder searchModelBuilder = new SearchModelBuilder()
                .setCheckInDate(Calendar.getInstance().getTime())
                .setNights(SEARCH_NIGHTS_DEFAULT)
                .enableOverview()
                .enableFeaturedReview()
                .setFilters(filterParams)
                .setDestinationData(destination);

        SearchModel searchModel = searchModelBuilder.build();

        // Requires build() to produce at least one room, or get(0) throws; the adult count is
        // changed on the built model, so it overrides whatever the builder gave that room.
        SearchRoomModel defaultRoom = searchModel.getRooms().get(0);
        defaultRoom.setNumberOfAdults(2);

        return searchModel;

    }

}
