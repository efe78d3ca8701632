package com.norbevia.android.modules.common.widget.calendarv2.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.widget.calendarv2.CalendarPagerAdapter;
import com.norbevia.android.modules.common.widget.calendarv2.presenter.CalendarModel;
import com.norbevia.android.modules.common.widget.calendarv2.presenter.CalendarPresenter;
import com.norbevia.android.modules.common.widget.calendarv2.presenter.DateOffsetCalculator;
import com.norbevia.android.modules.common.widget.calendarv2.presenter.MonthViewSource;
import com.norbevia.android.modules.common.widget.calendarv2.presenter.helper.DayLabelFormatter;
import com.norbevia.android.modules.common.widget.calendarv2.presenter.helper.MonthHeaderFormatter;
import com.norbevia.android.modules.common.widget.calendarv2.presenter.helper.MonthListBuilder;
import com.norbevia.android.modules.common.widget.calendarv2.presenter.helper.Weekday;
import com.norbevia.android.util.DeviceUtils;

import java.text.DateFormatSymbols;
import java.util.List;

/**
 * The calendar view.
 */
public class CalendarView extends LinearLayout {
    
    /**
     * Null until setValues runs, so getSelectedTime must not be called before that.
     */
    private CalendarPresenter presenter;
    
    private CalendarSafeViewPager pager;

    private ImageButton previousButton;

    private ImageButton nextButton;

    private Time initialTime;

    private Time referenceTime;
    
    private Weekday firstDayOfWeek;
    
    private String monthHeaderFormat;
    
    private TextView monthTitle;
    
    /**
     * These apply when setValues gets a negative offset. The defaults give a range from the
     * reference day to 499 days later.
     */
    private int pastOffsetDays = 0;
    private int futureOffsetDays = 499;
    
    /**
     * Instantiates the view.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs); 
        
        initViews();
    }
    
    /**
     * Sets the actual listener for clicking on the "back" button.
     * 
     * @param backListener
     *            The listener or null.
     */
    public void setSwipeBackListener(OnClickListener backListener) {
        previousButton.setOnClickListener(backListener);
    }
    
    /**
     * Sets the actual listener for clicking on the "forward" button.
     * 
     * @param forwardListener
     *            The listener or null.
     */
    public void setSwipeForwardListener(OnClickListener forwardListener) {
        nextButton.setOnClickListener(forwardListener);
    }
    
    /**
     * Sets the actual month text.
     * 
     * @param text
     *            The actual month text.
     */
    public void setMonthText(String text) {
        monthTitle.setText(text);
    }
    
    /**
     * Enables or disables the "swipe-backward" button .
     * 
     * @param enabled
     *            Status for the swipe-backward button.
     */
    public void setSwipeBackEnabled(boolean enabled) {
        // In right-to-left layouts the buttons swap roles, so the "back" state drives nextButton.
        if (DeviceUtils.isRtl()) {
            nextButton.setEnabled(enabled);
        } else {
            previousButton.setEnabled(enabled);
        }
    }
    
    /**
     * Enables or disables the "swipe-forward" button .
     * 
     * @param enabled
     *            Status for the swipe-forward button.
     */
    public void setSwipeForwardEnabled(boolean enabled) {
        // Mirror of setSwipeBackEnabled: in right-to-left layouts, "forward" drives
        // previousButton.
        if (DeviceUtils.isRtl()) {
            previousButton.setEnabled(enabled);
        } else {
            nextButton.setEnabled(enabled);
        }
    }
    
    /**
     * Sets the adapter for this view.
     * 
     * @param adapter
     *            The adapter, which provides all views for the calendar.
     */
    public void setAdapter(CalendarPagerAdapter adapter) {
        pager.setAdapter(adapter);
    }
    
    /**
     * Gets the selectedTime.
     * 
     * @return the selectedTime
     */
    public Time getSelectedTime() {
        return presenter.getSelectedTime();
    }

