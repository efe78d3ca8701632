/*
 * Converts a deeplink into the model behind the search form, using static methods only. The
 * destination's city and id are each copied when present. The check-in date is the deeplink's
 * arrival date, or the current time when none is given. The number of nights is counted from the
 * departure date, or defaults to one when the deeplink has none.
 */
package com.norbevia.android.modules.search.result.presenter.builder;

import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.common.model.common.deeplink.DeeplinkModel;
import com.norbevia.common.util.DateUtil;
import com.norbevia.common.util.Validation;

import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DeeplinkSearchModelBuilder {

    private static final Logger LOG = LoggerFactory.getLogger(DeeplinkSearchModelBuilder.class);
    private static final int DEFAULT_NUMBER_OF_NIGHTS = 1;


    private DeeplinkSearchModelBuilder() {
    }

    public static SearchModel build(DeeplinkModel deeplinkModel) {
        SearchModel searchModel = new SearchModel();
        buildDestinationInfo(searchModel, deeplinkModel);
        buildDateInfo(searchModel, deeplinkModel);
        return searchModel;
    }

    private static void buildDestinationInfo(SearchModel searchModel, DeeplinkModel deeplinkModel) {
        // When a field is empty, whatever the new SearchModel already holds for it is left
        // unchanged.
        if (Validation.notEmpty(deeplinkModel.getCity())) {
            LOG.debug("city set to: " + deeplinkModel.getCity());
            searchModel.getDestinationData().setDestination(deeplinkModel.getCity());
        }
        if (Validation.notEmpty(deeplinkModel.getDestinationid())) {
            LOG.debug("destination id set to: " + deeplinkModel.getDestinationid());
            searchModel.getDestinationData().setDestinationId(deeplinkModel.getDestinationid());
        }
    }

    private static void buildDateInfo(SearchModel searchModel, DeeplinkModel deeplinkModel) {
        // Today is the fallback arrival, so a deeplink without dates still produces a search that
        // can run.
        Date arrivalDate = Calendar.getInstance().getTime();
        if (Validation.notEmpty(deeplinkModel.getArrivalDate())) {
            arrivalDate = deeplinkModel.getArrivalDate();
        }
        searchModel.setCheckInDate(arrivalDate);
        LOG.debug("arrival date: " + arrivalDate);

        if (Validation.notEmpty(deeplinkModel.getDepartureDate())) {
            LOG.debug("departure date: " + deeplinkModel.getDepartureDate());
            // Without an arrival date, nights are counted from the current time to the deeplink's
            // departure date.
            long nights = DateUtil.computeDaysBetween(deeplinkModel.getDepartureDate().getTime(), arrivalDate.getTime());
            LOG.debug("number of nights: " + nights);
            // The day count returned as a long is narrowed to int for the model.
            searchModel.setNights((int) nights);
        } else {
            // Without a departure date, the stay is always one night, whatever arrival date was
            // used.
            searchModel.setNights(DEFAULT_NUMBER_OF_NIGHTS);
        }
    }
}
