/*
 * Shows a paged month calendar: it reads styled attributes, inflates the common_calendar layout
 * and builds a chain of objects around a ViewPager. initCalendar turns now, daysBefore and
 * daysAfter into a start and end date. It lists the months between them and feeds them through
 * CalendarAdapter, MonthPagerAdapter and CalendarPresenter. It then wires the pager and the two
 * navigation buttons to the presenter's listeners and jumps to the selected month's page.
 * applyAttributes merges caller settings into the fields and runs initCalendar again. The
 * remaining public methods let other code set the title, button state and page.
 */
package com.norbevia.android.common.widget.calendarv2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.SafeViewPager;
import com.norbevia.android.common.widget.calendarv2.MonthPagerAdapter;
import com.norbevia.android.common.widget.calendarv2.controller.CalendarAdapter;
import com.norbevia.android.common.widget.calendarv2.controller.CalendarPresenter;
import com.norbevia.android.common.widget.calendarv2.controller.CalendarRange;
import com.norbevia.android.common.widget.calendarv2.controller.DateWindow;
import com.norbevia.android.common.widget.calendarv2.controller.helper.DateRangeUtils;
import com.norbevia.android.common.widget.calendarv2.controller.helper.MonthTitleFormatter;
import com.norbevia.android.common.widget.calendarv2.controller.helper.WeekStart;
import com.norbevia.android.common.widget.calendarv2.controller.helper.WeekdayLabelProvider;

import java.text.DateFormatSymbols;
import java.util.List;

public class CalendarView extends LinearLayout {

	private int daysBefore;
	private int daysAfter;

	// General Calendar styles
	private int prevButtonDrawable;
	private int nextButtonDrawable;
	private boolean showNavButtons;
	private int monthTitleStyle;

	private WeekStart firstDayOfWeek;
	private String titleFormat;

	// Calendar
	private CalendarPresenter presenter;

	// Current day
	private Time now;
	private Time selectedDate;

