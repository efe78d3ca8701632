package com.norbevia.android.logic.search.sortandfilter.model;

import com.norbevia.android.logic.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Enumerates the search filter kinds, each carrying a string resource id, a color resource, an
 * optional drawable icon and a capitalization flag for display. Most constants pass mask 14 to the
 * second constructor, so their color, icon and flag come from shared defaults.
 * COLLECT_OR_REDEEM_REWARDS alone sets its own.
 */
public enum SearchFilterType {
    /**
     * Mask 14 is 2 + 4 + 8, so the 0, null and false given here are ignored. The constant gets
     * R.color.black_2_40a, no icon and capitalized true.
     */
    HOTEL_NAME(R.string.ser_f_searchfilter_hotelname, 0, null, false, 14, null),
    STAR_RATING(R.string.ser_f_searchfilter_star_rating, 0, null, false, 14, null),
    PRICE_RANGE(R.string.ser_f_searchfilter_price_range_text, 0, null, false, 14, null),
    GUEST_RATING(R.string.ser_f_searchfilter_guest_rating, 0, null, false, 14, null),
    LANDMARK(R.string.ser_f_searchfilter_landmarks_dialog_title, 0, null, false, 14, null),
    NEIGHBORHOOD(R.string.ser_f_searchfilter_neighbourhood_dialog_title, 0, null, false, 14, null),
    ACCOMMODATION(R.string.ser_f_searchfilter_accommodotation_type_dialog_title, 0, null, false, 14, null),
    ACCESSIBILITY(R.string.ser_f_searchfilter_accessibility_title, 0, null, false, 14, null),
    FACILITIES(R.string.ser_f_searchfilter_facilities_dialog_title, 0, null, false, 14, null),
    THEMES(R.string.ser_mor_p_morefilters_txt_themes, 0, null, false, 14, null),
    /**
     * Uses the four-argument constructor directly, so its color and icon are kept and capitalized
     * stays false, unlike every other constant.
     */
    COLLECT_OR_REDEEM_REWARDS(R.string.ser_f_searchfilter_wr, R.color.hotels_com_rewards, Integer.valueOf(R.drawable.icn_wr_vector), false),
    FREE_CANCELLATION(R.string.ser_f_searchfilter_free_cancellation, 0, null, false, 14, null),
    /**
     * MULTIPLE and EMPTY hold -1 and -2 as stringId rather than an R.string reference.
     */
    MULTIPLE(-1, 0, null, false, 14, null),
    EMPTY(-2, 0, null, false, 14, null);

   private final boolean capitalized;
   private final int color;
   private final Integer icon;
   private final int stringId;

    private SearchFilterType(int stringId, int color, Integer icon, boolean capitalized) {
        this.stringId = stringId;
        this.color = color;
        this.icon = icon;
        this.capitalized = capitalized;
    }

    public final boolean getCapitalized() {
        return capitalized;
    }

    public final int getColor() {
        return color;
    }

    public final Integer getIcon() {
        return icon;
    }

    public final int getStringId() {
        return stringId;
    }

    // Mask bits 2, 4 and 8 select the default color, icon and capitalization.
    SearchFilterType(int stringId, int color, Integer icon, boolean capitalized, int mask, DefaultConstructorMarker marker) {
        this(stringId, (mask & 2) != 0 ? R.color.black_2_40a : color, (mask & 4) != 0 ? null : icon,
                (mask & 8) != 0 ? true : capitalized);
    }
}
