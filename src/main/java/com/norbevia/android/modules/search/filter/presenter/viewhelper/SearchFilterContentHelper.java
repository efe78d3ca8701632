/*
 * Fills the hotel search filter screen from the current FilterParams and the search result. This
 * covers the hotel name, star boxes, max price and guest rating seek bars, the deals toggle, and
 * the landmark and more-filters rows with their subtitles. Rows appear only when the result offers
 * options for them. Price math combines the configured max price, the fixed divisor of 5 and a
 * price multiplier. getPriceMultiplier and getMaxPriceMultiplier expose the multiplier and the
 * per-step price on their own.
 */
package com.norbevia.android.modules.search.filter.presenter.viewhelper;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.search.filter.view.SearchHotelFiltersView;
import com.norbevia.common.model.search.FilterParams;
import com.norbevia.common.model.search.HotelSearchResult;
import com.norbevia.common.model.search.SimpleFilterItem;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.common.util.Validation;

import java.util.List;

public final class SearchFilterContentHelper {

    private static final String LOG_TAG = "SearchFilterContentHelper";

    /**
     * Used when the result carries no price multiplier.
     */
    private static final Integer DEFAULT_PRICE_MULTIPLIER = 1;

    private SearchFilterContentHelper() {
        // hide constructor
    }

    /**
     * fill the fields with values from search
     * 
     * @param view
     *            search filter view
     * @param filters
     *            filter params
     * @param context
     *            app context
     * @param result
     *            search result object
     */
    public static void fillContent(SearchHotelFiltersView view, FilterParams filters, Context context,
            HotelSearchResult result) {

        String maxPriceFilterValue = ConfigurationProvider.getConfigValue(ConfigurationKey.MAX_PRICE_VALUE);
        // The configured max price must be a whole-number string; Integer.parseInt throws
        // NumberFormatException otherwise.
        Integer filterValue = Integer.parseInt(maxPriceFilterValue);

        setHotelName(view, filters);
        setStarRating(view, filters);
        if (filters.getMaxTotalPrice() != null) {

            // The step divides before multiplying. For example, a configured 500 with a filter
            // multiplier of 2 gives 100 * 2 = 200, and a max total price of 600 then sets progress
            // 3. The multiplier here comes from the filter params, not from the result.
            int priceStep = 0;
            if (filters.getPriceFilterMultiplier() != null) {
                priceStep = filterValue > 0 ? filterValue / SearchFilterConstants.getMaxPriceFilterDevider()
                        * filters.getPriceFilterMultiplier() : 0;
            } else {
                priceStep = filterValue > 0 ? filterValue / SearchFilterConstants.getMaxPriceFilterDevider() : 0;
            }
            view.getMaxPrice().setProgress(filters.getMaxTotalPrice() / priceStep);
        }

        if (filters.getMinGuestRating() != null) {
            Integer minGuestRating = filters.getMinGuestRating();
            // Stored inverted: a minimum of 4 becomes progress 6 - 4 = 2, while 0 stays 0.
            view.getMinRating().setProgress(
                    minGuestRating == 0 ? 0 : SearchFilterConstants.getGuestRatingUpperOuterBound() - minGuestRating);
        }

        // The toggle is only switched on; null or false leaves it as it is.
        if (filters.getDealsOnly() != null && filters.getDealsOnly()) {
            view.getDealsOnlyToggle().setChecked(true);
        }

        fillLandmarks(view, filters, result);
        fillMoreFilters(view, filters, result);

        // From here on the result's multiplier drives the labels, defaulting to 1.
        Integer priceMultiplier = getPriceMultiplier(result);

        // A multiplier above 1 selects the other title resource; the seek listener makes the same
        // choice.
        int defaultPriceFilterlabelId = R.string.ser_f_searchfilter_maxprice_default;
        if (priceMultiplier > 1) {
            defaultPriceFilterlabelId = R.string.ser_f_searchfilter_maxprice;
        }

        // Only the currency is filled in here; the seek listener writes the currency plus the
        // amount into the same title.
        view.getMaxPriceFilterTitle()
                .setText(
                        context.getString(defaultPriceFilterlabelId,
                                ConfigurationProvider.getConfigValue(ConfigurationKey.DEFAULT_CURRENCY)));

        // The top label is the configured max price times the multiplier, so 500 * 2 shows 1000+.
        view.getMaxPriceFilterMaxValue().setText(filterValue * priceMultiplier + "+");

        Log.i(LOG_TAG, "Price multiplier: " + priceMultiplier);
    }

    /**
     * Returns the price multiplier from the search result when the property of the price multiplier exist otherwise
     * returns the default price multiplier. To get the real price (filter value) we need to multipliy this value with
     * the filters maxprice value.
     */
    public static Integer getPriceMultiplier(HotelSearchResult result) {

        Integer priceMultiplier = DEFAULT_PRICE_MULTIPLIER;

        // Each link is checked in turn, so a missing result, price filter or multiplier falls back
        // to 1.
        if (Validation.notEmpty(result) && Validation.notEmpty(result.getPriceFilter())
                && Validation.notEmpty(result.getPriceFilter().getPriceFilterMultiplier())) {

            priceMultiplier = result.getPriceFilter().getPriceFilterMultiplier();
        }

        return priceMultiplier;
    }

