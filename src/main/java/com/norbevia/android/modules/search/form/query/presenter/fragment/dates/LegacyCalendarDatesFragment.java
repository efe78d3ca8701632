/*
 * Edits check-in and check-out one at a time through a CalendarDialogFragment, each with its own
 * allowed range, and stores the picked date in the host's search model. onCalendarRequested opens
 * a dialog only when none is visible. showCalendarDialog builds the bundle for the requesting tag
 * and shows the dialog under that tag. onDateSelected sets the matching date on a copy of the
 * model, runs ensureValidCheckOutDate, passes the result to the host and refreshes that tag's
 * view. The check-out range is anchored one day after the stored check-in and narrowed by
 * computeMaxFutureOffset.
 */
package com.norbevia.android.modules.search.form.query.presenter.fragment.dates;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.listener.ActivityResumeListener;
import com.norbevia.android.modules.common.widget.calendarv2.CalendarDialogFragment;
import com.norbevia.android.modules.common.widget.calendarv2.listener.CalendarV2Listener;
import com.norbevia.android.modules.search.form.query.callback.SearchQueryCallback;
import com.norbevia.android.modules.search.form.query.presenter.fragment.SQMBaseFragment;
import com.norbevia.android.modules.search.searchmodel.model.SearchModelBuilder;
import com.norbevia.android.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class LegacyCalendarDatesFragment extends SQMBaseFragment implements CalendarV2Listener, SearchQueryCallback {

    private DatesPresenter datesPresenter;

    /**
     * The last dialog created. It is kept only to tell whether one is still visible before another
     * is opened.
     */
    private CalendarDialogFragment calendarDialog;
    private ActivityResumeListener host;

    public static LegacyCalendarDatesFragment newInstance() {
        return new LegacyCalendarDatesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sqm_dates_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        host = (ActivityResumeListener) getActivity();

        datesPresenter = new DatesPresenter(host, this, getView());
    }

    @Override
    public void onCalendarRequested(String tag) {
        // A request that arrives while the previous dialog is on screen is ignored.
        if (calendarDialog == null || !calendarDialog.isVisible()) {
            showCalendarDialog(tag);
        }
    }

    private void showCalendarDialog(String tag) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        this.calendarDialog = new CalendarDialogFragment();

        calendarDialog.setListener(this);

        Bundle args = createArgumentsFor(tag);
        // The bundle is null for any tag other than the two known ones, and then no dialog is
        // shown.
        if (args != null) {
            args.putBoolean(IntentExtraKey.CALENDAR_MONTH_ENABLED_OUTSIDE_OF_OFFSET.getKey(), false);

            calendarDialog.setArguments(args);
            // The request tag is also used as the fragment tag in the FragmentManager.
            calendarDialog.show(fm, tag);
        }
    }

    private Bundle createArgumentsFor(String tag) {
        Bundle args = null;

        if (".CHECK_IN".equals(tag)) {
            args = createCheckInArguments();
        } else if (".CHECK_OUT".equals(tag)) {
            args = createCheckOutArguments();
        }

        return args;
    }

    private Bundle createCheckInArguments() {
        Bundle args = new Bundle();

        // Check-in may be picked from 1 day in the past up to 499 days ahead, and the dialog opens
        // on the stored check-in date.
        args.putInt(IntentExtraKey.CALENDAR_PAST_OFFSET_DAYS.getKey(), 1);
        args.putInt(IntentExtraKey.CALENDAR_FUTURE_OFFSET_DAYS.getKey(), 499);
        args.putInt(IntentExtraKey.CALENDAR_TITLE.getKey(), R.string.ser_for_p_searchform_check_in_text);
        args.putLong(IntentExtraKey.CALENDAR_INIT_TIMESTAMP.getKey(), host.getSearchModel().getCheckInDate().getTime());

        return args;
    }

    private Bundle createCheckOutArguments() {
        Bundle args = new Bundle();

        // compute the parameters
        Date minCheckout = DateUtils.addDays(host.getSearchModel().getCheckInDate(), 1);
        int maxFuture = computeMaxFutureOffset();

        // put arguments
        args.putInt(IntentExtraKey.CALENDAR_PAST_OFFSET_DAYS.getKey(), 0);
        args.putInt(IntentExtraKey.CALENDAR_FUTURE_OFFSET_DAYS.getKey(), maxFuture);
        // The reference time passed is the stored check-in plus one day, paired with a past offset
        // of 0 and the future offset computed above.
        args.putLong(IntentExtraKey.CALENDAR_OFFSET_REFERENCE_TIME.getKey(), minCheckout.getTime());
        args.putInt(IntentExtraKey.CALENDAR_TITLE.getKey(), R.string.ser_for_p_searchform_check_out_text);
        args.putLong(IntentExtraKey.CALENDAR_INIT_TIMESTAMP.getKey(), host.getSearchModel().getCheckOutDate().getTime());

        return args;
    }

    @Override
    public void onDateSelected(String tag, long dateTimestamp) {
        SearchModelBuilder searchModel = buildSearchModel(tag, dateTimestamp);
        // Called after the chosen date is set and before build, so the check runs against the new
        // pair of dates.
        searchModel.ensureValidCheckOutDate();
        host.updateSearchModel(searchModel.build());
        // Only the view for the tag that was picked is refreshed, even when
        // ensureValidCheckOutDate has also changed the check-out date.
        datesPresenter.refreshDate(tag);
    }

    private SearchModelBuilder buildSearchModel(String tag, long dateTimestamp) {
        SearchModelBuilder builder = new SearchModelBuilder(host.getSearchModel());

        // Tags are matched ignoring case here. A tag that matches neither leaves both dates as
        // they were.
        if (".CHECK_IN".equalsIgnoreCase(tag)) {
            builder.setCheckInDate(new Date(dateTimestamp));
        } else if (".CHECK_OUT".equalsIgnoreCase(tag)) {
            builder.setCheckOutDate(new Date(dateTimestamp));
        }
        return builder;
    }

    // limits the check-out range to the days left in the 499-day window after
    // check-in, capped at 27 days
    private int computeMaxFutureOffset() {
        Calendar cal = Calendar.getInstance();
        // The window end is counted from today, not from the check-in date.
        cal.add(Calendar.DAY_OF_YEAR, 499);

        Date lastCheckout = cal.getTime();
        Date checkin = host.getSearchModel().getCheckInDate();

        int maxFuture = (int) DateUtils.daysBetween(lastCheckout.getTime(), checkin.getTime());
        // Any value of 28 or more becomes 27. For example, 40 gives 27, and 10 stays 10.
        return maxFuture >= 28 ? 27 : maxFuture;
    }

}
