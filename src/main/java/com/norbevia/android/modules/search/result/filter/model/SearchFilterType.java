/*
 * Lists the kinds of filter change, each tied to a string resource for its label. MULTIPLE and
 * EMPTY hold -1 and -2 instead of resource ids. FilterParamsChangeCalculator uses them as its
 * combined result and its no-change result.
 */
package com.norbevia.android.modules.search.result.filter.model;

import com.norbevia.android.R;

public enum SearchFilterType {

    HOTEL_NAME(R.string.ser_f_searchfilter_hotelname), STAR_RATING(R.string.ser_f_searchfilter_star_rating), PRICE_RANGE(R.string.ser_f_searchfilter_price_range_text), GUEST_RATING(R.string.ser_f_searchfilter_guest_rating), DEALS_ONLY(
            R.string.ser_f_searchfilter_deals_only), LANDMARK(R.string.ser_f_searchfilter_landmarks_dialog_title), NEIGHBORHOOD(R.string.ser_f_searchfilter_neighbourhood_dialog_title), ACCOMMODATION(
            R.string.ser_f_searchfilter_accommodotation_type_dialog_title), FACILITIES(R.string.ser_f_searchfilter_facilities_dialog_title), THEMES(
            R.string.ser_mor_p_morefilters_txt_themes), MULTIPLE(-1), EMPTY(-2);

    /**
     * A real resource id for every constant but MULTIPLE and EMPTY, whose negative values name no
     * resource.
     */
    private final int stringId;

    SearchFilterType(int stringId) {
        this.stringId = stringId;
    }

    public int getStringId() {
        return stringId;
    }
}
