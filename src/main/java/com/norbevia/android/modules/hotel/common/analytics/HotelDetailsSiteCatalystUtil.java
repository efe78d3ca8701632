/*
 * Fills one AppMeasurement with hotel-details page data and sends it. track creates the
 * measurement for the page name, runs the hotel-details setters (products, list position,
 * location, rating, photo count, autosuggest), then the guest-review setters (total count, page
 * number), and calls track() once at the end. All setters write fields of that same object, so the
 * send must stay last. Optional values that are null leave their fields unset. The context must
 * supply hotel details with an Omniture part, room rates and a hotel summary, since those are read
 * directly.
 */
package com.norbevia.android.modules.hotel.common.analytics;

import android.app.Application;

import com.norbevia.android.modules.common.analytics.factory.AppMeasurementFactory;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.common.model.details.HotelPhoto;
import com.norbevia.common.model.details.HotelSummary;
import com.norbevia.common.util.Validation;
import com.omniture.AppMeasurement;

import java.util.List;

/**
 * Helper class for tracking in hotel details screen.
 */
public final class HotelDetailsSiteCatalystUtil {
    /**
     * Filled with country name, locality and hotel name, in that order.
     */
    private static final String HOTEL_LOCATION = "Country=%s City=%s Hotel=%s";
    private static final String HOTEL_POSITION_DIRECT = "direct|direct|direct|direct";
    /**
     * %1$d reuses the single argument in both numbered slots.
     */
    private static final String HOTEL_POSITION_LIST = "search result with dates|%1$d|1|%1$d";
    private static final String PHOTOS_DISPLAYED = "Photos|1|%s";
    private static final String PHOTOS_DISPLAYED_NONE = "Photos|0|0";
    private static final String GUEST_RATING_FORMAT = "%.1f";
    /**
     * Appended to prop33 and eVar33 with the hotel name in place of %s.
     */
    private static final String AUTOSUGGEST_SUFFIX = "::Autosuggest::%s";

    private HotelDetailsSiteCatalystUtil() {

    }

    public static void track(SiteCatalystPagename pageName, HotelDetailsContext hotelDetailsContext,
            Application application) {
        final AppMeasurement appMeasurement = AppMeasurementFactory.create(application, pageName, null, null);

        setupHotelDetailsAppMeasurementProperties(hotelDetailsContext, appMeasurement);
        setupGuestReviewsAppMeasurementProperties(hotelDetailsContext, appMeasurement);

        // Sends what the setters above wrote; fields set after this call are not included.
        appMeasurement.track();
    }

    private static void setupGuestReviewsAppMeasurementProperties(HotelDetailsContext hotelDetailsContext,
            AppMeasurement appMeasurement) {
        setupTotalCount(appMeasurement, hotelDetailsContext);
        setupPageNumber(appMeasurement, hotelDetailsContext);
    }

    private static void setupPageNumber(AppMeasurement appMeasurement, HotelDetailsContext hotelDetailsContext) {
        // A null page number leaves prop4 as the factory produced it.
        if (hotelDetailsContext.getPageNumberForOmniture() != null) {
            appMeasurement.prop4 = hotelDetailsContext.getPageNumberForOmniture().toString();
        }
    }

    private static void setupTotalCount(AppMeasurement appMeasurement, HotelDetailsContext hotelDetailsContext) {
        // A null total leaves prop12 as the factory produced it.
        if (hotelDetailsContext.getTotalReviewsForOmniture() != null) {
            appMeasurement.prop12 = hotelDetailsContext.getTotalReviewsForOmniture().toString();
        }
    }

    private static void setupHotelDetailsAppMeasurementProperties(HotelDetailsContext hotelDetailsContext,
            AppMeasurement appMeasurement) {
        setupProducts(appMeasurement, hotelDetailsContext);

        setupPositionProps(appMeasurement, hotelDetailsContext);

        setupHotelLocation(appMeasurement, hotelDetailsContext);

        setupReviewsAndRatings(appMeasurement, hotelDetailsContext);

        setupPhotos(appMeasurement, hotelDetailsContext);

        setupAutosuggest(appMeasurement, hotelDetailsContext);
    }

    private static void setupProducts(AppMeasurement appMeasurement, HotelDetailsContext hotelDetailsContext) {
        appMeasurement.products = hotelDetailsContext.getHotelDetails().getOmniture().getProducts();
    }

    private static void setupPositionProps(AppMeasurement appMeasurement, HotelDetailsContext hotelDetailsContext) {
        String hotelPos;

        if (hotelDetailsContext.getPosition() != null) {
            // The position is zero-based, so 1 is added: position 4 gives "search result with
            // dates|5|1|5".
            hotelPos = String.format(HOTEL_POSITION_LIST, hotelDetailsContext.getPosition() + 1);
        } else {
            // Without a position every one of the four slots gets the fixed direct marker.
            hotelPos = HOTEL_POSITION_DIRECT;
        }

        // The same string is reported both as prop6 and as eVar46.
        appMeasurement.prop6 = hotelPos;
        appMeasurement.eVar46 = hotelPos;
    }

    private static void setupHotelLocation(AppMeasurement appMeasurement, HotelDetailsContext hotelDetailsContext) {
        HotelSummary hotelSummary = hotelDetailsContext.getHotelDetails().getRoomRates().getHotelSummary();
        // For example country "France", locality "Paris" and hotel "Central" give "Country=France
        // City=Paris Hotel=Central".
        appMeasurement.prop1 = String.format(HOTEL_LOCATION, hotelSummary.getCountryName(), hotelSummary.getLocality(),
                hotelSummary.getHotelName());
    }

    private static void setupReviewsAndRatings(AppMeasurement appMeasurement, HotelDetailsContext hotelDetailsContext) {
        Double guestRating = hotelDetailsContext.getHotelDetails().getRoomRates().getHotelSummary()
                .getGuestRatingValue();
        if (guestRating != null) {
            // Rounds to one decimal, so 3.86 becomes "3.9"; String.format uses the default locale
            // here, so the separator can be a comma.
            appMeasurement.prop13 = String.format(GUEST_RATING_FORMAT, guestRating);
        }
    }

    private static void setupPhotos(AppMeasurement appMeasurement, HotelDetailsContext hotelDetailsContext) {
        List<HotelPhoto> photos = hotelDetailsContext.getHotelDetails().getPhotos();
        // A list of 12 photos gives "Photos|1|12"; a list that fails the notEmpty check gives the
        // fixed "Photos|0|0".
        appMeasurement.prop65 = Validation.notEmpty(photos) ? String.format(PHOTOS_DISPLAYED, photos.size())
                : PHOTOS_DISPLAYED_NONE;
    }

    private static void setupAutosuggest(AppMeasurement appMeasurement, HotelDetailsContext hotelDetailsContext) {
        // Only hotels chosen from the autosuggest list get the suffix; otherwise prop33 and eVar33
        // are left as they are.
        if (hotelDetailsContext.isChosenInAutosuggestList()) {
            String chosenFromAutosuggest = String.format(AUTOSUGGEST_SUFFIX, hotelDetailsContext.getHotelDetails()
                    .getRoomRates().getHotelSummary().getHotelName());
            // += appends to whatever prop33 and eVar33 already hold, so a hotel named "Central"
            // adds "::Autosuggest::Central" after the existing value.
            appMeasurement.prop33 += chosenFromAutosuggest;
            appMeasurement.eVar33 += chosenFromAutosuggest;
        }
    }
}
