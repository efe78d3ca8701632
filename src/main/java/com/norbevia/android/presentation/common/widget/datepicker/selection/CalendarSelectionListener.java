package com.norbevia.android.presentation.common.widget.datepicker.selection;

import java.util.Calendar;

/**
 * Receives the check-in and check-out dates once both are picked in the calendar.
 */
public interface CalendarSelectionListener {

    void onDatesSelected(Calendar checkIn, Calendar checkOut);
}
