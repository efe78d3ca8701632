package com.norbevia.android.modules.hotel.details.presenter.viewhelper;

import android.app.Activity;

import com.norbevia.android.R;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.common.model.search.searchmodel.room.SearchRoomModel;
import com.norbevia.common.model.details.HotelAmenityItem;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.common.model.details.HotelNotificationsItem;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.common.util.DateFormatUtil;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.norbevia.android.ui.common.pos.PosManager;

import java.util.Calendar;
import java.util.Date;

/**
 * View helpers for hotel details sections.
 * 
 */
public final class AdditionalViewHelper {

    private AdditionalViewHelper() {
        // static util class
    }

    /**
     * @param model
     * @return Terms And Conditions response string, currently always null.
     */
    @SuppressWarnings("unused")
    public static String getTermsAndConditions(HotelDetailsRemoteResult model) {
        String termsConditions = null;

        return termsConditions;
    }

    /**
     * @param model
     * @return Fees response string.
     */
    public static String getFees(HotelDetailsRemoteResult model) {
        String fees = null;
        // Checked level by level, so a null model or null room rates returns null instead of
        // throwing.
        if (Validation.notEmpty(model) && Validation.notEmpty(model.getRoomRates())
                && Validation.notEmpty(model.getRoomRates().getFees())) {
            fees = model.getRoomRates().getFees();
        }
        return fees;
    }

    /**
     * @param model
     * @return Know before you go text.
     */
    public static String getKnowBeforeYouGo(HotelDetailsRemoteResult model) {
        String know = null;
        // Unlike getFees, the model itself must not be null. Returns the trimmed text, or null
        // when there is no block.
        if (model.getDescription() != null && model.getDescription().getNotifications() != null) {
            HotelNotificationsItem knowItem = model.getDescription().getNotifications().getKnowBeforeYouGo();
            if (knowItem != null && Validation.notEmpty(knowItem.getFreeTextBlock())) {
                know = knowItem.getFreeTextBlock().trim();
            }
        }
        return know;
    }

    /**
     * @param model
     * @return facilities as a formatted html string.
     */
    public static String getFacilities(HotelDetailsRemoteResult model) {
        String facilities = null;

        // Model must not be null. Returns null when there are no room amenities, and an empty
        // string when the item has neither title nor usable values.
        if (model.getAmenities() != null) {
            HotelAmenityItem amenities = model.getAmenities().getRoomAmenities();
            if (amenities != null) {
                StringBuilder buf = new StringBuilder();
                if (Validation.notEmpty(amenities.getTitle())) {
                    String title = amenities.getTitle().trim();
                    buf.append("<b>");
                    buf.append(title);
                    buf.append("</b>");
                }
                if (amenities.getValues() != null && amenities.getValues().size() > 0) {
                    for (String amenity : amenities.getValues()) {
                        if (Validation.notEmpty(amenity)) {
                            String val = amenity.trim();
                            // The separator goes only between appended parts, so there is never a
                            // leading break. Example: title "Room" and values ["TV", null,
                            // "Wi-Fi"] give "<b>Room</b><br/>TV<br/>Wi-Fi".
                            if (buf.length() > 0) {
                                buf.append("<br/>");
                            }
                            buf.append(val);
                        }
                    }
                }
                facilities = buf.toString();
            }
        }
        return facilities;
    }

    /**
     * gets the search details (num rooms, num adults and children) from the search model.
     * 
     * @param activity
     *            context to load strings resources
     * @param searchModel
     *            the search model to get search details
     * @return formatted search details string
     */
    public static String getSearchDetails(Activity activity, SearchModel searchModel) {

        int numRooms = searchModel.getRooms().size();
        // The count selects the plural form here and is also passed as a format argument below.
        String room = activity.getResources().getQuantityString(R.plurals.hot_p_details_search_details_rooms, numRooms);

        int numAdults = 0;
        int numChildren = 0;
        // Adult and child totals are summed over all rooms of the search.
        for (SearchRoomModel r : searchModel.getRooms()) {
            numAdults += r.getNumberOfAdults();
            numChildren += r.getNumberOfChildren();
        }

        String adult = activity.getResources()
                               .getQuantityString(R.plurals.ser_for_p_searchform_room_adults, numAdults);

        String children = activity.getResources().getQuantityString(R.plurals.ser_for_p_searchform_room_children,
                numChildren);

        return activity.getString(R.string.hot_p_details_search_details, numRooms, room, numAdults, adult,
                numChildren, children);
    }

    /**
     * gets the search date range (check-in to check-out) from the search model.
     * 
     * @param searchModel
     *            the search model get th data from
     * @return formatted search date
     */
    public static String getSearchDate(SearchModel searchModel) {

        Date chekInDate = searchModel.getCheckInDate();
        // Calendar in the point-of-sale locale. Adding the nights to DAY_OF_MONTH gives the
        // check-out day, rolling over into the next month or year as needed.
        Calendar cal = Calendar.getInstance(PosManager.getInstance().getPos(HotelsAndroidApplication.getAppContext()).getAndroidLocale());
        cal.setTime(chekInDate);
        cal.add(Calendar.DAY_OF_MONTH, searchModel.getNights());

        return DateFormatUtil.formatDateRangeMedium(chekInDate.getTime(), cal.getTimeInMillis());
    }

}
