/*
 * Fills one reusable SearchParameterView row as check-in, nights, room count or a single room.
 * Each setup method first toggles subtitle, plus/minus buttons and arrow for its row type, sets
 * the title, then calls the matching update method. Update methods only refresh values, so callers
 * can rerun them when the SearchModel changes without resetting layout. Dates are formatted with
 * the device's long date format.
 */
package com.norbevia.android.modules.search.form.presenter.viewhelper;

import android.content.Context;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.form.view.SearchParameterView;
import com.norbevia.android.modules.search.room.model.SearchRoomModel;
import com.norbevia.logic.modules.locale.POSService;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public final class SearchParameterViewHelper {
    private SearchParameterViewHelper() {
    }

    /**
     * Check-in is a tappable row: it shows an arrow and a date subtitle, with no plus/minus
     * buttons.
     */
    public static void setupCheckIn(SearchParameterView parameterView, SearchModel model, Context context) {
        parameterView.getButtonContainer().setVisibility(View.GONE);
        parameterView.getArrow().setVisibility(View.VISIBLE);
        parameterView.getSubtitle().setVisibility(View.VISIBLE);
        parameterView.getTitle().setText(R.string.ser_for_p_searchform_check_in_text);
        updateCheckInDate(parameterView, model, context);
    }

    public static void updateCheckInDate(SearchParameterView parameterView, SearchModel model, Context context) {
        parameterView.getSubtitle().setText(getCheckInDateString(model, context));
    }

    /**
     * The nights row shows the checkout date as its subtitle, plus the plus/minus buttons.
     */
    public static void setupNumberOfNights(SearchParameterView parameterView, SearchModel model, Context context) {
        parameterView.getSubtitle().setVisibility(View.VISIBLE);
        parameterView.getButtonContainer().setVisibility(View.VISIBLE);
        parameterView.getArrow().setVisibility(View.GONE);
        parameterView.getTitle().setText(R.string.ser_for_p_searchform_nights_text);
        updateNumberOfNightsValue(parameterView, model, context);
    }

    /**
     * The checkout line is the label, a newline, then check-in plus nights.
     */
    public static void updateNumberOfNightsValue(SearchParameterView parameterView, SearchModel model, Context context) {
        int nights = model.getNights();

        parameterView.getSubtitle().setText(context.getString(R.string.ser_for_p_searchform_check_out_text) + "\n" + getCheckOutDateString(model, context));
        parameterView.getValue().setText(Integer.toString(nights));
        // The buttons become INVISIBLE, not GONE, so the row keeps its layout. Minus shows only
        // above 1 and plus only below 28, so nights stay between 1 and 28.
        parameterView.getBtnMinus().setVisibility(nights > 1 ? View.VISIBLE : View.INVISIBLE);
        parameterView.getBtnPlus().setVisibility(nights < 28 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The room-count row has no subtitle; the count and buttons carry all the information.
     */
    public static void setupNumberOfRooms(SearchParameterView parameterView, SearchModel model) {
        parameterView.getSubtitle().setVisibility(View.GONE);
        parameterView.getButtonContainer().setVisibility(View.VISIBLE);
        parameterView.getArrow().setVisibility(View.GONE);
        parameterView.getTitle().setText(R.string.ser_for_p_searchform_room_amount_text);
        updateNumberOfRoomsValue(parameterView, model);
    }

    public static void updateNumberOfRoomsValue(SearchParameterView parameterView, SearchModel model) {
        int numberOfRooms = model.getNumberOfRooms();
        parameterView.getValue().setText(Integer.toString(numberOfRooms));
        // Same pattern as nights, with a range of 1 to 8 rooms: a count of 8 hides plus, and a
        // count of 1 hides minus.
        parameterView.getBtnMinus().setVisibility(numberOfRooms > 1 ? View.VISIBLE : View.INVISIBLE);
        parameterView.getBtnPlus().setVisibility(numberOfRooms < 8 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Positions are zero-based, so the title shows roomPosition + 1: position 0 is labelled room
     * 1.
     */
    public static void setupRoom(SearchParameterView parameterView, SearchModel model, int roomPosition, Context context) {
        parameterView.getSubtitle().setVisibility(View.VISIBLE);
        parameterView.getButtonContainer().setVisibility(View.GONE);
        parameterView.getArrow().setVisibility(View.GONE);
        parameterView.getTitle().setText(context.getString(R.string.ser_for_p_searchform_room_title_format, roomPosition + 1));
        updateRoomOccupancySummary(parameterView, model, roomPosition, context);
    }

    /**
     * The room must exist in the model at roomPosition. The plural words are picked by count, for
     * example 1 adult and 2 children, and then placed into the format string with the counts.
     */
    public static void updateRoomOccupancySummary(SearchParameterView parameterView, SearchModel model, int roomPosition, Context context) {
        SearchRoomModel roomModel = model.getRoom(roomPosition);
        int adultCount = roomModel.getNumberOfAdults();
        int childrenCount = roomModel.getNumberOfChildren();
        String adultPlurals = context.getResources().getQuantityString(R.plurals.ser_for_p_searchform_room_adults, adultCount);
        String childrenPlurals = context.getResources().getQuantityString(R.plurals.ser_for_p_searchform_room_children, childrenCount);

        parameterView.getSubtitle().setText(
                context.getString(R.string.ser_for_p_searchform_room_requirements_format, adultCount, adultPlurals, childrenCount,
                        childrenPlurals));
    }

    private static String getCheckInDateString(SearchModel model, Context context) {
        String date = formatDate(model.getCheckInDate(), context);

        return date;
    }

    /**
     * Calendar.add rolls over month and year ends. Example: check-in 30 January with 3 nights
     * gives 2 February.
     */
    private static String getCheckOutDateString(SearchModel model, Context context) {
        Calendar cal = Calendar.getInstance(POSService.getInstance().getLocalePOS().getAndroidLocale());
        cal.setTime(model.getCheckInDate());
        cal.add(Calendar.DATE, model.getNights());

        return formatDate(cal.getTime(), context);
    }

    /**
     * The long date format comes from the context's locale and settings, so output differs by
     * device language.
     */
    private static String formatDate(Date date, Context context) {
        DateFormat f = android.text.format.DateFormat.getLongDateFormat(context);
        return f.format(date);
    }
}
