package com.norbevia.android.modules.search.searchmodel.model;

/**
 * Limits and defaults for building a SearchModel. Counts are in nights or rooms, and offsets are
 * in days.
 */
public final class SearchModelConstants {

    /**
     * This is a default number of nights to display at the "nights" area
     * */
    public static final int NIGHTS_DEFAULT = 1;

    /**
     * This is a default number of nights for tablets
     * */
    public static final int NIGHTS_DEFAULT_FOR_TABLETS = 2;

    /**
     * This is a maximum number of nights to be allowed for the search,
     * even though we will accept a setter which accepts any number of nights,
     * we will ensure that the number being accepted does not exceed
     * the value of this constant
     */
    public static final int NIGHTS_MAX = 28;

    /**
     * This is a minimum number of nights to be allowed for the search,
     * even though we will accept a setter which accepts any number of nights,
     * we will ensure that the number being accepted does not go below
     * the value of this constant
     */
    public static final int NIGHTS_MIN = 1;

    /**
     * This is the default number of nights when performing a local deals only search
     */

    public static final int LOCAL_DEALS_DEFAULT_NIGHTS = 1;

    /**
     * This is the default number of nights when performing search from late night checkin dialog
     */
    public static final int LATE_NIGHT_CHECKIN_DEFAULT_NIGHTS = 1;


    /**
     * This is the default number of nights when performing search from Deep Link
     */
    public static final int DEEP_LINK_DEFAULT_NIGHTS = 1;

    /**
     * This is a default amount of rooms to display at the "rooms" area
     * it also happens to be the minimum as well
     * */
    public static final int ROOMS_DEFAULT = 1;

    /**
     * This is a minimum amount of rooms to display at the "rooms" area
     * */
    public static final int ROOMS_MIN = 1;

    /**
     * This is a maximum amount of rooms to display at the "rooms" area
     * */
    public static final int ROOMS_MAX = 8;

    /**
     * Added to the current time minus one day, so 0 makes the minimum check-in yesterday.
     */
    public static final int MINIMUM_OFFSET_OF_CHECK_IN_DATE = 0;

    public static final int DEFAULT_OFFSET_OF_CHECK_IN_DATE = 0;

    /**
     * Days after the current time that give the maximum check-in date.
     */
    public static final int MAXIMUM_OFFSET_OF_CHECK_IN_DATE = 499;

    /**
     * Holds constants only and is never instantiated.
     */
    private SearchModelConstants() {


    }
}
