package com.norbevia.android.common.widget.calendar;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.logic.app.CountryStore;
import com.norbevia.common.model.common.locale.POS;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Scrollable week-row calendar: a ListView of WeekView rows counted in weeks from minDate, with a
 * title showing the month tracked while scrolling.
 */
public class HCOMCalendarView extends FrameLayout {

	OnDateChangeListener listener;

	// Currently set date.
	private Calendar currentDate;
	// Stores temporary date.
	private Calendar tempCalendar;
	// Earliest and latest dates at which the date can be selected.
	private Calendar minDate;
	private Calendar maxDate;

	private ListView listView;

	// Current locale
	private Locale locale;

	// Day names to use at the top of the calendar (7 days, 1 for each day).
	private String[] dayNames;

	// The first day of the week: Calendar.SUNDAY, Calendar.MONDAY, etc.
	private int firstDayOfWeek;

	// Whether to show the week number.
	private boolean showDayNames;

	// The number of days to display in each week.
	private int daysPerWeek = 7;

	// The number of weeks to display in the calendar.
	private int weeksPerMonth;

	// Screen value to be used as listview padding (top) so as the first row of {@code GridView} is fully seen and clickable and not cut
	// by listview boundaries.
	private int topPadding = 2;

	protected final ListView getListView() {
		return listView;
	}

	private TextView monthNameView;
	private ViewGroup dayNamesContainer;

	// Controller.
	DayAdapter adapter;

	// Used for tracking if the month comes in/out of view
	long scrollOffset;
	int currentMonth;
	boolean scrollingUp;

	// Used for tracking
	int itemHeightThreshold = 12;
	private float scrollFriction = 0.05f;
	private float velocityScale = 0.333f;

	public HCOMCalendarView(Context context) {
		this(context, null);
	}

