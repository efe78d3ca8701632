package com.norbevia.android.common.widget.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Calendar;

/**
 * The calendar's weeks, one row each, from the week of its earliest day to the week of its latest;
 * holds the selected day and the month in focus. Picking a day selects it and redraws the rows.
 */
public class DayAdapter extends BaseAdapter {

    private final HCOMCalendarView calendarView;
    private final Context context;
    private final Calendar selectedDay = Calendar.getInstance();
    private int focusMonth;

    public DayAdapter(HCOMCalendarView calendarView, Context context) {
        this.calendarView = calendarView;
        this.context = context;
    }

    public final Calendar getSelectedDay() {
        return selectedDay;
    }

    public final void setSelectedDay(Calendar day) {
        if (!WeekView.isSameDay(day, selectedDay)) {
            selectedDay.setTimeInMillis(day.getTimeInMillis());
            notifyDataSetChanged();
        }
    }

    public final void setFocusMonth(int month) {
        if (focusMonth != month) {
            focusMonth = month;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return calendarView.dateToPosition(calendarView.getMaxDate()) + 1;
    }

    /**
     * The first day of the week at the position.
     */
    @Override
    public Calendar getItem(int position) {
        Calendar weekStart = (Calendar) calendarView.getMinDate().clone();
        int offset = (weekStart.get(Calendar.DAY_OF_WEEK) - calendarView.getFirstDayOfWeek() + 7) % 7;
        weekStart.add(Calendar.DATE, -offset + position * calendarView.getDaysPerWeek());
        return weekStart;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeekView weekView = convertView instanceof WeekView ? (WeekView) convertView
                : new WeekView(context, calendarView.getDaysPerWeek());
        weekView.setWeek(getItem(position), selectedDay, focusMonth, calendarView.getMinDate(), calendarView.getMaxDate(), this);
        return weekView;
    }
}
