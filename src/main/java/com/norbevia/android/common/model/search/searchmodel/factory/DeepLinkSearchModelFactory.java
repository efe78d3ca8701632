/*
 * Turns a deep link into a search model. populateFromDeeplink copies the city and destination id
 * into new DestinationParams, then works out check-in and nights from the link's arrival and
 * departure dates, falling back to now and one night. Both getters run it on the one builder held
 * in a field, so each call writes the link data into that builder again. The tablet getter then
 * adds featured review and overview.
 */
package com.norbevia.android.common.model.search.searchmodel.factory;

import com.norbevia.android.common.util.DateUtils;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.common.model.common.deeplink.DeeplinkModel;
import com.norbevia.android.common.model.search.DestinationParams;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.common.model.search.searchmodel.SearchModelBuilder;

import java.util.Calendar;
import java.util.Date;

/**
 * Factory class that creates a SearchModel based on input data from a {@link DeeplinkModel} object.
 */
public class DeepLinkSearchModelFactory extends SearchModelFactory {

    private final DeeplinkModel deeplinkModel;

    /**
     * One builder for the whole factory instance, shared by both getters.
     */
    private final SearchModelBuilder builder;

    public DeepLinkSearchModelFactory(DeeplinkModel deeplinkModel) {
        this.deeplinkModel = deeplinkModel;
        this.builder = new SearchModelBuilder();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SearchModel getModel() {
        populateFromDeeplink();
        return builder.build();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SearchModel getModelForTablet() {
        populateFromDeeplink();
        applyTabletDefaults(builder);
        return builder.build();
    }

    private void populateFromDeeplink() {
        // set the destination
        DestinationParams destinationParams = new DestinationParams();
        if (ObjectUtils.isNotEmpty(deeplinkModel.getCity())) {
            destinationParams.setDestination(deeplinkModel.getCity());
        }
        if (ObjectUtils.isNotNull(deeplinkModel.getDestinationid())) {
            destinationParams.setDestinationId(deeplinkModel.getDestinationid());
        }
        builder.setDestinationData(destinationParams);

        // dates
        boolean checkInDateInThePast = true;
        Calendar defaultCheckInCalendar = Calendar.getInstance();
        Date defaultCheckInDate = defaultCheckInCalendar.getTime();
        Date checkInDate = defaultCheckInDate;
        Date checkOutDate;
        if (ObjectUtils.isNotNull(deeplinkModel.getArrivalDate())) {
            // Compared against the current instant, time of day included, so an arrival at
            // midnight today counts as past and check-in falls back to now.
            checkInDateInThePast = deeplinkModel.getArrivalDate().before(defaultCheckInCalendar.getTime());
            checkInDate = checkInDateInThePast ? defaultCheckInDate : deeplinkModel.getArrivalDate();
        }
        // Default check-out is one calendar day after whichever check-in was chosen, not after
        // today.
        defaultCheckInCalendar.setTime(checkInDate); // make the check out date relative to the check in date, so it's one night after that
        defaultCheckInCalendar.add(Calendar.DAY_OF_YEAR, 1);
        Date defaultCheckOutDate = defaultCheckInCalendar.getTime();
        if (ObjectUtils.isNotNull(deeplinkModel.getDepartureDate())) {
            // CO date will be default too if the CO date is before the CI
            if (checkInDateInThePast || deeplinkModel.getDepartureDate().before(checkInDate)) {
                checkOutDate = defaultCheckOutDate;
            } else {
                checkOutDate = deeplinkModel.getDepartureDate();
            }
        } else {
            checkOutDate = defaultCheckOutDate;
        }
        // Nights come from DateUtils.daysBetween on the two millisecond timestamps, cast to int.
        builder.setCheckInDate(checkInDate).setNights((int) DateUtils.daysBetween(checkInDate.getTime(), checkOutDate.getTime()));
    }

}