	public HCOMCalendarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HCOMCalendarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, 0);

		// Initialize with the locale of the point of sale the user picked.
		Locale defaultLocale = Locale.getDefault();
		final CountryStore appSession = new CountryStore();
		if (appSession != null) {
			final POS pos = appSession.getPos();
			if (pos != null && pos.getAndroidLocale() != null) {
				defaultLocale = pos.getAndroidLocale();
			}
		}
		// Must run before anything below: currentDate, tempCalendar, minDate and maxDate stay null
		// until updateLocale creates them, and the later steps dereference them.
		updateLocale(defaultLocale);

		showDayNames = false;
		firstDayOfWeek = Calendar.MONDAY;
		weeksPerMonth = 6;

		Resources res = getResources();
		DisplayMetrics metrics = res.getDisplayMetrics();
		// Converts 12dp to pixels, e.g. 24px on a screen with density 2.0.
		itemHeightThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, metrics);
		topPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics);

		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View content = inflater.inflate(R.layout.common_calendar_view, null, false);
		addView(content);

		listView = (ListView) findViewById(android.R.id.list);
		dayNamesContainer = (ViewGroup) content.findViewById(R.id.day_names);
		monthNameView = (TextView) content.findViewById(R.id.month_name);
		monthNameView.setTextColor(context.getResources().getColor(R.color.one_brand_text_general_copy));

		refreshDayNames();

		listView.setDivider(null);
		listView.setItemsCanFocus(true);
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public final void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				boolean trackMonth = false;

				final WeekView child = (WeekView) view.getChildAt(0);

				long currScroll;
				if (child != null) {
					// A growing measure of how far the list has scrolled. For example, first
					// position 3, row height 100 and top row bottom 40 give 260. Comparing it with
					// scrollOffset gives the direction.
					currScroll = view.getFirstVisiblePosition() * child.getHeight() - child.getBottom();
				} else {
					return;
				}

				// An unchanged value sets no direction, so the title is left alone and
				// scrollOffset is not updated.
				if (currScroll < scrollOffset) {
					trackMonth = true;
					scrollingUp = true;
				} else if (currScroll > scrollOffset) {
					trackMonth = true;
					scrollingUp = false;
				}

				if (trackMonth) {
					final int offsetThreshold = itemHeightThreshold;
					int position = 0;

					// If less than itemHeightThreshold pixels of the top row are visible, the next
					// row counts as the first one.
					if (child.getBottom() < offsetThreshold) {
						position = 1;
					}

					WeekView childToTrack = child;
					int monthOffset = 1;
					if (scrollingUp) {
						// While scrolling up, this takes the row two below the effective top, so
						// it assumes at least position + 3 rows are laid out.
						childToTrack = (WeekView) view.getChildAt(position + 2);
					} else if (position == 1) {
						childToTrack = (WeekView) view.getChildAt(1);
					}

					// Calculate which month is actually showing for this view.
					int month;
					if (scrollingUp) {
						month = childToTrack.firstDayMonth;
					} else {
						month = childToTrack.lastDayMonth;
					}
					// Handles the year wrap: December to January keeps the offset at 1, January to
					// December gives -1, and otherwise it is the plain difference (March to April
					// is 1).
					if (!(currentMonth == Calendar.DECEMBER && month == Calendar.JANUARY)) {
						if (currentMonth == Calendar.JANUARY && month == Calendar.DECEMBER) {
							monthOffset = -1;
						} else {
							monthOffset = month - currentMonth;
						}
					}
					// The title only changes when the tracked row's month is behind the current
					// month while scrolling up, or ahead of it while scrolling down.
					if ((scrollingUp && monthOffset < 0) || (!scrollingUp && monthOffset > 0)) {
						Calendar day = (Calendar) childToTrack.firstDay.clone();
						Calendar newDay;

						if (scrollingUp) {
							newDay = day;
							newDay.add(Calendar.DATE, -(daysPerWeek));
						} else {
							newDay = day;
							newDay.add(Calendar.DATE, daysPerWeek);
						}

						// Also updates currentMonth, so the next scroll compares against the new
						// month.
						updateMonthTitle(newDay);
					}
					scrollOffset = currScroll;
				}
			}
		});
		// End of listener.

		listView.setFriction(scrollFriction);
		listView.setVelocityScale(velocityScale);

		if (adapter == null) {
			adapter = new DayAdapter(this, getContext());
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public final void onChanged() {
					if (listener != null) {
						final Calendar d = adapter.getSelectedDay();
						d.get(Calendar.YEAR);
						d.get(Calendar.MONTH);
						d.get(Calendar.DAY_OF_MONTH);
					}
				}
			});
			listView.setAdapter(adapter);
		}

		// Trigger the listener to have the initial selection.
		adapter.notifyDataSetChanged();

		// The first scroll is kept within minDate and maxDate.
		currentDate.setTimeInMillis(System.currentTimeMillis());
		if (currentDate.before(minDate)) {
			scrollToDate(minDate);
		} else if (maxDate.before(currentDate)) {
			scrollToDate(maxDate);
		} else {
			scrollToDate(currentDate);
		}

		invalidate();
	}

	protected final Calendar getMaxDate() {
		return maxDate;
	}

	protected final Calendar getMinDate() {
		return minDate;
	}

	protected final int getWeeksPerMonth() {
		return weeksPerMonth;
	}

	protected final int getDaysPerWeek() {
		return daysPerWeek;
	}

	protected final Calendar getCurrentDate() {
		return currentDate;
	}

	@Override
	public void setEnabled(boolean enabled) {
		listView.setEnabled(enabled);
	}

	@Override
	public boolean isEnabled() {
		return listView.isEnabled();
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateLocale(newConfig.locale);
	}

	public final long getMinDateInMillis() {
		return minDate.getTimeInMillis();
	}

	public final boolean isShowDayNames() {
		return showDayNames;
	}

	public final int getFirstDayOfWeek() {
		return firstDayOfWeek;
	}

	private void updateLocale(Locale locale) {
		// Calendars are only rebuilt when the locale actually changes. localizeCalendar keeps each
		// instant but gives the locale's calendar rules.
		if (!locale.equals(this.locale)) {
			this.locale = locale;
			this.currentDate = localizeCalendar(currentDate, locale);
			this.tempCalendar = localizeCalendar(tempCalendar, locale);
			this.minDate = localizeCalendar(minDate, locale);
			this.maxDate = localizeCalendar(maxDate, locale);
		}
	}

	/**
	 * Localize the given calendar for the given locale, preserving its time in milliseconds.
	 * 
	 * @param calendar
	 *            The calendar to process.
	 * @param locale
	 *            The locale in which the new calendar will be used.
	 * @return The localized calendar.
	 */
	private static Calendar localizeCalendar(Calendar calendar, Locale locale) {
		Calendar result;
		// A null input yields a calendar at the current time. This is how the four fields get
		// their first value.
		if (calendar == null) {
			result = Calendar.getInstance(locale);
		} else {
			long timeInMillis = calendar.getTimeInMillis();
			result = Calendar.getInstance(locale);
			result.setTimeInMillis(timeInMillis);
		}
		return result;
	}

	/**
	 * Real update of the day names based on the given locale and first day of week.
	 */
	private void refreshDayNames() {
		this.dayNames = new String[daysPerWeek];
		// Walks seven days from firstDayOfWeek, wrapping past SATURDAY (7). With MONDAY (2), i
		// runs 2..8, and 8 maps to SUNDAY (1).
		for (int i = firstDayOfWeek, count = firstDayOfWeek + daysPerWeek; i < count; i++) {
			int calendarDay;
			if (i > Calendar.SATURDAY) {
				calendarDay = i - Calendar.SATURDAY;
			} else {
				calendarDay = i;
			}
			dayNames[i - firstDayOfWeek] = WeekdayNames.getDayName(calendarDay, locale);
		}

		// Child 0 is a label shown only with showDayNames. Children 1..daysPerWeek get the day
		// names, and any further children are hidden.
		TextView label = (TextView) dayNamesContainer.getChildAt(0);
		if (showDayNames) {
			label.setVisibility(View.VISIBLE);
		} else {
			label.setVisibility(View.GONE);
		}
		for (int i = 1, count = dayNamesContainer.getChildCount(); i < count; i++) {
			label = (TextView) dayNamesContainer.getChildAt(i);
			if (i < daysPerWeek + 1) {
				label.setText(dayNames[i - 1]);
				label.setVisibility(View.VISIBLE);
			} else {
				label.setVisibility(View.GONE);
			}
		}
		dayNamesContainer.invalidate();
	}

	/**
	 * Scrolls the calendar view so that the given time represent the currently selected date.
	 * 
	 * @param date
	 *            The time to make the currently selected date
	 */
	private void scrollToDate(Calendar date) {
		final Calendar requested = date;

		if (date.before(minDate)) {
			date = minDate;
		}

		if (requested.after(maxDate)) {
			date = maxDate;
		}

		adapter.setSelectedDay(date);

		// Set to first day of month
		tempCalendar.setTimeInMillis(date.getTimeInMillis());
		// tempCalendar is shared scratch space. Moving to the 1st makes the list land on the week
		// holding the start of the month.
		tempCalendar.set(Calendar.DAY_OF_MONTH, 1);

		updateMonthTitle(tempCalendar);

		int position = 0;
		// A month start before minDate would make dateToPosition throw, so the list goes to the
		// top instead.
		if (!tempCalendar.before(minDate)) {
			position = dateToPosition(tempCalendar);
		}
		listView.setSelectionFromTop(position, topPadding);
	}

	final void updateMonthTitle(Calendar childCal) {
		Date monthDate = childCal.getTime();
		int middleMonth = childCal.get(Calendar.MONTH);
		// Full month name, a comma, then the four-digit year, in the view's locale.
		SimpleDateFormat monthTitleFormat = new SimpleDateFormat("MMMM, yyyy", locale);
		monthNameView.setText(monthTitleFormat.format(monthDate));
		monthNameView.invalidate();
		currentMonth = middleMonth;

		adapter.setFocusMonth(currentMonth);
	}

	/**
	 * Determines the list position of the given date, i.e. the number of weeks since the min date.
	 *
	 * @param toDate
	 *            The date to locate.
	 * @return The weeks since the min date
	 */
	final int dateToPosition(Calendar toDate) {
		// Dates before minDate are rejected, so callers must check against minDate first.
		if (toDate.before(minDate)) {
			throw new IllegalArgumentException("fromDate: " + minDate.getTime() + " does not precede toDate: " + toDate.getTime());
		}

		// Calculate difference in milliseconds between the min date's week start and the given date
		float secondsFromDay1 = toDate.getTimeInMillis() + toDate.getTimeZone().getOffset(toDate.getTimeInMillis())
				- (minDate.getTimeInMillis() + minDate.getTimeZone().getOffset(minDate.getTimeInMillis()))
				+ DateUtils.DAY_IN_MILLIS * ((minDate.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + daysPerWeek) % daysPerWeek);

		// Calculate number of weeks between day1 and day2
		float millisPerWeek = DateUtils.WEEK_IN_MILLIS;

		// Add 0.001 to prevent possible rounding errors
		int weeks = (int) (secondsFromDay1 / millisPerWeek + 0.001f);
		return weeks;
	}
}
