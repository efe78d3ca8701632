package com.norbevia.android.presentation.common.widget.datepicker.listener;

/**
 * The calendar's host: which tab (0 check-in, 1 check-out) is being picked, and the month row
 * (position) where a day was just picked.
 */
public interface CalendarListener {

    int getSelectedTab();

    void onPageSelected(int position);
}
