/*
 * Tests CalendarModelFactory.create, which takes today, the first day of the week, the check-in
 * and check-out days and a title pattern, and returns the months of the date picker. The tests
 * check how many months there are, which month holds check-in and which check-out, the first-day
 * offset, and the enabled, today, selected and last-selected flags of single days.
 */
package com.norbevia.android.modules.common.widget.calendar.model.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norbevia.android.modules.common.widget.calendar.model.CalendarDay;
import com.norbevia.android.modules.common.widget.calendar.model.CalendarModel;
import com.norbevia.android.modules.common.widget.calendar.model.CalendarMonth;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** The date picker's months: selectable window, the chosen stay and where it starts and ends. */
public class CalendarModelFactoryTest {

    /**
     * Months are the zero-based Calendar constants, and each day is built at 12:00 local time.
     */
    private static Calendar day(int year, int month, int dayOfMonth) {
        return new GregorianCalendar(year, month, dayOfMonth, 12, 0);
    }

    @Test
    public void stayAcrossMonthEndIsSelectedFromCheckInToCheckOut() {
        CalendarModel model = new CalendarModelFactory().create(day(2026, Calendar.MARCH, 10), Calendar.MONDAY,
                day(2026, Calendar.MARCH, 30), day(2026, Calendar.APRIL, 2), "MMMM yyyy");

        // The months start at today's month and number 18 here; the second test shows the extra
        // month added on the first of a month.
        assertEquals(18, model.getMonths().size());
        // Check-in falls in the first month and check-out in the second, so the stay spans the
        // change of month.
        assertEquals(0, model.getCheckInPosition());
        assertEquals(1, model.getCheckOutPosition());

        CalendarMonth march = model.getMonths().get(0);
        // The offset counts empty cells from the first day of the week: with Monday as 0, a Sunday
        // start gives 6.
        assertEquals(6, march.getFirstDayOffset()); // 1 March 2026 is a Sunday
        // Day lists are zero-based, so index 8 is the 9th, one day before today, and it is still
        // enabled; index 7, two days back, is not.
        CalendarDay yesterday = march.getDays().get(8);
        assertTrue(yesterday.isEnabled());
        assertFalse(march.getDays().get(7).isEnabled());
        // Index 9 is the 10th, which is today.
        assertTrue(march.getDays().get(9).isToday());
        // Index 30 is the 31st, which lies after check-in on the 30th and before check-out, so it
        // is selected.
        assertTrue(march.getDays().get(30).isSelected());

        CalendarMonth april = model.getMonths().get(1);
        // Index 1 of April is the check-out day, which is both selected and last selected; index 2
        // lies after the stay and is not selected.
        assertTrue(april.getDays().get(1).isLastSelected());
        assertTrue(april.getDays().get(1).isSelected());
        assertFalse(april.getDays().get(2).isSelected());
    }

    @Test
    public void onFirstOfMonthThePreviousMonthIsShownToo() {
        CalendarModel model = new CalendarModelFactory().create(day(2026, Calendar.MARCH, 1), Calendar.MONDAY,
                day(2026, Calendar.MARCH, 5), day(2026, Calendar.MARCH, 6), "MMMM yyyy");

        // On the first of a month the previous month is added in front, which gives 19 months and
        // moves check-in to position 1.
        assertEquals(19, model.getMonths().size());
        assertEquals(Calendar.FEBRUARY, model.getMonths().get(0).getMonthNr());
        assertEquals(1, model.getCheckInPosition());
        // February has 28 days here, so index 27 is its last day, one day before today, and it is
        // enabled as in the first test.
        assertTrue(model.getMonths().get(0).getDays().get(27).isEnabled()); // 28 February, yesterday
    }
}