    /**
     * @return Calculated multiplier for use with price filter, combines configuration based max price value with
     *         calculated price multiplier.
     */
    public static Integer getMaxPriceMultiplier(HotelSearchResult result) {
        String maxPriceFilterValue = ConfigurationProvider.getConfigValue(ConfigurationKey.MAX_PRICE_VALUE);
        Integer filterValue = Integer.parseInt(maxPriceFilterValue);
        // Per-step price for the seek bar: the configured max divided by 5, then multiplied by the
        // result's multiplier, so 500 and 2 give 200. A configured value of 0 or less gives 0.
        Integer maxPriceMultiplier = filterValue > 0 ? filterValue / SearchFilterConstants.getMaxPriceFilterDevider()
                * getPriceMultiplier(result) : 0;
        return maxPriceMultiplier;
    }

    private static void fillLandmarks(SearchHotelFiltersView view, FilterParams filters, HotelSearchResult result) {

        // Shown only when the result has landmark distances plus landmarks or neighborhoods. The
        // divider follows the row, and the subtitle is refreshed only when the row is shown.
        if (result != null && Validation.notEmpty(result.getLandmarkDistances())
                && (Validation.notEmpty(result.getLandmarks()) || Validation.notEmpty(result.getNeighborhoods()))) {

            view.getLandmarks().setVisibility(View.VISIBLE);
            view.getLandmarksDivider().setVisibility(View.VISIBLE);

            updateLandmarksSubtitle(view, filters);
        } else {
            view.getLandmarks().setVisibility(View.GONE);
            view.getLandmarksDivider().setVisibility(View.GONE);
        }
    }

    private static void fillMoreFilters(SearchHotelFiltersView view, FilterParams filters, HotelSearchResult result) {

        // Shown when the result offers any accommodation, amenity or theme option.
        if (result != null
                && (Validation.notEmpty(result.getAccommodations())
                        || Validation.notEmpty(result.getAmenities()) || Validation.notEmpty(result.getThemes()))) {

            view.getMoreFilters().setVisibility(View.VISIBLE);
            view.getMoreFiltersDivider().setVisibility(View.VISIBLE);

            updateMoreFiltersSubtitle(view, filters);
        } else {
            view.getMoreFilters().setVisibility(View.GONE);
            view.getMoreFiltersDivider().setVisibility(View.GONE);
        }
    }

    public static void updateMoreFiltersSubtitle(SearchHotelFiltersView view, FilterParams filters) {

        StringBuilder sb = new StringBuilder();

        // Items of all three lists are joined in this order, each followed by the delimiter.
        appendFilters(filters.getAccomodationTypes(), sb);
        appendFilters(filters.getAmenities(), sb);
        appendFilters(filters.getThemesTypes(), sb);

        int length = sb.length();
        // Drops the trailing delimiter, so "Pool, Spa, " ends as "Pool, Spa"; an empty builder is
        // left alone.
        if (length > 0) {
            sb.delete(length - SearchFilterConstants.getAdditionalFiltersDelimiter().length(), length);
        }

        setTextAndVisibility(sb.toString(), view.getMoreFiltersSubtitle());
    }

    public static void updateLandmarksSubtitle(SearchHotelFiltersView view, FilterParams filters) {

        StringBuilder sb = new StringBuilder();

        // The landmark comes first, then the neighbourhoods, trimmed the same way.
        appendFilter(filters.getLandmark(), sb);
        appendFilters(filters.getNeighbourhoods(), sb);

        int length = sb.length();
        if (length > 0) {
            sb.delete(length - SearchFilterConstants.getAdditionalFiltersDelimiter().length(), length);
        }

        setTextAndVisibility(sb.toString(), view.getLandmarksSubtitle());
    }

    private static void appendFilter(SimpleFilterItem filterItem, StringBuilder sb) {

        if (filterItem != null) {
            // Each item is rendered through its toString.
            sb.append(filterItem).append(SearchFilterConstants.getAdditionalFiltersDelimiter());
        }
    }

    private static void appendFilters(List<? extends SimpleFilterItem> filterItems, StringBuilder sb) {

        if (Validation.notEmpty(filterItems)) {

            for (SimpleFilterItem filterItem : filterItems) {
                appendFilter(filterItem, sb);
            }
        }
    }

    private static void setStarRating(SearchHotelFiltersView view, FilterParams filters) {

        if (filters.getStarRating() != null) {

            for (Integer starRating : filters.getStarRating()) {

                // starRating is unboxed against the int constants, so values compare by number.
                // Values outside 1 to 5 check nothing, and boxes are only set, never cleared.
                if (starRating == SearchFilterConstants.getStarRating1()) {
                    view.getStarRating1().setChecked(true);
                }
                if (starRating == SearchFilterConstants.getStarRating2()) {
                    view.getStarRating2().setChecked(true);
                }
                if (starRating == SearchFilterConstants.getStarRating3()) {
                    view.getStarRating3().setChecked(true);
                }
                if (starRating == SearchFilterConstants.getStarRating4()) {
                    view.getStarRating4().setChecked(true);
                }
                if (starRating == SearchFilterConstants.getStarRating5()) {
                    view.getStarRating5().setChecked(true);
                }
            }
        }
    }

    private static void setHotelName(SearchHotelFiltersView view, FilterParams filters) {

        // A null name clears the field rather than leaving earlier text.
        if (filters.getHotelName() != null) {
            view.getSearchText().setText(filters.getHotelName());
        } else {
            view.getSearchText().setText("");
        }
    }

    private static void setTextAndVisibility(String text, TextView textView) {
        // Text that Validation.empty counts as empty hides the view; otherwise the view is shown.
        textView.setVisibility(Validation.empty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }
}
