/*
 * Lists the kinds of search filter, each holding the string resource id that names it.
 * SearchFilterChangeset.getFilterName reads that id when exactly one filter changed, and
 * SearchFilterModel parcels the type by its constant name.
 */
package com.norbevia.android.modules.search.filter.model;

import com.norbevia.android.R;

/**
 * Search filter types
 */
public enum SearchFilterType {

    /**
     * Constants are written to parcels with name() and read back with valueOf, so renaming one
     * stops older parcelled filters from being read.
     */
    HotelName(R.string.ser_f_searchfilter_hotelname),
    StarRating(R.string.ser_f_searchfilter_starrating),
    /**
     * For this type, getFilterName passes the configured default currency as a format argument to
     * this string.
     */
    MaxTotalPrice(R.string.ser_f_searchfilter_maxprice),
    MinGuestRating(R.string.ser_f_searchfilter_minguestrating),
    DealsOnly(R.string.ser_f_searchfilter_dealsonly),
    Landmark(R.string.ser_f_searchfilter_landmarks),
    Neighbourhoods(R.string.ser_f_searchfilter_neighbourhoods),

    AccommodationType(R.string.ser_mor_p_morefilters_txt_accommodations),
    Amenities(R.string.ser_mor_p_morefilters_txt_amenities),
    Themes(R.string.ser_mor_p_morefilters_txt_themes);

    private final int stringId;

    private SearchFilterType(int stringId) {
        this.stringId = stringId;
    }

    /** @return string id corresponding to the search filter type */
    public int getStringId() {
        return stringId;
    }
}
