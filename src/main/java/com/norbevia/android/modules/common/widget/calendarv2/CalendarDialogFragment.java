/*
 * Shows the month-paging CalendarView in a dialog and hands one chosen date, in milliseconds, to a
 * listener together with the fragment's tag. The constructor reads the first weekday and the
 * header format from ConfigManager. onCreateView reads the arguments before calling the base
 * class, so the times, offsets and title are set before content is built. createContentView passes
 * them to the view in one CalendarValues object, and onConfirm reads the selection back from that
 * view.
 */
package com.norbevia.android.modules.common.widget.calendarv2;

import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.norbevia.android.R;
import com.norbevia.android.config.ConfigKey;
import com.norbevia.android.config.ConfigManager;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.presenter.dialog.base.BaseUserInputDialogFragment;
import com.norbevia.android.modules.common.widget.calendarv2.listener.CalendarV2Listener;
import com.norbevia.android.modules.common.widget.calendarv2.presenter.helper.Weekday;
import com.norbevia.android.modules.common.widget.calendarv2.view.CalendarView;

public class CalendarDialogFragment extends BaseUserInputDialogFragment {
    /**
     * initTime becomes the view's end time, which CalendarView uses as the preselected day.
     * offsetReferenceTime becomes its start time, from which the past and future day offsets are
     * counted.
     */
    private final Time initTime = new Time();
    private final String yearMonthFormat;
    private final Weekday firstDayOfWeek;
    private final Time offsetReferenceTime = new Time();
    private CalendarV2Listener listener;
    private int pastOffsetDays;
    private int futureOffsetDays;
    private boolean monthEnabledOutsideOffset;
    private int titleResId;
    private CalendarView calendarView;

    public CalendarDialogFragment() {
        String firstDayOfWeekValue = ConfigManager.getString(ConfigKey.CALENDAR_FIRST_DAY_OF_WEEK);
        yearMonthFormat = ConfigManager.getString(ConfigKey.CALENDAR_YEAR_MONTH_FORMAT);

        firstDayOfWeek = Weekday.fromString(firstDayOfWeekValue);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.calendar_dialog_background);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.cal_dialog_window;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the base onCreateView so that the fields are filled before any content is
        // created.
        readArguments(getArguments());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setListener(CalendarV2Listener listener) {
        this.listener = listener;
    }

    /**
     * Reads values from the arguments bundle.
     */
    private void readArguments(Bundle arguments) {
        // With no arguments, both offsets stay 0, which setValues accepts because it ignores only
        // negative values, and both Time fields keep the state they were constructed with.
        if (arguments != null) {
            long initTimestamp = arguments.getLong(IntentExtraKey.CALENDAR_INIT_TIMESTAMP.getKey(), 0);
            // A timestamp of 0 or a missing one preselects the current time.
            if (initTimestamp != 0) {
                initTime.set(initTimestamp);
            }
            else {
                initTime.setToNow();
            }

            // Missing keys fall back to the defaults declared in CalendarView.CalendarValues.
            pastOffsetDays = arguments.getInt(IntentExtraKey.CALENDAR_PAST_OFFSET_DAYS.getKey(), CalendarView.CalendarValues.DEFAULT_PAST_OFFSET_DAYS);
            futureOffsetDays = arguments.getInt(IntentExtraKey.CALENDAR_FUTURE_OFFSET_DAYS.getKey(), CalendarView.CalendarValues.DEFAULT_FUTURE_OFFSET_DAYS);
            monthEnabledOutsideOffset = arguments.getBoolean(IntentExtraKey.CALENDAR_MONTH_ENABLED_OUTSIDE_OF_OFFSET.getKey(), true);
            // This is 0 when absent; getTitleResId returns it unchanged.
            titleResId = arguments.getInt(IntentExtraKey.CALENDAR_TITLE.getKey());

            long referenceMillis = arguments.getLong(IntentExtraKey.CALENDAR_OFFSET_REFERENCE_TIME.getKey(), 0);
            // As with initTime, 0 or an absent value anchors the range at the current moment.
            if (referenceMillis == 0) {
                Time nowTime = new Time();
                nowTime.setToNow();
                referenceMillis = nowTime.toMillis(false);
            }
            offsetReferenceTime.set(referenceMillis);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cal_window, container, false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        calendarView = (CalendarView) view.findViewById(R.id.calendar);
        CalendarView.CalendarValues values = new CalendarView.CalendarValues();
        values.setStartTime(offsetReferenceTime);
        values.setPastOffsetDays(pastOffsetDays);
        values.setFutureOffsetDays(futureOffsetDays);
        values.setFirstDayOfWeek(firstDayOfWeek);
        values.setHeaderFormat(yearMonthFormat);
        values.setEndTime(initTime);
        // setValues builds the calendar at once, so every value must be set on the object before
        // this call.
        calendarView.setValues(values);

        return view;
    }

    @Override
    public int getTitleResId() {
        return titleResId;
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            // The tag lets one listener tell apart several dialogs that share it.
            listener.onDateSelected(getTag(), calendarView.getSelectedTime().toMillis(false));
        }
        // The dialog closes whether or not a listener was set.
        getDialog().dismiss();
    }
}
