/*
 * Looks up the calendar screen's views by id within one layout view. Each getter calls
 * findViewById again and caches nothing. getWeekdayLabels returns the seven header labels in the
 * order of its id table.
 */
package com.norbevia.android.presentation.common.widget.datepicker.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norbevia.android.R;
import com.norbevia.android.presentation.common.widget.TypefacedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The calendar layout's views: toolbar and title, the check-in/check-out tabs, the header with the
 * weekday labels, and the list of months.
 */
public class CalendarViewHolder {

    /**
     * The order here is the order of the returned list: index 0 holds calendar_weekday_1.
     */
    private static final int[] WEEKDAY_LABELS = {R.id.calendar_weekday_1, R.id.calendar_weekday_2, R.id.calendar_weekday_3,
            R.id.calendar_weekday_4, R.id.calendar_weekday_5, R.id.calendar_weekday_6, R.id.calendar_weekday_7};

    /**
     * The root that every lookup searches.
     */
    private final View view;

    public CalendarViewHolder(View view) {
        this.view = view;
    }

    public Toolbar getToolbar() {
        return view.findViewById(R.id.calendar_toolbar);
    }

    public TextView getTitleView() {
        return view.findViewById(R.id.calendar_title);
    }

    public TabLayout getTabLayout() {
        return view.findViewById(R.id.calendar_tabs);
    }

    public RecyclerView getRecyclerView() {
        return view.findViewById(R.id.calendar_months);
    }

    public View getHeaderView() {
        return view.findViewById(R.id.calendar_header);
    }

    /**
     * A new list on each call; an id not found in the layout adds null, so the list still holds
     * seven entries.
     */
    public List<TypefacedTextView> getWeekdayLabels() {
        List<TypefacedTextView> labels = new ArrayList<>();
        for (int id : WEEKDAY_LABELS) {
            labels.add(view.findViewById(id));
        }
        return labels;
    }
}
