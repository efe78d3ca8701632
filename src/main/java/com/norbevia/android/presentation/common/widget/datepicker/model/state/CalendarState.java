package com.norbevia.android.presentation.common.widget.datepicker.model.state;

import com.norbevia.android.presentation.common.widget.datepicker.model.builder.CalendarBuilder;

import java.util.Calendar;
import java.util.List;

/**
 * The calendar's months and the stay picked in it. A day picked on the check-in tab (0) becomes
 * the check-in, and the check-out moves to the next day when it is no longer after it; a day picked
 * on the check-out tab (1) becomes the check-out when it is after the check-in. Days before today
 * can't be picked.
 */
public class CalendarState {

    private final CalendarBuilder.Months months;
    private Calendar checkIn;
    private Calendar checkOut;
    private int activeTab;

    public CalendarState(CalendarBuilder.Months months) {
        this.months = months;
        this.checkIn = months.checkIn;
        this.checkOut = months.checkOut;
    }

    public void setActiveTab(int activeTab) {
        this.activeTab = activeTab;
    }

    public int getActiveTab() {
        return activeTab;
    }

    public Calendar getCheckIn() {
        return checkIn;
    }

    public Calendar getCheckOut() {
        return checkOut;
    }

    public List<Calendar> getMonths() {
        return months.firstDays;
    }

    public String getMonthTitle(int position) {
        return months.titles.get(position);
    }

    public boolean isSelectable(Calendar day) {
        return !day.before(months.today);
    }

    /**
     * Picks the day on the active tab; false when it can't be picked there.
     */
    public boolean select(Calendar day) {
        if (!isSelectable(day)) {
            return false;
        }
        if (activeTab == 0) {
            checkIn = day;
            if (checkOut == null || !checkOut.after(checkIn)) {
                checkOut = (Calendar) day.clone();
                checkOut.add(Calendar.DAY_OF_MONTH, 1);
            }
            return true;
        }
        if (checkIn != null && day.after(checkIn)) {
            checkOut = day;
            return true;
        }
        return false;
    }

    public boolean isInStay(Calendar day) {
        return checkIn != null && checkOut != null && !day.before(checkIn) && !day.after(checkOut);
    }

    public SelectedPositions getSelectedPositions() {
        return new SelectedPositions(positionOf(checkIn), positionOf(checkOut));
    }

    private int positionOf(Calendar day) {
        if (day == null) {
            return 0;
        }
        List<Calendar> firstDays = months.firstDays;
        for (int i = firstDays.size() - 1; i >= 0; i--) {
            if (!day.before(firstDays.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The month rows of the check-in and check-out.
     */
    public static class SelectedPositions {

        private final int checkInPosition;
        private final int checkOutPosition;

        SelectedPositions(int checkInPosition, int checkOutPosition) {
            this.checkInPosition = checkInPosition;
            this.checkOutPosition = checkOutPosition;
        }

        public int getCheckInPosition() {
            return checkInPosition;
        }

        public int getCheckOutPosition() {
            return checkOutPosition;
        }
    }
}
