/*
 * Inflates the cal_table layout into itself and caches its text cells, so callers can fill them
 * without looking views up again. The constructor collects the weekday header labels and then the
 * grid of day cells. getDayViews exposes the day cells and setWeekdayLabels writes the header
 * text.
 */
package com.norbevia.android.common.widget.calendarv2.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;

import java.util.ArrayList;
import java.util.List;

public class CalendarMonthView extends FrameLayout {

	private LinearLayout container;
	private List<TextView> weekHeaderViews;
	private List<TextView> dayViews;

	public CalendarMonthView(Context context) {
		super(context);

		((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cal_table, this, true);
		container = (LinearLayout) findViewById(R.id.container);
		initWeekHeaders();
		initDayViews();
	}

	public final List<TextView> getDayViews() {
		return dayViews;
	}

	private void initWeekHeaders() {
		weekHeaderViews = new ArrayList<TextView>();

		LinearLayout weekLayout = (LinearLayout) findViewById(R.id.cal_week_layout);
		for (int i = 0; i < weekLayout.getChildCount(); i++) {
			TextView day = (TextView) weekLayout.getChildAt(i);
			weekHeaderViews.add(day);
		}
	}

	/**
	 * Cells are stored row by row, so a cell's index is week * 7 + day: the third cell of the
	 * second row sits at 1 * 7 + 2 = 9. The container needs at least six rows of seven TextViews,
	 * or the lookups or casts fail.
	 */
	private void initDayViews() {
		dayViews = new ArrayList<TextView>();

		LinearLayout week;
		for (int i = 0; i < 6; i++) {
			week = (LinearLayout) container.getChildAt(i);
			for (int dayPosition = 0; dayPosition < 7; dayPosition++) {
				TextView day = (TextView) week.getChildAt(dayPosition);
				dayViews.add(day);
			}
		}
	}

	/**
	 * Label i goes to header i, so the array must not be longer than the header list.
	 */
	public final void setWeekdayLabels(String[] dayLabels) {
		for (int i = 0; i < dayLabels.length; i++) {
			TextView week = weekHeaderViews.get(i);
			week.setText((CharSequence) dayLabels[i]);
		}
	}
}
