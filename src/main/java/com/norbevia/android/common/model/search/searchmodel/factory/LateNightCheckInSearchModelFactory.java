/*
 * Builds a one-night search with two adults around the current location for a late-night check-in.
 * createModel combines the base-class destination params with a filter that has auto-suggest
 * turned off and with the given experience. When the experience is the after-midnight variant,
 * check-in moves back one day. The tablet getter returns getModel, so both paths build the same
 * model.
 */
package com.norbevia.android.common.model.search.searchmodel.factory;

import com.norbevia.android.modules.chp.model.experience.ChpExperience;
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
 * Factory for the search model of a late night check-in search around the current location.
 */
public class LateNightCheckInSearchModelFactory extends CurrentLocationBasedSearchModelFactory {
    /**
     * Stored on the model through setExperience and also used to pick the check-in day; equals is
     * called on the constant, so a null experience just skips the shift.
     */
    private ChpExperience experience;
    private static final int LATE_NIGHT_CHECKIN_DEFAULT_NIGHTS = 1;

    public LateNightCheckInSearchModelFactory(Geolocation geoLocation, Long destinationId, ChpExperience chpExperience) {
        super(geoLocation, destinationId);
        this.experience = chpExperience;
    }

    @Override
    public SearchModel getModelForTablet() {
        return getModel();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final SearchModel createModel() {
        FilterParams filterParams = FilterParamsBuilder.create()
                .withAutoSuggestUsage(AutoSuggestUsages.NO_AUTOSUGGEST)
                .build();

        // Late Night Check In need a location.
        DestinationParams destination = buildDestinationParams();

        SearchModelBuilder searchModelBuilder = new SearchModelBuilder();
        // set default check in date.
        Calendar defaultCheckIn = Calendar.getInstance();
        // after midnight the check in date is the previous day
        if (ChpExperience.LATE_NIGHT_CHECKIN_NIGHTTIME_AFTER_MIDNIGHT.equals(experience)) {
            // The time of day is kept. Example: a search made at 1 a.m. on day N checks in on day
            // N−1 for one night, so check-out falls on day N.
            defaultCheckIn.add(Calendar.DAY_OF_MONTH, -1);
        }
        SearchModel searchModel = searchModelBuilder
                .setCheckInDate(defaultCheckIn.getTime())
                .setNights(LATE_NIGHT_CHECKIN_DEFAULT_NIGHTS) // default nights to 1
                .enableOverview()
                .enableFeaturedReview()
                .setExperience(experience)
                .setFilters(filterParams)
                .setDestinationData(destination)
                .build();

        // As in the deals factory, the first built room is overridden to two adults, which
        // requires build() to yield at least one room.
        SearchRoomModel defaultRoom = searchModel.getRooms().get(0);
        defaultRoom.setNumberOfAdults(2);

        return searchModel;
    }
}