    /**
     * Sets the listener for swiping events.
     * 
     * @param swipeListener
     *            The listener for the swipe events.
     */
    public void setSwipeListener(ViewPager.OnPageChangeListener swipeListener) {
        pager.setOnPageChangeListener(swipeListener);
    }
    
    /**
     * Sets the current page (month) for the calendar.
     * 
     * @param page
     *            The page to show.
     */
    public void setCurrentPage(int page) {
        pager.setCurrentItem(page, true);
    }
    
    /**
     * Sets the values for the calendar.
     * 
     * @param values
     *            The values for the calendar
     */
    public void setValues(CalendarValues values) {
        // A negative offset or a null field means "keep the current value", so earlier settings
        // survive a later call. Every call rebuilds the whole calendar.
        if (values.getFutureOffsetDays() >= 0) {
            futureOffsetDays = values.getFutureOffsetDays();
        }
        if (values.getStartTime() != null) {
            // The Time objects are kept as given, not copied.
            referenceTime = values.getStartTime();
        }

        if (values.getPastOffsetDays() >= 0) {
            pastOffsetDays = values.getPastOffsetDays();
        }
        if (values.getFirstDayOfWeek() != null) {
            firstDayOfWeek = values.getFirstDayOfWeek();
        }
        if (values.getHeaderFormat() != null) {
            monthHeaderFormat = values.getHeaderFormat();
        }
        if (values.getEndTime() != null) {
            initialTime = values.getEndTime();
        }
        setupCalendar();
    }
    
    /**
     * Initializes the views.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a root and no attach flag, the layout is attached to this view.
        inflater.inflate(R.layout.common_calendar, this);

        monthTitle = (TextView) findViewById(R.id.cal_month_title);
        
        pager = (CalendarSafeViewPager) findViewById(R.id.calendar_pager);
        previousButton = (ImageButton) findViewById(R.id.cal_previous);
        nextButton = (ImageButton) findViewById(R.id.cal_next);
        
        // Only in layout-editor previews, where no values are set: a static month table fills the
        // pager.
        if (isInEditMode()) {
            View view = inflater.inflate(R.layout.cal_table, pager, false);
            pager.addView(view);
        }
    }

    /**
     * Initializes the calendar.
     */
    private void setupCalendar() {
        // Fallbacks for values never set: the reference defaults to now and the initial selection
        // to a copy of the reference. The header format falls back to the default and the first
        // weekday to Sunday.
        if (referenceTime == null) {
            referenceTime = new Time();
            Time calNow = new Time();
            calNow.setToNow();
            long calNowMillis = calNow.toMillis(false);
            referenceTime.set(calNowMillis);
        }
        if (initialTime == null) {
            initialTime = new Time(referenceTime);
        }
        
        DateFormatSymbols symbols = new DateFormatSymbols();
        if (monthHeaderFormat == null) {
            monthHeaderFormat = CalendarValues.DEFAULT_HEADER_FORMAT;
        }
        if (firstDayOfWeek == null) {
            firstDayOfWeek = Weekday.SUNDAY;
        }
               
        // Range bounds are measured from the reference day, e.g. past 0 and future 499 give the
        // reference day through 499 days later. toMillis(true) ignores the isDst flag.
        DateOffsetCalculator offsetCalc = new DateOffsetCalculator(referenceTime.toMillis(true));
        Time lowerCalRange = offsetCalc.minusDays(pastOffsetDays);
        Time upperCalRange = offsetCalc.plusDays(futureOffsetDays);
        
        CalendarModel model = new CalendarModel(referenceTime, lowerCalRange, upperCalRange);
        MonthHeaderFormatter headerFormatter = new MonthHeaderFormatter(monthHeaderFormat, symbols);
        DayLabelFormatter dayFormatter = new DayLabelFormatter(firstDayOfWeek, getContext());
        
        CalendarMonthView month = new CalendarMonthView(getContext());
        MonthViewSource source = new MonthViewSource(month, model, dayFormatter);
        
        CalendarPagerAdapter adapter = new CalendarPagerAdapter(source);
        // One page per month between the lower and upper bounds.
        List<Time> months = new MonthListBuilder().getMonths(lowerCalRange, upperCalRange);

        presenter = new CalendarPresenter(referenceTime, adapter, headerFormatter, months, this);

        presenter.setSelectedTime(initialTime);
        presenter.initialize();
    }
    
