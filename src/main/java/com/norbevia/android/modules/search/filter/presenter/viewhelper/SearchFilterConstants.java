/*
 * Holds fixed values for the search filter screen behind static getters.
 */
package com.norbevia.android.modules.search.filter.presenter.viewhelper;

/**
 * All constants belongs to the search filter screen
 */
public final class SearchFilterConstants {

    /**
     * Minimum guest rating is stored inverted on its seek bar as this bound minus the rating, so a
     * rating of 4 gives progress 2.
     */
    private static final int GUEST_RATING_UPPER_OUTER_BOUND = 6;

    /**
     * Splits the configured max price into seek steps: 500 divided by 5 gives 100 per step before
     * the multiplier.
     */
    private static final int MAX_PRICE_FILTER_DEVIDER = 5;

    /**
     * Appended after every subtitle item; its length is then cut off the end of the finished
     * subtitle.
     */
    private static final String ADDITIONAL_FILTERS_DELIMITER = ", ";

    private static final int STAR_RATING_1 = 1;
    private static final int STAR_RATING_2 = 2;
    private static final int STAR_RATING_3 = 3;
    private static final int STAR_RATING_4 = 4;
    private static final int STAR_RATING_5 = 5;

    private SearchFilterConstants() {
        // hide constructor
    }

    public static int getGuestRatingUpperOuterBound() {
        return GUEST_RATING_UPPER_OUTER_BOUND;
    }

    public static int getMaxPriceFilterDevider() {
        return MAX_PRICE_FILTER_DEVIDER;
    }

    public static int getStarRating1() {
        return STAR_RATING_1;
    }

    public static int getStarRating2() {
        return STAR_RATING_2;
    }

    public static int getStarRating3() {
        return STAR_RATING_3;
    }

    public static int getStarRating4() {
        return STAR_RATING_4;
    }

    public static int getStarRating5() {
        return STAR_RATING_5;
    }

    public static String getAdditionalFiltersDelimiter() {
        return ADDITIONAL_FILTERS_DELIMITER;
    }

}
