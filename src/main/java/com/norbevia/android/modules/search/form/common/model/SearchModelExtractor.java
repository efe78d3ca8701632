/*
 * Decides which search model the search form starts with, and pulls an optional hotel details
 * context from the launching intent's extras. A model passed in the extras is reused; otherwise a
 * default one is created. Unless the form was entered from the SRP, PDP or TRP page or from a CHP
 * source, the check-in date, nights, rooms and destination are then reloaded from stored room
 * config. Hotel or destination ids in the extras override the destination last. buildSearchModel
 * reads the form controller's history, so the controller must exist before it is called.
 */
package com.norbevia.android.modules.search.form.common.model;

import android.content.Intent;
import android.os.Bundle;

import com.norbevia.android.modules.chp.model.experience.ChpExperienceProvider;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsContext;
import com.norbevia.android.modules.search.util.RoomConfigReader;
import com.norbevia.android.modules.search.form.common.history.SearchFormHistoryUtils;
import com.norbevia.android.modules.search.form.common.history.SearchPage;
import com.norbevia.android.modules.search.form.common.presenter.SearchFormActivity;
import com.norbevia.android.modules.search.model.DestinationParams;
import com.norbevia.android.modules.search.searchmodel.factory.DefaultSearchModelFactory;
import com.norbevia.android.modules.search.searchmodel.model.SearchModel;
import com.norbevia.android.modules.search.searchmodel.model.SearchModelBuilder;

import java.util.Date;

/***
 * Builds the search form's search model
 */
public class SearchModelExtractor {

    /**
     * Builds the search model object
     *
     * @param context form's context
     * @param intent incoming intent containing data about the search model
     * @return newly created search model
     */
    public SearchModel buildSearchModel(SearchFormActivity context, Intent intent) {
        Bundle extras = intent.getExtras();

        // get destination data
        final SearchModel searchModel;
        // The entrance page decides two things: whether the intent's hotel id is copied onto the
        // incoming model, and whether stored config replaces the model's values.
        SearchPage entrancePage = context.getController().getHistory().getEntrancePage();

        if (extras != null && extras.containsKey(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey())) {
            searchModel = (SearchModel) extras.get(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey());

            // The intent's hotel id is copied onto the passed model only when re-searching from
            // SRP or PDP.
            if (entrancePage == SearchPage.SRP || entrancePage == SearchPage.PDP) {
                searchModel.getDestinationData()
                        .setHotelId((Long) intent.getSerializableExtra(IntentExtraKey.SEARCH_RESULT_HOTEL_ID.getKey()));
            }

        } else {
            searchModel = new DefaultSearchModelFactory(context).create();
        }

        SearchModelBuilder searchModelBuilder = new SearchModelBuilder(searchModel);

        // In these cases the empty branch leaves the incoming model's dates, rooms and destination
        // as they are.
        if (entrancePage == SearchPage.SRP || entrancePage == SearchPage.PDP || entrancePage == SearchPage.TRP
                || ChpExperienceProvider.isChpExperience(
                        SearchFormHistoryUtils.getEntranceSource(context.getController().getHistory()))) {

            // preserve filter search parameters if re-searching
        } else {
            // otherwise get search params from context
            Date checkIn = RoomConfigReader.getCheckInDate(context);
            // A null check-in date leaves the model's own date in place.
            if (checkIn != null) {
                searchModelBuilder.setCheckInDate(checkIn);
            }

            searchModelBuilder.setNights(RoomConfigReader.getNights(context).intValue()).loadRoomsFromContext(context);

            searchModelBuilder.getDestinationData().setDestination(RoomConfigReader.getDestination(context));
        }

        // Runs after the config reload, so ids in the extras take precedence over the stored
        // destination.
        if (extras != null) {
            searchModelBuilder.setDestinationData(applyExtras(extras, searchModel));
        }

        return searchModelBuilder.build();
    }

    public HotelDetailsContext extractHotelDetailsContext(Bundle extras) {
        HotelDetailsContext context = null;

        // Returns null when the bundle is null or has no context under that key.
        if (extras != null && extras.containsKey(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey())) {
            context = (HotelDetailsContext) extras.getSerializable(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey());
        }

        return context;
    }

    /**
     * Edits the destination data of the model passed in and returns that same object. If a hotel
     * id is present, the destination text becomes the hotel name extra. If a destination id is
     * present, it is set as well, so both can apply. Either one turns off current-location search.
     */
    private DestinationParams applyExtras(Bundle extras, SearchModel searchModel) {
        final DestinationParams destinationData = searchModel.getDestinationData();

        if (extras.containsKey(IntentExtraKey.SEARCH_RESULT_HOTEL_ID.getKey())) {
            destinationData.setHotelId(extras.getLong(IntentExtraKey.SEARCH_RESULT_HOTEL_ID.getKey()));
            destinationData.setDestination(extras.getString(IntentExtraKey.SEARCH_HOTEL_NAME.getKey()));
            destinationData.setUseCurrentLocation(false);
        }
        if (extras.containsKey(IntentExtraKey.SEARCH_RESULT_DESTINATION_ID.getKey())) {
            // only update the destination when id was provided
            destinationData.setDestinationId(extras.getLong(IntentExtraKey.SEARCH_RESULT_DESTINATION_ID.getKey()));
            destinationData.setUseCurrentLocation(false);
        }
        return destinationData;
    }
}
