/*
 * Fills null or out-of-range fields of a FilterParams with defaults in place and returns that same
 * object. This lets params from a search be compared field by field with a default set. Hotel name
 * becomes empty, star rating an empty list, guest rating 0 and deals-only false. Price fields are
 * filled only when a price filter exists. The one-argument constructor starts from a newly built
 * FilterParams, which yields the default set.
 */
package com.norbevia.android.modules.search.result.filter.model;

import android.content.Context;

import com.norbevia.android.modules.search.model.FilterParams;
import com.norbevia.android.modules.search.result.filter.price.PriceFilterDefaults;

import java.util.ArrayList;

public class FilterParamsInitializer {

    private FilterParams filterParams;

    private Context context;

    public FilterParamsInitializer(Context context) {
        this(context, FilterParams.FilterParamsBuilder.newBuilder().build());
    }

    public FilterParamsInitializer(Context context, FilterParams filterParams) {
        // Keeps the application context so the initializer does not hold on to the calling
        // activity.
        this.context = context.getApplicationContext();
        this.filterParams = filterParams;
    }

    /**
     * Mutates the params given to the constructor; running it again changes nothing, since each
     * step only replaces missing or invalid values.
     */
    public FilterParams initialize() {
        ensureHotelName(filterParams);
        ensureStarRating(filterParams);
        ensurePriceFilter(filterParams);
        ensureMinGuestRating(filterParams);
        ensureDealsOnly(filterParams);
        return filterParams;
    }

    private void ensureHotelName(FilterParams filterParams) {
        if (filterParams.getHotelName() == null) {
            filterParams.setHotelName("");
        }
    }

    private void ensureStarRating(FilterParams filterParams) {
        if (filterParams.getStarRating() == null) {
            filterParams.setStarRating(new ArrayList<>());
        }
    }

    private void ensurePriceFilter(FilterParams filterParams) {
        // A missing price filter stays missing; no default one is created.
        if (filterParams.getPriceFilter() != null) {
            if (filterParams.getPriceFilter().getMinPrice() == null) {
                filterParams.getPriceFilter().setMinPrice(0);
            }
            if (filterParams.getPriceFilter().getMaxPrice() == null) {
                // The default maximum comes from PriceFilterDefaults for this context, the same
                // bound used elsewhere to judge an unfiltered state.
                filterParams.getPriceFilter().setMaxPrice(PriceFilterDefaults.getInstance().getMaxPrice(context));
            }
            // Any multiplier below 1, e.g. 0 or -2, is replaced with the default multiplier.
            if (filterParams.getPriceFilter().getPriceFilterMultiplier() == null || filterParams.getPriceFilter().getPriceFilterMultiplier() < 1 ) {
                filterParams.getPriceFilter().setPriceFilterMultiplier(PriceFilterDefaults.getDefaultMultiplier());
            }
        }
    }

    private void ensureMinGuestRating(FilterParams filterParams) {
        // Negative ratings are clamped to 0, which the change calculator treats as no rating
        // filter.
        if (filterParams.getMinGuestRating() == null || filterParams.getMinGuestRating() <= 0) {
            filterParams.setMinGuestRating(0);
        }
    }

    private void ensureDealsOnly(FilterParams filterParams) {
        if (filterParams.getDealsOnly() == null) {
            filterParams.setDealsOnly(false);
        }
    }

}
