package com.norbevia.android.common.widget.calendarv2.controller;

import android.text.format.Time;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.norbevia.android.common.widget.calendarv2.MonthPagerAdapter;
import com.norbevia.android.common.widget.calendarv2.controller.helper.MonthTitleFormatter;
import com.norbevia.android.common.widget.calendarv2.view.CalendarView;

import java.util.List;

/**
 * Drives the calendar's month pager: the month title and the previous and next buttons follow the
 * page shown; a picked day becomes the selected date.
 */
public class CalendarPresenter {

    public final Time now;
    public final MonthPagerAdapter pagerAdapter;
    public final MonthTitleFormatter monthTitleFormatter;
    public final List<Time> months;
    public final CalendarView calendarView;

    public Time selectedDate;

    private int currentPage;

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            refresh();
        }
    };

    public final View.OnClickListener previousListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (currentPage > 0) {
                calendarView.goToPage(currentPage - 1);
            }
        }
    };

    public final View.OnClickListener nextListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (currentPage < months.size() - 1) {
                calendarView.goToPage(currentPage + 1);
            }
        }
    };

    public CalendarPresenter(Time now, MonthPagerAdapter pagerAdapter, MonthTitleFormatter monthTitleFormatter, List<Time> months,
            CalendarView calendarView) {
        this.now = now;
        this.pagerAdapter = pagerAdapter;
        this.monthTitleFormatter = monthTitleFormatter;
        this.months = months;
        this.calendarView = calendarView;
    }

    /**
     * Shows the month of the current page in the title; the previous and next buttons work only
     * where there is a month before or after it.
     */
    public void refresh() {
        if (months.isEmpty()) {
            return;
        }
        calendarView.setMonthTitle(monthTitleFormatter.format(months.get(currentPage)));
        calendarView.setPreviousEnabled(currentPage > 0);
        calendarView.setNextEnabled(currentPage < months.size() - 1);
    }

    /**
     * The day becomes the selected date, and the pages show it.
     */
    public void selectDate(Time day) {
        selectedDate = new Time(day);
        pagerAdapter.selectedDate = selectedDate;
        pagerAdapter.notifyDataSetChanged();
    }
}
