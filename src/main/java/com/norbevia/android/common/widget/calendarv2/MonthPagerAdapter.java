package com.norbevia.android.common.widget.calendarv2;

import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.norbevia.android.common.widget.calendarv2.controller.CalendarAdapter;
import com.norbevia.android.common.widget.calendarv2.controller.CalendarPresenter;

import java.util.List;

/**
 * One page per month of the calendar, each filled by the calendar adapter with the selected day.
 */
public class MonthPagerAdapter extends PagerAdapter {

    private final CalendarAdapter calendarAdapter;

    public CalendarPresenter presenter;
    public List<Time> months;
    public Time selectedDate;

    public MonthPagerAdapter(CalendarAdapter calendarAdapter) {
        this.calendarAdapter = calendarAdapter;
    }

    @Override
    public int getCount() {
        return months == null ? 0 : months.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = calendarAdapter.getView(months.get(position), selectedDate, presenter);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Every page is made again on a change, so that a new selection shows on all of them.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
