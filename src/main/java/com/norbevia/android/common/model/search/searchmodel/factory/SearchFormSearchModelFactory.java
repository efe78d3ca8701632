/*
 * Builds the search-form model from values stored earlier. populateFromPersistedParams sets the
 * stored check-in date or today, decides whether to use the current location, and loads the rooms
 * from preferences. Each getter then sets the stored night count, which defaults to 1 on phones
 * and 2 on tablets, and only the tablet path adds featured review and overview. The builder is a
 * field, so repeated getter calls write into the same builder.
 */
package com.norbevia.android.common.model.search.searchmodel.factory;

import android.content.Context;

import com.norbevia.android.common.util.DateUtils;
import com.norbevia.android.common.model.search.DestinationParams;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.common.model.search.searchmodel.SearchModelBuilder;
import com.norbevia.android.common.model.search.util.BasicSearchParamPersisterUtil;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.common.service.PreferenceService.PreferenceKey;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;

import java.util.Date;

/**
 * Factory class that creates a SearchModel for an ordinary search initiated by the user via the search form.
 */
public class SearchFormSearchModelFactory extends SearchModelFactory {

    private final Context context;

    private final SearchModelBuilder builder;

    public SearchFormSearchModelFactory(Context context) {
        this.context = context;
        this.builder = new SearchModelBuilder();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SearchModel getModel() {
        populateFromPersistedParams();
        // The default of 1 applies only when no night count has been stored.
        builder.setNights(PreferenceService.getInstance().getIntPreference(PreferenceKey.NUMBER_OF_NIGHTS, context, 1));
        return builder.build();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SearchModel getModelForTablet() {
        populateFromPersistedParams();
        builder.setNights(PreferenceService.getInstance().getIntPreference(PreferenceKey.NUMBER_OF_NIGHTS, context, 2));
        applyTabletDefaults(builder);
        return builder.build();
    }

    private void populateFromPersistedParams() {
        // persisted check in date, or today if there is none
        Date checkInDate = BasicSearchParamPersisterUtil.getCheckInDate(context);
        // A null persisted date, meaning none was stored, falls back to today.
        builder.setCheckInDate(checkInDate == null ? DateUtils.getToday() : checkInDate);

        DestinationParams destinationParams = builder.getDestinationData();
        boolean userLastSearchedWithCurrentLocation = PreferenceService.getInstance().getBooleanPreference(PreferenceKey.USER_LAST_SEARHED_USING_CURRENT_LOCATION,
                context, false);
        boolean userAllowedLocationUsage = PreferenceService.getInstance().getBooleanPreference(PreferenceKey.LOCATION_USAGE_ALLOWED, context,
                true);
        // Current location is used only when the last search used it and location use is allowed.
        // With no stored preferences the last-search flag reads false, so the flag is set to
        // false, but only when an application instance exists; otherwise it is left as the builder
        // had it.
        if (userLastSearchedWithCurrentLocation && userAllowedLocationUsage) {
            destinationParams.setUseCurrentLocation(true);
        }else if(HotelsAndroidApplication.getInstance() != null) {
            destinationParams.setUseCurrentLocation(false);
        }
        // Rooms are loaded from preferences after the date and destination, on the same builder.
        builder.loadRoomsFromPreferences(context);
    }
}
