package com.norbevia.android.common.widget.calendarv2.controller;

import android.text.format.Time;
import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.calendarv2.controller.helper.WeekdayLabelProvider;
import com.norbevia.android.common.widget.calendarv2.view.CalendarMonthView;

import java.util.List;

/**
 * Fills a month's page: the weekday labels, and six weeks of day cells from the week that holds the
 * month's first day. Days of other months are shown as such, days outside the range disabled,
 * today and the selected day marked; a click on an enabled day selects it through the presenter.
 */
public class CalendarAdapter {

    private final CalendarMonthView monthView;
    private final CalendarRange range;
    private final WeekdayLabelProvider weekdayLabelProvider;

    public CalendarAdapter(CalendarMonthView monthView, CalendarRange range, WeekdayLabelProvider weekdayLabelProvider) {
        this.monthView = monthView;
        this.range = range;
        this.weekdayLabelProvider = weekdayLabelProvider;
    }

    /**
     * The page of the month. The month view handed to the adapter serves as the page while it is
     * not shown; other pages get month views of their own.
     */
    public CalendarMonthView getView(Time month, Time selectedDate, final CalendarPresenter presenter) {
        CalendarMonthView view = monthView.getParent() == null ? monthView : new CalendarMonthView(monthView.getContext());
        view.setWeekdayLabels(weekdayLabelProvider.getLabels());

        Time day = new Time(month);
        day.monthDay = 1;
        day.normalize(true);
        // Back to the week's first day: e.g. a month starting on a Wednesday, weeks from Monday,
        // starts two days earlier.
        day.monthDay -= (day.weekDay - (weekdayLabelProvider.getFirstDayOfWeek().calendarDay - 1) + 7) % 7;
        day.normalize(true);

        List<TextView> dayViews = view.getDayViews();
        for (TextView dayView : dayViews) {
            final Time cellDay = new Time(day);
            dayView.setText(String.valueOf(cellDay.monthDay));
            boolean enabled = range.contains(cellDay);
            boolean selected = selectedDate != null
                    && CalendarRange.julianDay(selectedDate) == CalendarRange.julianDay(cellDay);
            int style;
            if (!enabled) {
                style = R.style.calendar_item_text_disabled;
            } else if (selected) {
                style = R.style.calendar_item_text_selected;
            } else if (cellDay.month != month.month) {
                style = R.style.calendar_item_text_different_month;
            } else if (range.isToday(cellDay)) {
                style = R.style.calendar_item_text_today;
            } else {
                style = R.style.calendar_item_text;
            }
            dayView.setTextAppearance(dayView.getContext(), style);
            dayView.setEnabled(enabled);
            dayView.setSelected(selected);
            dayView.setOnClickListener(enabled ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.selectDate(cellDay);
                }
            } : null);
            day.monthDay++;
            day.normalize(true);
        }
        return view;
    }
}
