/*
 * Appends the basic search filters to a query string in a fixed order: hotel name, minimum guest
 * rating, maximum total price with its multiplier, star ratings and deals-only. Each helper adds &
 * only when the builder already has text. A helper skips its parameter when the value is null, or
 * when a number is not positive or a flag is false. Nothing is added when the model or its filters
 * are null.
 */
package com.norbevia.logic.modules.search.service.urlbuilder;

import com.norbevia.common.model.search.HotelSearchRequestParams;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;
import com.norbevia.logic.modules.common.url.UrlEncodingUtil;

import java.util.List;

import static com.norbevia.common.util.Validation.empty;
import static com.norbevia.common.util.Validation.notEmpty;

public class HotelSearchBasicFiltersUrlBuilderCommand implements UrlBuilderCommand<HotelSearchRequestParams> {

    private static final String PARAMETER_SEPARATOR = "&";
    private static final String PARAMETER_HOTEL_NAME = "hotelName=";
    private static final String PARAMETER_MIN_GUEST_RATING = "ming=";
    private static final String PARAMETER_STAR_RATING = "sr=";
    private static final String PARAMETER_MAX_PRICE = "maxp=";
    private static final String PARAMETER_DEALS_ONLY = "dfe=on";
    private static final String EMPTY_STRING = "";

    private static final String PARAMETER_PRICE_FILTER_MULTIPLIER = "pfm=";


    /* (non-Javadoc)
     * @see com.norbevia.logic.modules.common.url.UrlBuilderCommand#execute(java.lang.String, java.lang.Object)
     */
    @Override
    public String execute(String uri, HotelSearchRequestParams model) {

        StringBuilder sb = new StringBuilder();

        if (!empty(uri)) {
            sb.append(uri);
        }

        if (model != null && model.getFilters() != null) {
            buildHotelNameURLFragment(sb, model.getFilters().getHotelName());
            buildMinGuestRatingURLFragment(sb, model.getFilters().getMinGuestRating());
            buildMaxTotalPriceURLFragment(sb, model);
            buildStarRatingURLFragment(sb, model.getFilters().getStarRating());
            buildDealsOnlyURLFragment(sb, model.getFilters().getDealsOnly());
        }

        return sb.toString();
    }

    private void buildMaxTotalPriceURLFragment(StringBuilder sb, HotelSearchRequestParams model) {

        Integer maxPrice = model.getFilters().getMaxTotalPrice();
        Integer pfm = model.getFilters().getPriceFilterMultiplier();

        // The multiplier is sent only alongside a positive maximum price. For maxPrice 200 and pfm
        // 2 the fragment is maxp=200&pfm=2; a pfm with no valid maxPrice is dropped.
        if (maxPrice != null && maxPrice > 0) {
            sb.append(sb.length() > 0 ? PARAMETER_SEPARATOR : EMPTY_STRING);
            sb.append(PARAMETER_MAX_PRICE);
            sb.append(maxPrice.toString());

            if (pfm != null) {
                // No length check is needed here, because maxp= was just written and the builder
                // cannot be empty.
                sb.append(PARAMETER_SEPARATOR);
                sb.append(PARAMETER_PRICE_FILTER_MULTIPLIER);
                sb.append(pfm.toString());
            }
        }
    }

    private void buildStarRatingURLFragment(StringBuilder sb, List<Integer> starRating) {

        if (notEmpty(starRating)) {
            // Each rating becomes its own sr= pair, so ratings 3 and 4 give sr=3&sr=4.
            for (int i = 0; i < starRating.size(); i++) {
                sb.append(sb.length() > 0 ? PARAMETER_SEPARATOR : EMPTY_STRING)
                        .append(PARAMETER_STAR_RATING)
                        .append(starRating.get(i).toString());
            }
        }
    }

    private void buildHotelNameURLFragment(StringBuilder sb, String hotelName) {

        // Only null is skipped, so an empty name still writes hotelName=; the name is passed
        // through UrlEncodingUtil before it is appended.
        if (hotelName != null) {
            String hotelNameString = UrlEncodingUtil.encode(hotelName);
            sb.append(sb.length() > 0 ? PARAMETER_SEPARATOR : EMPTY_STRING)
                    .append(PARAMETER_HOTEL_NAME)
                    .append(hotelNameString);
        }
    }

    private void buildMinGuestRatingURLFragment(StringBuilder sb, Integer minGuestRating) {

        // Zero and negative ratings are treated as no filter.
        if (minGuestRating != null && minGuestRating > 0) {
            sb.append(sb.length() > 0 ? PARAMETER_SEPARATOR : EMPTY_STRING).append(PARAMETER_MIN_GUEST_RATING)
                    .append(minGuestRating.toString());
        }
    }

    private void buildDealsOnlyURLFragment(StringBuilder sb, Boolean dealsOnly) {

        // Only true adds the flag dfe=on; false and null add nothing.
        if (dealsOnly != null && dealsOnly) {
            sb.append(sb.length() > 0 ? PARAMETER_SEPARATOR : EMPTY_STRING).append(PARAMETER_DEALS_ONLY);
        }
    }
}
