package com.norbevia.android.presentation.common.widget.datepicker.adapter;

import android.content.Context;

import com.norbevia.android.presentation.common.widget.datepicker.listener.CalendarListener;
import com.norbevia.android.presentation.common.widget.datepicker.model.state.CalendarState;

import java.util.Calendar;

/**
 * The compact calendar's months: every day of the stay is marked, not only its ends.
 */
public class RangeCalendarAdapter extends CalendarAdapter {

    public RangeCalendarAdapter(Context context, CalendarState calendarState, CalendarListener listener) {
        super(context, calendarState, listener);
    }

    @Override
    protected boolean isMarked(Calendar day) {
        return calendarState.isInStay(day);
    }
}
