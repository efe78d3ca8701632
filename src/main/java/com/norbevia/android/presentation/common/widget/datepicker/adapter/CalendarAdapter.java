/*
 * Draws each month row by rebuilding its views on every bind: a title, then weeks of seven cells
 * that start on the month's first day of week, with cells outside the month left blank. Months,
 * picks and selectability all come from the shared CalendarState. A tap calls select on that
 * state, redraws every row and reports the tapped row to the listener. Subclasses change only
 * which days are coloured, through isMarked.
 */
package com.norbevia.android.presentation.common.widget.datepicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbevia.android.presentation.common.widget.datepicker.listener.CalendarListener;
import com.norbevia.android.presentation.common.widget.datepicker.model.state.CalendarState;

import java.util.Calendar;

/**
 * The calendar's months, one row each: the month's title and its weeks, a day to a cell. Tapping a
 * day picks it on the active tab and tells the listener the month's row; picking can be switched
 * off. The check-in and check-out days are marked.
 */
public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.MonthHolder> {

    private static final int SELECTED_COLOR = Color.parseColor("#D32F2F");

    protected final Context context;
    protected final CalendarState calendarState;
    private final CalendarListener listener;
    /**
     * When false, taps on days do nothing; cells are still enabled or disabled by isSelectable.
     */
    private boolean selectionEnabled = true;

    public CalendarAdapter(Context context, CalendarState calendarState, CalendarListener listener) {
        this.context = context;
        this.calendarState = calendarState;
        this.listener = listener;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    @Override
    public int getItemCount() {
        // One row per first-of-month calendar in the state.
        return calendarState.getMonths().size();
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is built in code; onBindViewHolder adds all of its children.
        LinearLayout month = new LinearLayout(context);
        month.setOrientation(LinearLayout.VERTICAL);
        month.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MonthHolder(month);
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        LinearLayout month = holder.month;
        // Holders are reused for other months, so the previous title and weeks must go before new
        // ones are added.
        month.removeAllViews();
        TextView title = new TextView(context);
        title.setText(calendarState.getMonthTitle(position));
        month.addView(title);

        Calendar first = calendarState.getMonths().get(position);
        Calendar day = (Calendar) first.clone();
        // The number of days of the previous month that fill the first week: a month starting on
        // Wednesday (4) with a Monday (2) start gives (4 - 2 + 7) % 7 = 2; the +7 keeps it
        // non-negative, so Sunday (1) with a Monday start gives 6.
        int leading = (day.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7;
        day.add(Calendar.DAY_OF_MONTH, -leading);
        // The first week starts before the month, so the before check admits it; once a week ends
        // inside the next month, day is neither in this month nor before its first, and the loop
        // stops.
        while (day.get(Calendar.MONTH) == first.get(Calendar.MONTH) || day.before(first)) {
            LinearLayout week = new LinearLayout(context);
            for (int i = 0; i < 7; i++) {
                // Width 0 with weight 1 splits each week into seven equal columns.
                week.addView(dayCell(day, day.get(Calendar.MONTH) == first.get(Calendar.MONTH), position),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                // day is moved in place, so dayCell must not keep a reference to it.
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            month.addView(week);
        }
    }

    /**
     * Cells outside the month get no text and no click listener.
     */
    private TextView dayCell(Calendar day, boolean inMonth, int position) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        if (!inMonth) {
            return cell;
        }
        // A clone is needed because the loop keeps advancing day; without it every cell's listener
        // would see the same final date.
        Calendar picked = (Calendar) day.clone();
        cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        // Days before today are shown disabled, and select rejects them as well.
        cell.setEnabled(calendarState.isSelectable(picked));
        if (isMarked(picked)) {
            cell.setBackgroundColor(SELECTED_COLOR);
            cell.setTextColor(Color.WHITE);
        }
        cell.setOnClickListener(view -> {
            // select returns false when the active tab refuses the day, and then nothing is
            // redrawn; on success every row is redrawn because a moved check-out can sit in
            // another month.
            if (selectionEnabled && calendarState.select(picked)) {
                notifyDataSetChanged();
                listener.onPageSelected(position);
            }
        });
        return cell;
    }

    /**
     * The days marked: the check-in and the check-out.
     */
    protected boolean isMarked(Calendar day) {
        // A null check-in or check-out matches no day, since equals(null) is false.
        return day.equals(calendarState.getCheckIn()) || day.equals(calendarState.getCheckOut());
    }

    /**
     * Holds the vertical layout that onBindViewHolder empties and refills.
     */
    public static class MonthHolder extends RecyclerView.ViewHolder {

        final LinearLayout month;

        MonthHolder(LinearLayout month) {
            super(month);
            this.month = month;
        }
    }
}
