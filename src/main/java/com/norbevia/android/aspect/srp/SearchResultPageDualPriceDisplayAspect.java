/*
 * Reports whether the dual-price test is enabled when a search result page shows at least one
 * total price per stay, for either listing responses or availability maps. Both track methods map
 * each hotel to its price text, using empty text where any level is missing, then pass true to
 * reportPriceDisplay if any text is non-empty. That method alone reads the injected MvtHelper and
 * reporter, so inject must be called on the singleton before a track call that finds a price. The
 * instance is built in the static initializer and returned by getInstance.
 */
package com.norbevia.android.aspect.srp;

import com.norbevia.android.logic.api.availability.model.AvailabilityHotel;
import com.norbevia.android.logic.api.availability.model.AvailabilityPrice;
import com.norbevia.android.logic.api.search.service.model.Body;
import com.norbevia.android.logic.api.search.service.model.Data;
import com.norbevia.android.logic.api.search.service.model.ListingResponse;
import com.norbevia.android.logic.api.search.service.model.Price;
import com.norbevia.android.logic.api.search.service.model.RatePlan;
import com.norbevia.android.logic.api.search.service.model.Result;
import com.norbevia.android.logic.api.search.service.model.SearchResults;

import core.app.android.injection.component.srp.SrpComponent;
import core.app.android.logic.mvt.MvtHelper;
import core.app.android.logic.analytics.omniture.DualPriceOmnitureReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class SearchResultPageDualPriceDisplayAspect extends SrpAspectBase {

    public static SearchResultPageDualPriceDisplayAspect INSTANCE;
    private static Throwable initError;

    @Inject
    public DualPriceOmnitureReporter omnitureReporter;
    @Inject
    public MvtHelper mvtHelper;

    public final void trackListingDualPrice(ListingResponse listingResponse) {
        Intrinsics.checkParameterIsNotNull(listingResponse, "listingResponse");

        // A null data, body, search results or results list leaves pricePresent false, so nothing
        // is reported.
        Data data = listingResponse.getData();
        boolean pricePresent = false;
        if (data != null) {
            Body body = data.getBody();
            if (body != null) {
                SearchResults searchResults = body.getSearchResults();
                if (searchResults != null) {
                    Iterable results = searchResults.getResults();
                    if (results != null) {
                        // collectionSizeOrDefault sizes the list to the collection's size when
                        // results is a Collection, otherwise to 10.
                        List<String> priceTexts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(results, 10));
                        for (Result result : (Iterable<Result>) results) {
                            // A null element in the results throws here rather than being skipped.
                            Intrinsics.checkExpressionValueIsNotNull(result, "it");
                            RatePlan ratePlan = result.getRatePlan();
                            Price price;
                            String itemText;
                            // A missing rate plan, price or text becomes empty, which keeps one
                            // entry per result. For example, results with no rate plan, a null
                            // price text and "€80" give ["", "", "€80"], and the "€80" entry makes
                            // pricePresent true.
                            if (ratePlan == null || (price = ratePlan.getPrice()) == null
                                    || (itemText = price.getTotalPricePerStay()) == null) {
                                itemText = "";
                            }
                            priceTexts.add(itemText);
                        }
                        if (!priceTexts.isEmpty()) {
                            for (String itemText : priceTexts) {
                                if (itemText.length() > 0) {
                                    pricePresent = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        reportPriceDisplay(pricePresent);
    }

    public final void trackAvailabilityDualPrice(Map<Long, ? extends AvailabilityHotel> availabilityHotelList) {
        Intrinsics.checkParameterIsNotNull(availabilityHotelList, "availabilityHotelList");
        // Only the map's values are read; the Long keys play no part, and an empty map reports
        // nothing.
        Iterable<? extends AvailabilityHotel> hotels = availabilityHotelList.values();
        List<String> priceTexts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hotels, 10));
        for (AvailabilityHotel hotel : hotels) {
            AvailabilityPrice price = hotel.getPrice();
            String itemText;
            // A hotel with no price or no price text counts as empty, so only hotels with a
            // non-empty total price per stay can trigger the report.
            if (price == null || (itemText = price.getTotalPricePerStay()) == null) {
                itemText = "";
            }
            priceTexts.add(itemText);
        }

        boolean pricePresent = false;
        if (!priceTexts.isEmpty()) {
            for (String itemText : priceTexts) {
                if (itemText.length() > 0) {
                    pricePresent = true;
                    break;
                }
            }
        }
        reportPriceDisplay(pricePresent);
    }

    /**
     * Sends 1 when the dual-price test is enabled and 0 when not; with pricePresent false it
     * returns before checking either injected field.
     */
    private final void reportPriceDisplay(boolean pricePresent) {
        if (pricePresent) {
            MvtHelper helper = this.mvtHelper;
            if (helper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mvtHelper");
            }

            boolean dualPriceEnabled = helper.isEnabled();
            DualPriceOmnitureReporter reporter = this.omnitureReporter;
            if (reporter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("omnitureReporter");
            }

            reporter.reportDualPrice(dualPriceEnabled ? 1 : 0);
        }

    }

    private static void createInstance() {
        INSTANCE = new SearchResultPageDualPriceDisplayAspect();
    }

    /**
     * Throws NoAspectBoundException, carrying the initializer's failure as its cause, when the
     * static initializer could not create the instance.
     */
    public static SearchResultPageDualPriceDisplayAspect getInstance() {
        if (INSTANCE == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.srp.SearchResultPageDualPriceDisplayAspect", initError);
        }
        return INSTANCE;
    }

    static {
        new Companion(null);
        try {
            createInstance();
        } catch (Throwable e) {
            // Kept so that getInstance can report why the singleton is missing
            initError = e;
        }
    }

    public final void inject(SrpComponent srpComponent) {
        Intrinsics.checkParameterIsNotNull(srpComponent, "srpComponent");
        srpComponent.inject(this);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