    /**
     * Holds all the values to setup a {@link CalendarView}.
     */
    public static class CalendarValues {
        
        public static final int DEFAULT_PAST_OFFSET_DAYS = 3968;
        
        public static final int DEFAULT_FUTURE_OFFSET_DAYS = 3968;
        
        /**
         * Used by setupCalendar when no header format was given.
         */
        private static final String DEFAULT_HEADER_FORMAT = "month, year";
        
        private String headerFormat;
        
        private Weekday firstDayOfWeek;
        
        /**
         * -1 marks an offset as unset, because setValues applies only values of 0 or more. A null
         * format, weekday or time is likewise ignored.
         */
        private int pastOffsetDays = -1;
        
        private int futureOffsetDays = -1;
        
        /**
         * startTime anchors the offset range; endTime is the day preselected in the calendar.
         */
        private Time startTime;
        
        private Time endTime;
        
        /**
         * Gets the headerFormat.
         * 
         * @return a {@link String}, which represents the header format.
         */
        public String getHeaderFormat() {
            return headerFormat;
        }

        /**
         * Sets the headerFormat.
         *
         * @param headerFormat the headerFormat to set
         */
        public void setHeaderFormat(String headerFormat) {
            this.headerFormat = headerFormat;
        }

        /**
         * Gets the firstDayOfWeek.
         * 
         * @return a {@link Weekday}.
         */
        public Weekday getFirstDayOfWeek() {
            return firstDayOfWeek;
        }

        /**
         * Sets the firstDayOfWeek.
         *
         * @param firstDayOfWeek the firstDayOfWeek to set
         */
        public void setFirstDayOfWeek(Weekday firstDayOfWeek) {
            this.firstDayOfWeek = firstDayOfWeek;
        }

        /**
         * Gets the pastOffsetDays.
         *
         * @return
         *      the number of days, this calendar can be move before the startTime, {@link #getStartTime()}
         */
        public int getPastOffsetDays() {
            return pastOffsetDays;
        }

        /**
         * Sets the pastOffsetDays.
         *
         * @param pastOffsetDays the pastOffsetDays to set
         */
        public void setPastOffsetDays(int pastOffsetDays) {
            this.pastOffsetDays = pastOffsetDays;
        }

        /**
         * Gets the futureOffsetDays.
         *
         * @return
         *      the number of days, this calendar can be move after the startTime, {@link #getStartTime()}
         */
        public int getFutureOffsetDays() {
            return futureOffsetDays;
        }

        /**
         * Sets the futureOffsetDays.
         *
         * @param futureOffsetDays the futureOffsetDays to set
         */
        public void setFutureOffsetDays(int futureOffsetDays) {
            this.futureOffsetDays = futureOffsetDays;
        }

        /**
         * Gets the startTime.
         *
         * @return the startTime
         */
        public Time getStartTime() {
            return startTime;
        }

        /**
         * Sets the startTime.
         *
         * @param startTime the startTime to set
         */
        public void setStartTime(Time startTime) {
            this.startTime = startTime;
        }

        /**
         * Gets the endTime.
         *
         * @return the endTime
         */
        public Time getEndTime() {
            return endTime;
        }

        /**
         * Sets the endTime.
         *
         * @param endTime the endTime to set
         */
        public void setEndTime(Time endTime) {
            this.endTime = endTime;
        }
        
    }
    
}
