/*
 * Holds fixed limits and defaults for stay length, room count and check-in offset; the class
 * cannot be instantiated.
 */
package com.norbevia.android.common.model.search.searchmodel;

public final class SearchModelConstants {
	/**
	 * SearchModelBuilder.setNights clamps with the literal 28 rather than this field, so both must
	 * change together.
	 */
	public static final int NIGHTS_MAX = 28;
	public static final int NIGHTS_DEFAULT = 1;
    public static final int NIGHTS_MIN = 1;
	public static final int NIGHTS_DEFAULT_FOR_TABLETS = NIGHTS_DEFAULT + 1;

	public static final int LOCAL_DEALS_DEFAULT_NIGHTS = NIGHTS_DEFAULT;
	public static final int DEEP_LINK_DEFAULT_NIGHTS = NIGHTS_DEFAULT;

	public static final int ROOMS_MAX = 8;
	public static final int ROOMS_MIN = 1;
	public static final int ROOMS_DEFAULT = 1;

	public static final int FUTURE_CHECK_IN_DATE_OFFSET_MAX = 499;

    private SearchModelConstants() {
    }
}
