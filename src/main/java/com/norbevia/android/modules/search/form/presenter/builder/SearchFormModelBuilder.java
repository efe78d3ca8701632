/*
 * Builds a new SearchModel for the search form in four steps on the same model. It sets the
 * destination from the stored preference or from the last saved destination, and sets a check-in
 * date, either restored or defaulted. It then sets the lowest allowed check-in date to now and the
 * highest to now plus a configured number of days. Each step reads the current time on its own.
 */
package com.norbevia.android.modules.search.form.presenter.builder;

import android.content.Context;

import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.form.presenter.util.CheckInDateUtil;
import com.norbevia.android.storage.db.search.dao.PreviousDestinationsDao;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

import java.util.Calendar;
import java.util.Date;

/**
 * Utility class that builds the {@link SearchModel} for the UI
 */
public final class SearchFormModelBuilder {

    private SearchFormModelBuilder() {

    }

    public static SearchModel build(Context context) {
        SearchModel model = new SearchModel();

        setupDestinationData(context, model);

        setupCheckInDate(context, model);

        setupMinimumCheckInDate(model);

        setupMaximumChackInDate(model);

        return model;

    }

    private static void setupDestinationData(Context context, SearchModel model) {
        // If the last search used the current location, the saved destination name is not loaded
        // at all.
        boolean currentLoc = PreferenceService.getInstance().getBooleanPreference(
                PreferenceService.PreferenceKey.USER_LAST_SEARHED_USING_CURRENT_LOCATION, context, false);
        if (currentLoc) {
            model.getDestinationData().setUseCurrentLocation(true);
        } else {

            // The default user context service may not be available yet, so it is checked for null.
            if (UserContextService.getDefaultUserContextService() != null) {
                // When the user context service is null, the destination fields keep the values a
                // new SearchModel starts with.
                String previousDestination = new PreviousDestinationsDao().getPreviousDestination(UserContextService
                        .getDefaultUserContextService().getUserEmail(context), context);

                model.getDestinationData().setDestination(previousDestination);
                model.getDestinationData().setUseCurrentLocation(false);
            }
        }
    }

    private static void setupMaximumChackInDate(SearchModel model) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Adds whole days and keeps the time of day; e.g. an offset of 30 gives the same clock
        // time thirty days from now.
        calendar.add(Calendar.DATE, ConfigurationProvider.getIntConfigValue(ConfigurationKey.MAXIMUM_OFFSET_OF_CHECK_IN_DATE));
        model.setMaximumCheckInDate(calendar.getTime());
    }

    private static void setupMinimumCheckInDate(SearchModel model) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The minimum is the exact current moment, including the time of day, not the start of
        // today.
        model.setMinimumCheckInDate(calendar.getTime());
    }

    private static void setupCheckInDate(Context context, SearchModel model) {
        // A stored date takes precedence; null means none is stored, so the default becomes now
        // plus the configured offset, e.g. an offset of 1 gives tomorrow at the current time.
        Date checkInDate = CheckInDateUtil.retrieveCheckInDate(context);
        if (checkInDate == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, ConfigurationProvider.getIntConfigValue(ConfigurationKey.DEFAULT_OFFSET_OF_CHECK_IN_DATE));
            model.setCheckInDate(calendar.getTime());
        } else {
            // The restored date is stored unchanged; this method does not compare it with the
            // minimum or maximum set later in build.
            model.setCheckInDate(checkInDate);
        }
    }

}
