/*
 * Dialog that lets the user pick a date on a CalendarView and reports it on confirm. The
 * constructor reads the week start and the year-month format from ConfigService. onCreateView
 * fills the start date, day offsets, offset reference time and title from the arguments bundle.
 * createContentView hands all of these to a CalendarViewConfigurer, and onConfirm passes the
 * fragment tag and the selected date in milliseconds to the listener before it dismisses the
 * dialog.
 */
package com.norbevia.android.common.widget.calendarv2;

import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.common.widget.calendarv2.listener.CalendarDateListener;
import com.norbevia.android.common.widget.calendarv2.controller.helper.WeekStart;
import com.norbevia.android.common.widget.calendarv2.view.CalendarView;
import com.norbevia.android.common.widget.calendarv2.view.CalendarViewConfigurer;
import com.norbevia.android.presentation.common.presenter.dialog.base.BaseUserInputDialogFragment;

import java.util.Objects;

public class CalendarDialogFragment extends BaseUserInputDialogFragment {

    /**
     * Filled in place by onCreateView; without an arguments bundle they keep the state new Time()
     * gave them.
     */
    private final Time offsetReferenceTime;
    private final Time initTime;
    /**
     * Both offsets stay 0 when no arguments bundle is given.
     */
    private int pastOffsetDays;
    private int futureOffsetDays;
    private final String yearMonthFormat;
    private final WeekStart firstDayOfWeek;
    private boolean monthEnabledOutsideOffset;

    /**
     * Optional; onConfirm skips the callback when this is null but still dismisses.
     */
    public CalendarDateListener listener;

    private CalendarView calendarView;
    private int title;

    public CalendarDialogFragment() {
        this.offsetReferenceTime = new Time();
        this.initTime = new Time();

        // Config is read once per instance, so a value changed later only affects dialogs created
        // afterwards.
        String firstDayOfWeekConfig = ConfigService.getValue(ConfigKey.CALENDAR_FIRST_DAY_OF_WEEK);
        this.yearMonthFormat = ConfigService.getValue(ConfigKey.CALENDAR_YEAR_MONTH_FORMAT);
        this.firstDayOfWeek = WeekStart.parse(firstDayOfWeekConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the default dialog frame, so the given style draws the background.
        setStyle(STYLE_NO_FRAME, R.style.calendar_dialog_background);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.cal_dialog_window;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        if (bundle != null) {
            long calendarViewInitTimeStamp = bundle.getLong(IntentExtraKey.CALENDAR_INIT_TIMESTAMP.getKey(), 0);
            // A missing timestamp or one equal to 0 means the calendar starts on the current time.
            if (calendarViewInitTimeStamp != 0) {
                initTime.set(calendarViewInitTimeStamp);
            } else {
                initTime.setToNow();
            }

            // Each offset defaults to 3968 when the caller leaves it out.
            pastOffsetDays = bundle.getInt(IntentExtraKey.CALENDAR_PAST_OFFSET_DAYS.getKey(), 3968);
            futureOffsetDays = bundle.getInt(IntentExtraKey.CALENDAR_FUTURE_OFFSET_DAYS.getKey(), 3968);
            monthEnabledOutsideOffset = bundle.getBoolean(IntentExtraKey.CALENDAR_MONTH_ENABLED_OUTSIDE_OF_OFFSET.getKey(), true);
            // A missing title key gives 0, which getTitleResId then returns.
            title = bundle.getInt(IntentExtraKey.CALENDAR_TITLE.getKey());
            long calendarViewOffsetReferenceTime = bundle.getLong(IntentExtraKey.CALENDAR_OFFSET_REFERENCE_TIME.getKey(), 0);
            if (calendarViewOffsetReferenceTime == 0) {
                // offsetReferenceTime is 'now' by default
                Time time = new Time();
                time.setToNow();
                calendarViewOffsetReferenceTime = time.toMillis(false);
            }
            offsetReferenceTime.set(calendarViewOffsetReferenceTime);
        }

        // createContentView reads the fields set above, so they must be filled before it runs.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View calendarLayout = inflater.inflate(R.layout.cal_window, container, false);
        // Window.requestFeature only works before the window content is set, so it is done while
        // the view is still being built.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        calendarView = (CalendarView) calendarLayout.findViewById(R.id.calendar);

        // Fails fast with a NullPointerException if cal_window has no view with the calendar id.
        CalendarViewConfigurer configurer = new CalendarViewConfigurer(Objects.requireNonNull(calendarView));
        configurer.offsetReference = offsetReferenceTime;
        configurer.pastOffsetDays = pastOffsetDays;
        configurer.futureOffsetDays = futureOffsetDays;
        configurer.firstDayOfWeek = firstDayOfWeek;
        configurer.yearMonthFormat = yearMonthFormat;
        configurer.initTime = initTime;

        // Only values that are set (no negative offsets, no nulls) are passed on to the view, which
        // is built once they all are.
        configurer.apply();

        return calendarLayout;
    }

    @Override
    public final int getTitleResId() {
        return title;
    }

    @Override
    protected final void onConfirm() {
        if (listener != null) {
            // The tag given when the dialog was shown comes back, so a listener shared by several
            // dialogs can tell them apart; toMillis(false) uses the Time's own DST flag.
            listener.onDateSelected(getTag(), calendarView.getSelectedDate().toMillis(false));
        }
        // Runs whether or not a listener is set.
        getDialog().dismiss();
    }
}
