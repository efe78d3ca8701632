package com.norbevia.android.common.widget.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * One row of the calendar: the days of a week, from its first day. Days of other months than the
 * one in focus are dimmed, days outside the calendar's range can't be picked, the selected day is
 * shown in bold.
 */
public class WeekView extends LinearLayout {

    /** The week's first day. */
    Calendar firstDay;
    /** The month of the week's first and last days. */
    int firstDayMonth;
    int lastDayMonth;

    public WeekView(Context context, int daysPerWeek) {
        super(context);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < daysPerWeek; i++) {
            TextView day = new TextView(context);
            day.setGravity(Gravity.CENTER);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            day.setPadding(0, padding, 0, padding);
            addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Shows the week that starts on the day.
     */
    void setWeek(Calendar weekStart, Calendar selectedDay, int focusMonth, Calendar minDate, Calendar maxDate,
            final DayAdapter adapter) {
        firstDay = (Calendar) weekStart.clone();
        firstDayMonth = firstDay.get(Calendar.MONTH);
        Calendar day = (Calendar) weekStart.clone();
        for (int i = 0; i < getChildCount(); i++) {
            TextView dayView = (TextView) getChildAt(i);
            final Calendar cellDay = (Calendar) day.clone();
            dayView.setText(String.valueOf(cellDay.get(Calendar.DAY_OF_MONTH)));
            boolean enabled = !isBeforeDay(cellDay, minDate) && !isBeforeDay(maxDate, cellDay);
            dayView.setEnabled(enabled);
            dayView.setAlpha(cellDay.get(Calendar.MONTH) == focusMonth ? 1f : 0.4f);
            boolean selected = isSameDay(cellDay, selectedDay);
            dayView.setSelected(selected);
            dayView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            dayView.setOnClickListener(enabled ? new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.setSelectedDay(cellDay);
                }
            } : null);
            lastDayMonth = cellDay.get(Calendar.MONTH);
            day.add(Calendar.DATE, 1);
        }
    }

    static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether the first day lies on an earlier day than the second. */
    static boolean isBeforeDay(Calendar first, Calendar second) {
        return !isSameDay(first, second) && first.before(second);
    }
}
