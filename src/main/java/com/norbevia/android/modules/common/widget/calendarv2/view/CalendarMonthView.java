package com.norbevia.android.modules.common.widget.calendarv2.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The view, representing a month of the calendar.
 */
public class CalendarMonthView extends FrameLayout {

    /**
     * A month is one row of weekday labels plus 6 rows of 7 day cells. Six rows fit any month: a
     * 31-day month whose 1st falls in the last column needs 1 + 4×7 + 2 days, i.e. 6 rows.
     */
    private List<TextView> weekLabels;

    private List<TextView> dayViews;

    private LinearLayout container;

    /**
     * Instantiates the view.
     */
    public CalendarMonthView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Sets the day labels.
     * 
     * @param daylabels
     *            the day labels
     */
    public void setDayLabels(String[] daylabels) {
        // Each label needs a matching view. More labels than label views throws
        // IndexOutOfBoundsException; fewer leave the remaining views unchanged.
        for (int i = 0; i < daylabels.length; i++) {
            weekLabels.get(i).setText(daylabels[i]);
        }
    }
    
    /**
     * Initializes the views.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attached to this view, so the findViewById calls below search the inflated table.
        inflater.inflate(R.layout.cal_table, this, true);
        
        container = (LinearLayout) findViewById(R.id.container);
        
        initWeekLabels();
        initDayViews();
    }
    
    /**
     * Initializes the weekday labels.
     */
    private void initWeekLabels() {
        weekLabels = new ArrayList<TextView>();
        LinearLayout weekLayout = (LinearLayout) findViewById(R.id.cal_week_layout);
        for (int i = 0; i < weekLayout.getChildCount(); i++) {
            addChildView(weekLayout, weekLabels, i);
        }
    }
    
    /**
     * Initializes the day views that represent an actual day of a month.
     */
    private void initDayViews() {
        dayViews = new ArrayList<TextView>();
        // Row-major order: the cell at row r, column c sits at index r*7 + c, e.g. row 2, column 3
        // gives 17. The container needs at least 6 LinearLayout rows of 7 TextViews each.
        for (int i = 0; i < 6; i++) {
            LinearLayout weekLayout = (LinearLayout) container.getChildAt(i);
            for (int j = 0; j < 7; j++) {
                addChildView(weekLayout, dayViews, j);
            }
        }
    }
    
    /**
     * Adds a child view of the given container to the list.
     * 
     * @param container
     *            The linear layout-container.
     * @param list
     *            The list of child views.
     * @param position
     *            The index of the child to add (starting with 0).
     */
    private void addChildView(LinearLayout container, List<TextView> list, int position) {
        list.add((TextView) container.getChildAt(position));
    }
    
    /**
     * Gets a list of day-views.
     *
     * @return A list of {@link android.widget.TextView}
     */
    public List<TextView> getCalendarDayViews() {
        // Returns the live list, not a copy.
        return dayViews;
    }
}
