/*
 * Lets the user pick check-in and check-out dates for the search form in a calendar dialog and
 * writes the choice back into the hosting activity's search model. The dates adapter built in
 * onCreateView requests a dialog through showCalendar with a tag naming which date is meant, and
 * the dialog answers through onDateSelected with the same tag. The search model is read and
 * replaced through the ActivityContract taken in onActivityCreated, so that must have run before
 * either calendar method is called.
 */
package com.norbevia.android.modules.search.form.query.presenter.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.common.CalendarArgument;
import com.norbevia.android.common.contract.ActivityContract;
import com.norbevia.android.common.util.DateUtils;
import com.norbevia.android.common.model.search.searchmodel.SearchModelBuilder;
import com.norbevia.android.common.widget.calendarv2.CalendarDialogFragment;
import com.norbevia.android.common.widget.calendarv2.listener.CalendarDateListener;
import com.norbevia.android.modules.search.form.common.presenter.SearchFormActivity;
import com.norbevia.android.modules.search.form.query.adapter.SearchQueryDatesAdapter;
import com.norbevia.android.modules.search.form.query.callback.DatesCallback;

import java.util.Calendar;
import java.util.Date;

public class SearchQueryDatesFragment extends SQMBaseFragment implements CalendarDateListener, DatesCallback {

    /**
     * Last dialog created, so that a request arriving while it is still visible does nothing.
     */
    private CalendarDialogFragment calendarDialog;
    private ActivityContract callbacks;
    private SearchQueryDatesAdapter datesAdapter;

    public static SearchQueryDatesFragment newInstance() {
        return new SearchQueryDatesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.sqm_dates_fragment, container, false);
        // The host activity must be a SearchFormActivity, and the adapter gets this fragment as
        // its DatesCallback for showCalendar requests.
        datesAdapter = new SearchQueryDatesAdapter((SearchFormActivity) getActivity(), this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must also implement ActivityContract or this cast throws.
        callbacks = (ActivityContract) getActivity();
    }

    @Override
    public final void showCalendar(String tag) {
        // The condition reduces to "no dialog yet or the previous one is not visible", so repeated
        // taps do not stack dialogs.
        if (calendarDialog == null || (calendarDialog != null && !calendarDialog.isVisible())) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            calendarDialog = new CalendarDialogFragment();
            calendarDialog.listener = this;
            Bundle args = null;

            if ("com.norbevia.android.modules.search.form.query.adapter.SearchQueryDatesAdapter.CHECK_IN".equals(tag)) {

                args = new Bundle();

                // Check-in range reaches 1 day back and 499 days forward, and the dialog opens on
                // the current check-in date.
                args.putInt(CalendarArgument.CALENDAR_PAST_OFFSET_DAYS.getKey(), 1);
                args.putInt(CalendarArgument.CALENDAR_FUTURE_OFFSET_DAYS.getKey(), 499);
                args.putInt(CalendarArgument.CALENDAR_TITLE.getKey(), R.string.ser_for_p_searchform_check_in_text);
                args.putLong(CalendarArgument.CALENDAR_INIT_TIMESTAMP.getKey(), callbacks.getSearchModel().getCheckInDate().getTime());
            } else if ("com.norbevia.android.modules.search.form.query.adapter.SearchQueryDatesAdapter.CHECK_OUT".equals(tag)) {
                args = new Bundle();

                // Check-out offsets are measured from the day after check-in, so with a past
                // offset of 0 the earliest choice is check-in plus one day.
                Date minimumDate = DateUtils.addDays(callbacks.getSearchModel().getCheckInDate(), 1);
                args.putInt(CalendarArgument.CALENDAR_PAST_OFFSET_DAYS.getKey(), 0);
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_YEAR, 499);
                Date max = cal.getTime();
                // Gap between today plus 499 days and the check-in date; with check-in 10 days
                // out, a gap of 489 is capped to 27 below, so check-out can run from check-in + 1
                // to check-in + 28.
                int offsetFromToday = (int) DateUtils.daysBetween(max.getTime(), callbacks.getSearchModel().getCheckInDate().getTime());

                int futureOffsetDays = offsetFromToday >= 28 ? 27 : offsetFromToday;
                args.putInt(CalendarArgument.CALENDAR_FUTURE_OFFSET_DAYS.getKey(), futureOffsetDays);

                args.putLong(CalendarArgument.CALENDAR_OFFSET_REFERENCE_TIME.getKey(), minimumDate.getTime());
                args.putInt(CalendarArgument.CALENDAR_TITLE.getKey(), R.string.ser_for_p_searchform_check_out_text);
                args.putLong(CalendarArgument.CALENDAR_INIT_TIMESTAMP.getKey(), callbacks.getSearchModel().getCheckOutDate().getTime());
            }

            // A tag matching neither date leaves args null and no dialog is shown, although
            // calendarDialog already refers to the new unshown dialog.
            if (args != null) {
                args.putBoolean(CalendarArgument.CALENDAR_MONTH_ENABLED_OUTSIDE_OF_OFFSET.getKey(), false);

                calendarDialog.setArguments(args);
                calendarDialog.show(fm, tag);
            }
        }
    }

    @Override
    public final void onDateSelected(String tag, long dateTimestamp) {
        // The chosen date replaces one field of a builder over the current model, normalize runs
        // on the result, and the built model replaces the activity's model.
        SearchModelBuilder builder = new SearchModelBuilder(callbacks.getSearchModel());
        if ("com.norbevia.android.modules.search.form.query.adapter.SearchQueryDatesAdapter.CHECK_IN".equalsIgnoreCase(tag)) {
            builder.checkInDate = new Date(dateTimestamp);
        } else if ("com.norbevia.android.modules.search.form.query.adapter.SearchQueryDatesAdapter.CHECK_OUT".equalsIgnoreCase(tag)) {
            builder.checkOutDate = new Date(dateTimestamp);
        }
        builder.normalize();
        callbacks.setSearchModel(builder.build());
        SearchQueryDatesAdapter adapter = datesAdapter;
        // The check-in row is rebound only for a check-in pick, while the check-out row is always
        // rebound because its night count depends on both dates; both read the activity's
        // searchModel field, which must already hold the model just set.
        if (tag.equals("com.norbevia.android.modules.search.form.query.adapter.SearchQueryDatesAdapter.CHECK_IN")) {
            adapter.bindDate(adapter.checkInView, adapter.searchFormActivity.searchModel.getCheckInDate(), 0, true);
        }
        adapter.bindDate(adapter.checkOutView, adapter.searchFormActivity.searchModel.getCheckOutDate(),
                adapter.searchFormActivity.searchModel.getNights(), false);
    }
}
