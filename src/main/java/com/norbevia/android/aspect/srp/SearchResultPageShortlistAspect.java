/*
 * Reports shortlist and trip planner actions from the search result page: saving or removing a
 * hotel, opening the planner map or tab, moving on to a property page, and sharing a hotel. Save
 * and remove events carry the hotel's products and a page name, chosen by whether the action came
 * from the map fragment. Sharing sends a map of hotel details as one named action. The single
 * instance comes from the static initializer through aspectOf, and both reporters must be set
 * before any report method runs.
 */
package com.norbevia.android.aspect.srp;

import android.content.Context;

import com.norbevia.android.di.component.srp.SrpComponent;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.omniture.OmnitureReporter;
import com.norbevia.android.logic.omniture.reporter.TripPlannerOmnitureReporter;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.shortlist.ShortlistPage;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.NoAspectBoundException;

public class SearchResultPageShortlistAspect {
    public static SearchResultPageShortlistAspect ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    TripPlannerOmnitureReporter tripPlannerOmnitureReporter;
    OmnitureReporter omnitureReporter;

    static {
        // A construction failure is kept instead of failing class loading, and aspectOf reports it
        // later.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new SearchResultPageShortlistAspect();
    }

    public static SearchResultPageShortlistAspect aspectOf() {
        SearchResultPageShortlistAspect aspect = ajc$perSingletonInstance;
        // A null instance means the static initializer failed, so the exception carries the saved
        // cause.
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.srp.SearchResultPageShortlistAspect",
                    ajc$initFailureCause);
        }
        return aspect;
    }

    public void inject(SrpComponent srpComponent) {
        srpComponent.inject(this);
    }

    public void reportHotelRemoved(Context context, Hotel hotel, SearchModel userSearchHotelsModel, boolean isMapFragment) {
        // The page name separates map from list, so removing the same hotel in each view reports a
        // different page.
        tripPlannerOmnitureReporter.reportHotelRemoved(hotel.getProducts(), getPage(isMapFragment).getPageName());
    }

    public void reportHotelSaved(Context context, Hotel hotel, SearchModel userSearchHotelsModel, boolean isMapFragment) {
        tripPlannerOmnitureReporter.reportHotelSaved(hotel.getProducts(), getPage(isMapFragment).getPageName());
    }

    public void reportTripPlannerTrackingOnGoToPdpFromTripPlanner(boolean isSameDestination) {
        // The destination flag only chooses between two separate reporter events.
        if (isSameDestination) {
            tripPlannerOmnitureReporter.reportPdpFromSameDestination();
        } else {
            tripPlannerOmnitureReporter.reportPdpFromOtherDestination();
        }
    }

    public void reportTripPlannerMap() {
        tripPlannerOmnitureReporter.reportMapOpened();
    }

    public void reportTripPlannerTab() {
        tripPlannerOmnitureReporter.reportTabOpened();
    }

    public void reportShareHotel(Hotel hotel) {
        // Keys are fixed names sent as context with the "Hotel Details Share" action; each value
        // is text taken from the hotel.
        Map<String, String> lForeverContext = new HashMap<>();
        lForeverContext.put("hotel_country_name", hotel.getLocalizedCountryName());
        lForeverContext.put("hotel_locality", hotel.getLocality());
        lForeverContext.put("hotel_name", hotel.getHotelName());
        // The rating is formatted with one decimal in the default locale, so 4.26 becomes "4.3",
        // or "4,3" in locales that use a decimal comma.
        lForeverContext.put("guest_rating", String.format("%.1f", hotel.getGuestReviewRating()));
        lForeverContext.put("hotel_reviews_count", Integer.toString(hotel.getNumberOfGuestReviews()));

        omnitureReporter.reportAction("Hotel Details Share", lForeverContext);
    }

    private ShortlistPage getPage(boolean isMapFragment) {
        return isMapFragment ? ShortlistPage.SRP_MAP : ShortlistPage.SRP_LIST;
    }
}
