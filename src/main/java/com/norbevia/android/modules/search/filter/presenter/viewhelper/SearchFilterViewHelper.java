/*
 * Turns the hotel filter screen's widget state into FilterParams and records what changed in a
 * SearchFilterChangeset. setUpRequest reads each control through SearchHotelFiltersView and passes
 * the new value to a check method for that filter. Each check method compares the new value with
 * the one already in FilterParams, adds a changed or removed entry to the changeset, and writes
 * the new value back. FilterParams is mutated in place and serves as both the previous state and
 * part of the result. The changeset is the only return value. clearBaseFilters resets the same
 * controls, so a following setUpRequest reports each filter that was set as removed.
 */
package com.norbevia.android.modules.search.filter.presenter.viewhelper;

import android.util.Log;

import com.norbevia.android.modules.search.filter.model.SearchFilterChangeset;
import com.norbevia.android.modules.search.filter.model.SearchFilterModel;
import com.norbevia.android.modules.search.filter.model.SearchFilterType;
import com.norbevia.android.modules.search.filter.view.SearchHotelFiltersView;
import com.norbevia.common.model.search.FilterParams;
import com.norbevia.common.model.search.HotelSearchResult;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.common.util.Validation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SearchFilterViewHelper {
    private static final String TAG = "SEARCH_FILTER_ACTIVITY_VIEWHELPER";

    private SearchFilterViewHelper() {
        // empty private constructor for helper class
    }

    /**
     * The price multiplier must be stored on filters before checkMaxTotalPrice runs, because that
     * method reads it back from filters to compute the value that means no cap.
     */
    public static SearchFilterChangeset setUpRequest(SearchHotelFiltersView view, FilterParams filters, HotelSearchResult searchResult) {
        SearchFilterChangeset changeset = new SearchFilterChangeset();

        checkHotelName(view, filters, changeset);

        Integer priceFilterMultiplier = SearchFilterContentHelper.getPriceMultiplier(searchResult);
        filters.setPriceFilterMultiplier(priceFilterMultiplier);

        List<Integer> starRating = adjustStarRating(view);
        checkStarRating(starRating, filters, changeset);

        Integer maxPriceMultiplier = SearchFilterContentHelper.getMaxPriceMultiplier(searchResult);
        Log.i(TAG, "maxPrice multiplied by " + maxPriceMultiplier + " in SearchFilterViewHelper :: setUpRequest");

        // Slider progress 0 means no price cap and stays null; any other progress is scaled, so
        // progress 40 with a multiplier of 25 gives 1000.
        Integer progressValue = null;
        if (view.getMaxPrice().getProgress() > 0) {
            progressValue = view.getMaxPrice().getProgress() * maxPriceMultiplier;
        }

        checkMaxTotalPrice(filters, progressValue, changeset);

        // The guest rating slider is read inverted: the minimum is the upper bound minus progress,
        // so a bound of 10 and progress 3 give 7, while progress 0 leaves null and clears the
        // filter.
        Integer minGuestRating = null;
        if (view.getMinRating().getProgress() > 0) {
            minGuestRating = SearchFilterConstants.getGuestRatingUpperOuterBound() - view.getMinRating().getProgress();
        }

        checkMinGuestRating(filters, minGuestRating, changeset);

        // Unlike the sliders, deals-only is always passed as a non-null Boolean, false when
        // unchecked.
        Boolean dealsOnly = false;
        if (view.getDealsOnlyToggle().isChecked()) {
            dealsOnly = true;
        }

        checkDealsOnly(filters, dealsOnly, changeset);
        return changeset;
    }

    /**
     * Resets only the widgets; FilterParams stays untouched until the next setUpRequest reads
     * these cleared controls.
     */
    public static void clearBaseFilters(SearchHotelFiltersView view) {
        view.getSearchText().setText("");
        view.getStarRating1().setChecked(false);
        view.getStarRating2().setChecked(false);
        view.getStarRating3().setChecked(false);
        view.getStarRating4().setChecked(false);
        view.getStarRating5().setChecked(false);
        view.getMaxPrice().setProgress(0);
        view.getMinRating().setProgress(0);
        view.getDealsOnlyToggle().setChecked(false);
    }

    private static void checkDealsOnly(FilterParams filters, Boolean dealsOnly, SearchFilterChangeset changeset) {
        // A null stored flag counts as false, so an unchecked box with nothing stored records no
        // change.
        boolean currentllyDealsOnly = false;
        if (filters.getDealsOnly() != null) {
            currentllyDealsOnly = filters.getDealsOnly();
        }

        if (currentllyDealsOnly != dealsOnly) {

            if (dealsOnly) {
                changeset.addFilterChanged(new SearchFilterModel(SearchFilterType.DealsOnly));
            } else {
                changeset.addFilterRemoved(new SearchFilterModel(SearchFilterType.DealsOnly));
            }
        }
        // Written even when unchanged, which replaces a stored null with false.
        filters.setDealsOnly(dealsOnly);
    }

    private static void checkMinGuestRating(FilterParams filters, Integer minGuestRating, SearchFilterChangeset changeset) {

        // getIntOrNull maps null to 0, so a null rating and a 0 rating compare equal and neither
        // is recorded as a change.
        int currentMinGuestRating = getIntOrNull(filters.getMinGuestRating());
        int newMinGuestRating = getIntOrNull(minGuestRating);

        if (currentMinGuestRating != newMinGuestRating) {
            if (newMinGuestRating != 0) {
                changeset.addFilterChanged(new SearchFilterModel(SearchFilterType.MinGuestRating));
            } else {
                changeset.addFilterRemoved(new SearchFilterModel(SearchFilterType.MinGuestRating));
            }
            filters.setMinGuestRating(minGuestRating);
        }
    }

    /**
     * Relies on filters already holding the price multiplier, which setUpRequest sets before
     * calling this.
     */
    private static void checkMaxTotalPrice(FilterParams filters, Integer progressValue, SearchFilterChangeset changeset) {

        int currentMaxTotalPrice = getIntOrNull(filters.getMaxTotalPrice());
        int newMaxTotalPrice = getIntOrNull(progressValue);

        if (currentMaxTotalPrice != newMaxTotalPrice) {

            if (newMaxTotalPrice != 0) {
                changeset.addFilterChanged(new SearchFilterModel(SearchFilterType.MaxTotalPrice));
            } else {
                changeset.addFilterRemoved(new SearchFilterModel(SearchFilterType.MaxTotalPrice));
            }
            // The configured maximum must parse as an integer; Integer.parseInt throws
            // NumberFormatException for a non-numeric or null string.
            String maxPriceFilterValue = ConfigurationProvider.getConfigValue(ConfigurationKey.MAX_PRICE_VALUE);
            Integer filterValue = Integer.parseInt(maxPriceFilterValue);

            filterValue = filterValue == null ? 0 : filterValue * filters.getPriceFilterMultiplier();

            // A slider value equal to the configured MAX_PRICE_VALUE times the price multiplier is
            // stored as 0, meaning no cap: with a configured 500 and multiplier 2, a value of 1000
            // stores 0 while 800 stays 800. A null value also stores 0.
            filters.setMaxTotalPrice(filterValue.equals(progressValue) ? 0 : (progressValue == null ? 0 : progressValue));
        }
    }

    private static void checkStarRating(List<Integer> starRating, FilterParams filters, SearchFilterChangeset changeset) {
        // Skips when the lists are equal per bothNullOrEquals, or when nothing was stored and no
        // box is checked. List equality compares elements in order, and adjustStarRating builds
        // new lists in checkbox order.
        if (!bothNullOrEquals(filters.getStarRating(), starRating)
                && !((filters.getStarRating() == null) && (starRating.size() == 0))) {
            // With 3 and 4 stored and 4 and 5 selected, starsAdded is {5} and starsRemoved is {3},
            // which gives one changed entry and one removed entry.
            if (starRating != null && starRating.size() > 0) {

                Set<Long> starsAdded = getStarsAdded(starRating, filters);

                Set<Long> starsRemoved = getStarsRemoved(starRating, filters);

                if (starsAdded.size() > 0) {
                    changeset.addFilterChanged(new SearchFilterModel(SearchFilterType.StarRating, starsAdded));
                }

                if (starsRemoved.size() > 0) {
                    changeset.addFilterRemoved(new SearchFilterModel(SearchFilterType.StarRating, starsRemoved));
                }
            } else {
                // An empty selection records one removal that carries no star values, and filters
                // then stores the empty list rather than null.
                changeset.addFilterRemoved(new SearchFilterModel(SearchFilterType.StarRating));

            }
            filters.setStarRating(starRating);
        }
    }

    /**
     * Ratings that are selected but absent from the stored list; when nothing is stored, every
     * selected rating counts as added.
     */
    private static Set<Long> getStarsAdded(List<Integer> starRating, FilterParams filters) {
        Set<Long> starsAdded = new HashSet<Long>();

        for (Integer rating : starRating) {
            if (filters.getStarRating() == null || !filters.getStarRating().contains(rating)) {
                starsAdded.add((long) rating);
            }
        }
        return starsAdded;
    }

    /**
     * Ratings that are stored but no longer selected; the set is empty when nothing was stored.
     */
    private static Set<Long> getStarsRemoved(List<Integer> starRating, FilterParams filters) {
        Set<Long> starsRemoved = new HashSet<Long>();

        if (filters.getStarRating() != null) {
            for (Integer rating : filters.getStarRating()) {
                if (!starRating.contains(rating)) {
                    starsRemoved.add((long) rating);
                }
            }
        }
        return starsRemoved;
    }

    private static void checkHotelName(SearchHotelFiltersView view, FilterParams filters, SearchFilterChangeset changeset) {
        String hotelNameInput = view.getSearchText().getText().toString();
        // Skips when the text equals the stored name, or when no name is stored and the text is
        // empty per Validation.empty. Clearing the text records a removal but stores the empty
        // string, not null.
        if (!bothNullOrEquals(filters.getHotelName(), hotelNameInput)
                && !((filters.getHotelName() == null) && Validation.empty(hotelNameInput))) {
            if (!Validation.empty(hotelNameInput)) {
                changeset.addFilterChanged(new SearchFilterModel(SearchFilterType.HotelName));
            } else {
                changeset.addFilterRemoved(new SearchFilterModel(SearchFilterType.HotelName));
            }
            filters.setHotelName(hotelNameInput);
        }
    }

    /**
     * Returns true when both arguments are empty per Validation.empty, or when obj1 is non-empty
     * and equals obj2. Because && binds tighter than ||, obj1.equals is reached only for a
     * non-empty obj1.
     */
    private static boolean bothNullOrEquals(Object obj1, Object obj2) {
        boolean result = false;
        if ((Validation.empty(obj1) && Validation.empty(obj2)) || (!Validation.empty(obj1)) && obj1.equals(obj2)) {
            result = true;
        }
        return result;
    }

    /**
     * Collects the rating constant of each checked box in checkbox order 1 to 5 and logs each one;
     * an empty list means no star filter.
     */
    private static List<Integer> adjustStarRating(SearchHotelFiltersView view) {
        List<Integer> starRating = new ArrayList<Integer>();
        if (view.getStarRating1().isChecked()) {
            starRating.add(SearchFilterConstants.getStarRating1());
            Log.i(TAG, "star rating 1 is checked");
        }
        if (view.getStarRating2().isChecked()) {
            starRating.add(SearchFilterConstants.getStarRating2());
            Log.i(TAG, "star rating 2 is checked");
        }
        if (view.getStarRating3().isChecked()) {
            starRating.add(SearchFilterConstants.getStarRating3());
            Log.i(TAG, "star rating 3 is checked");
        }
        if (view.getStarRating4().isChecked()) {
            starRating.add(SearchFilterConstants.getStarRating4());
            Log.i(TAG, "star rating 4 is checked");
        }
        if (view.getStarRating5().isChecked()) {
            starRating.add(SearchFilterConstants.getStarRating5());
            Log.i(TAG, "star rating 5 is checked");
        }
        return starRating;
    }

    /**
     * Maps null to 0, so callers cannot tell an absent value from a zero one.
     */
    private static int getIntOrNull(Integer integer) {
        int theInt = 0;
        if (integer != null) {
            theInt = integer;
        }
        return theInt;
    }
}