	// Elements
	private TextView monthTitleView;
	private SafeViewPager viewPager;
	private ImageButton previousButton;
	private ImageButton nextButton;

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Set attributes
		final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CalendarView, 0, 0);
		// Attributes are read by index from the styled array, and the finally block recycles the
		// TypedArray even if inflation throws.
		try {
			// Calculation attributes
			daysBefore = a.getInteger(0, 1);
			daysAfter = a.getInteger(1, 499);

			// General Calendar Styles
			prevButtonDrawable = a.getResourceId(11, R.drawable.cal_btn_left);
			nextButtonDrawable = a.getResourceId(12, R.drawable.cal_btn_right);
			showNavButtons = a.getBoolean(10, true);
			monthTitleStyle = a.getResourceId(14, R.style.calendar_item_text);

			a.getBoolean(2, false);
			a.getInt(9, 0);
			a.getResourceId(8, R.style.calendar_item_text);
			a.getResourceId(6, R.style.calendar_item_text_different_month);
			a.getResourceId(4, R.style.calendar_item_text_disabled);
			a.getResourceId(3, R.style.calendar_item_text_selected);
			a.getResourceId(5, R.style.calendar_item_text_today);
			a.getResourceId(7, R.style.calendar_item_text_trail);
			a.getResourceId(13, R.style.calendar_item_text);

			// Inflate Calendar Table
			if (isInEditMode()) {
				// Inflate Calendar Table
				LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				inflater.inflate(R.layout.common_calendar, this);
				monthTitleView = (TextView) findViewById(R.id.cal_month_title);
				viewPager = (SafeViewPager) findViewById(R.id.calendar_pager);
				previousButton = (ImageButton) findViewById(R.id.cal_previous);
				nextButton = (ImageButton) findViewById(R.id.cal_next);

				// In the layout editor a static cal_table page is added so the grid previews.
				// initCalendar is called in this branch, and the guard below calls it only outside
				// edit mode, so it runs once either way.
				viewPager.addView(inflater.inflate(R.layout.cal_table, viewPager, false));
				initCalendar();
			} else {
				((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.common_calendar, this);
				monthTitleView = (TextView) findViewById(R.id.cal_month_title);
				viewPager = (SafeViewPager) findViewById(R.id.calendar_pager);
				previousButton = (ImageButton) findViewById(R.id.cal_previous);
				nextButton = (ImageButton) findViewById(R.id.cal_next);

				// Month title
				monthTitleView.setTextAppearance(getContext(), monthTitleStyle);
				// The font file must exist in the app's assets, or Typeface.createFromAsset
				// throws.
				Typeface tf = Typeface.createFromAsset(this.getContext().getAssets(), "roboto_light.ttf");
				monthTitleView.setTypeface(tf);

				// INVISIBLE rather than GONE keeps the buttons' space, so the title does not
				// shift.
				if (!showNavButtons) {
					previousButton.setVisibility(INVISIBLE);
					nextButton.setVisibility(INVISIBLE);
				} else {
					previousButton.setBackgroundResource(prevButtonDrawable);
					nextButton.setBackgroundResource(nextButtonDrawable);
				}
			}

			if (!isInEditMode()) {
				initCalendar();
			}

		} finally {
			a.recycle();
		}
	}

	/**
	 * Rebuilds the whole presenter chain from the current fields, creating a new month view,
	 * adapters and presenter each time, which is why applyAttributes can call it again.
	 */
	private void initCalendar() {
		// If no current day defined, sets one
		if (now == null) {
			// now is filled only when null, so a date set through applyAttributes is kept across
			// later rebuilds.
			now = new Time();
			Time dt = new Time();
			dt.setToNow();
			long millis = dt.toMillis(false);
			now.set(millis);
		}
		// If no select date defined, set the current one
		if (selectedDate == null) {
			// A copy of now, so later changes to the selection do not move now.
			selectedDate = new Time(now);
		}

		final DateFormatSymbols s = new DateFormatSymbols();
		// Sets default values
		if (titleFormat == null) {
			titleFormat = "month, year";
		}
		if (firstDayOfWeek == null) {
			firstDayOfWeek = WeekStart.SUNDAY;
		}

		final DateWindow dw = new DateWindow(now.toMillis(true));

		final int prevMonths = daysBefore;

		// Sets start date
		Time startDate = new Time();
		startDate.set(dw.referenceTime);
		// normalize rolls overflowed fields into the next unit. With daysBefore 1 and a reference
		// on day 1, monthDay becomes 0 and normalizes to the last day of the previous month.
		startDate.monthDay -= prevMonths;
		startDate.normalize(false);

		final int forwMonths = daysAfter;

		// Sets end date
		Time endDate = new Time();
		endDate.set(dw.referenceTime);
		endDate.monthDay += forwMonths;
		endDate.normalize(false);

		CalendarRange range = new CalendarRange(now, startDate, endDate);

		MonthTitleFormatter monthTitleFormatter = new MonthTitleFormatter(titleFormat, s);

		WeekdayLabelProvider weekdayLabelProvider = new WeekdayLabelProvider(firstDayOfWeek, getContext());
		CalendarMonthView monthView = new CalendarMonthView(getContext());
		CalendarAdapter calendarTableManager = new CalendarAdapter(monthView, range, weekdayLabelProvider);
		// Set Adapter for the view
		MonthPagerAdapter adapter = new MonthPagerAdapter(calendarTableManager);

		DateRangeUtils dru = new DateRangeUtils();
		List<Time> st = dru.getMonthsBetween(startDate, endDate);
		presenter = new CalendarPresenter(now, adapter, monthTitleFormatter, st, this);
		// Set the initial selected date
		presenter.selectedDate = selectedDate;

		// Navigate to the position and set the calendar to the desired day
		Time selected = presenter.selectedDate;
		// The page index is the month distance between the first listed month and the selection.
		// Time.month is zero-based: first month 10 in year Y and selection month 1 in year Y+1
		// give years 1 and monthDiff -9. That wraps to monthDiff 3 with years 0, so the result is
		// page 3.
		Time firstMonth = presenter.months.get(0);
		int years;
		if (firstMonth.after(selected)) {
			years = firstMonth.year - selected.year;
		} else {
			years = selected.year - firstMonth.year;
		}
		int monthDiff;
		if (firstMonth.after(selected)) {
			monthDiff = firstMonth.month - selected.month;
		} else {
			monthDiff = selected.month - firstMonth.month;
		}
		if (monthDiff < 0) {
			monthDiff += 12;
			years--;
		}
		int months = years > 0 ? monthDiff + years * 12 : monthDiff;
		// The pager adapter gets its presenter, months and selection before setAdapter, so the
		// first pages it builds already have them.
		presenter.pagerAdapter.presenter = presenter;
		presenter.pagerAdapter.months = presenter.months;
		presenter.pagerAdapter.selectedDate = presenter.selectedDate;

		presenter.calendarView.viewPager.setAdapter(presenter.pagerAdapter);
		presenter.calendarView.viewPager.setOnPageChangeListener(presenter.pageChangeListener);

		presenter.calendarView.previousButton.setOnClickListener(presenter.previousListener);

		presenter.calendarView.nextButton.setOnClickListener(presenter.nextListener);

		// Runs only after the adapter is attached, since the pager has no pages to move to without
		// one.
		presenter.calendarView.goToPage(months);
		presenter.refresh();
	}

	public final void setMonthTitle(String title) {
		monthTitleView.setText(title);
	}

	public final void setPreviousEnabled(boolean status) {
		previousButton.setEnabled(status);
	}

	public final void setNextEnabled(boolean status) {
		nextButton.setEnabled(status);
	}

	public final Time getSelectedDate() {
		return presenter.selectedDate;
	}

	public final void goToPage(int page) {
		viewPager.setCurrentItem(page);
	}

	/**
	 * Negative day counts and null fields leave the current values, so callers set only what they
	 * want to change. The calendar is then rebuilt with the merged values.
	 */
	public final void applyAttributes(CalendarAttributes attributes) {
		if (attributes.daysAfter >= 0) {
			daysAfter = attributes.daysAfter;
		}
		if (attributes.currentDate != null) {
			now = attributes.currentDate;
		}
		if (attributes.daysBefore >= 0) {
			daysBefore = attributes.daysBefore;
		}

		if (attributes.firstDayOfWeek != null) {
			firstDayOfWeek = attributes.firstDayOfWeek;
		}
		if (attributes.titleFormat != null) {
			titleFormat = attributes.titleFormat;
		}

		// Sets selected date
		if (attributes.selectedDate != null) {
			selectedDate = attributes.selectedDate;
		}
		initCalendar();
	}
}
