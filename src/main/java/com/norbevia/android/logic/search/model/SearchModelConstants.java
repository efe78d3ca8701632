/*
 * Fixed limits and defaults for search nights, rooms, and how far ahead a check-in may fall.
 */
package com.norbevia.android.logic.search.model;

/**
 * Constants used for {@link SearchModel}.
 */
public final class SearchModelConstants {

    public static final int NIGHTS_MIN = 1;
    /**
     * SearchModelBuilder.setNights clamps to this value: asking for 40 nights sets check-out 28
     * days after check-in.
     */
    public static final int NIGHTS_MAX = 28;
    public static final int NIGHTS_DEFAULT = 1;

    public static final int DEFAULT_OFFSET_OF_CHECK_IN_DATE = 0;
    public static final int MINIMUM_OFFSET_OF_CHECK_IN_DATE = 0;
    /**
     * The number of days added to the current calendar to get the latest allowed check-in.
     */
    public static final int MAXIMUM_OFFSET_OF_CHECK_IN_DATE = 499;

    public static final int DEEP_LINK_DEFAULT_NIGHTS = 1;
    public static final int LOCAL_DEALS_DEFAULT_NIGHTS = 1;
    public static final int LATE_NIGHT_CHECKIN_DEFAULT_NIGHTS = 1;

    public static final int ROOMS_MIN = 1;
    public static final int ROOMS_MAX = 8;
    public static final int ROOMS_DEFAULT = 1;

    private SearchModelConstants() {

        super();
    }

}
