/*
 * Builds one CalendarMonth for the month that starts at the given first day. The constructor
 * computes the grid offset, the day count, the week rows and the selectable window, which runs
 * from the day before today to 499 days after. createMonth then adds the label, year and month
 * number, plus one CalendarDay per date with its enabled, selected, last-selected and today flags
 * set from the check-in and check-out passed in.
 */
package com.norbevia.android.modules.common.widget.calendar.model.factory;

import com.norbevia.android.util.CalendarUtils;
import com.norbevia.android.modules.common.widget.calendar.model.CalendarDay;
import com.norbevia.android.modules.common.widget.calendar.model.CalendarMonth;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Factory for {@link CalendarMonth}
 */
public class CalendarMonthFactory {

    private final int firstDayOfWeek;
    private final Calendar today;
    private final Calendar firstDayOfMonth;
    private final String monthNameFormat;
    private final Calendar minimumSelectable;
    private final Calendar maximumSelectable;

    private int daysInMonth;
    private int firstDayOffset;
    private int weeks;

    public CalendarMonthFactory(Calendar firstDayOfMonth,
                                Calendar today,
                                int firstDayOfWeek,
                                String monthNameFormat) {
        // Stored without copying, so the layout and labels come from whatever date it holds when
        // computeLayout and createMonth run.
        this.firstDayOfMonth = firstDayOfMonth;
        this.today = today;
        this.firstDayOfWeek = firstDayOfWeek;
        minimumSelectable = (Calendar) today.clone();
        maximumSelectable = (Calendar) today.clone();
        this.monthNameFormat = monthNameFormat;
        computeLayout();
    }

    public CalendarMonth createMonth(Calendar checkIn, Calendar checkOut) {
        CalendarMonth month = new CalendarMonth();
        month.setLabel(new SimpleDateFormat(monthNameFormat, Locale.getDefault()).format(firstDayOfMonth.getTime()));
        month.setYearNr(firstDayOfMonth.get(Calendar.YEAR));
        month.setMonthNr(firstDayOfMonth.get(Calendar.MONTH));
        month.setDays(createDays(checkIn, checkOut));
        month.setFirstDayOffset(firstDayOffset);
        month.setWeeks(weeks);

        return month;
    }

    private void computeLayout() {
        // Adding 7 before the modulo keeps the result in 0..6. A month starting on Wednesday (4)
        // with Monday (2) as the first day gives (4 - 2 + 7) % 7 = 2 blank cells.
        firstDayOffset = (firstDayOfMonth.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        daysInMonth = firstDayOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        // A 31-day month with offset 2 fills 33 cells, so ceil(33 / 7) = 5 rows.
        weeks = (int) Math.ceil((firstDayOffset + daysInMonth) / 7d);

        minimumSelectable.add(Calendar.DAY_OF_YEAR, -1);
        maximumSelectable.add(Calendar.DAY_OF_YEAR, 499);
    }


    private List<CalendarDay> createDays(Calendar checkIn, Calendar checkOut) {
        List<CalendarDay> result = new ArrayList<>();

        // Iterates on a copy so that firstDayOfMonth stays on the 1st. Each CalendarDay clones the
        // iterator, so advancing it does not move earlier days.
        Calendar dayIterator = (Calendar) firstDayOfMonth.clone();
        for (int i = 0; i < daysInMonth; i++) {
            CalendarDay day = new CalendarDay(dayIterator);

            day.setEnabled(CalendarUtils.isInRange(dayIterator, minimumSelectable, maximumSelectable));
            day.setSelected(CalendarUtils.isInRange(dayIterator, checkIn, checkOut));
            day.setLastSelected(CalendarUtils.isSameDay(dayIterator, checkOut));
            day.setToday(CalendarUtils.isSameDay(dayIterator, today));
            result.add(day);
            dayIterator.add(Calendar.DATE, 1);
        }

        return result;
    }
}
