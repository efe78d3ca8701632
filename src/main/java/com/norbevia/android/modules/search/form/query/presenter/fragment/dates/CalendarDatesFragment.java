/*
 * Lets the user pick check-in and check-out together in one calendar dialog and writes both back
 * to the host activity's search model. Once the activity exists, the host is cast to
 * ActivityResumeListener and a DatesPresenter is built on the inflated view. onCalendarRequested
 * then opens a CalendarFragment seeded from the current model. That dialog calls onDatesSelected,
 * which copies the model with the new dates, hands it to the host and refreshes the date views.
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
import com.norbevia.android.modules.common.widget.calendar.listener.CalendarSelectionListener;
import com.norbevia.android.modules.common.widget.calendar.presenter.CalendarFragment;
import com.norbevia.android.modules.search.form.query.callback.SearchQueryCallback;
import com.norbevia.android.modules.search.form.query.presenter.fragment.SQMBaseFragment;
import com.norbevia.android.modules.search.searchmodel.model.SearchModelBuilder;

import java.util.Calendar;

public class CalendarDatesFragment extends SQMBaseFragment implements CalendarSelectionListener, SearchQueryCallback {

    private DatesPresenter datesPresenter;

    private ActivityResumeListener host;

    public static CalendarDatesFragment newInstance() {
        return new CalendarDatesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sqm_dates_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hosting activity must implement ActivityResumeListener or this cast throws. Every
        // later method reads or updates the search model through host, so none of them can run
        // before this point.
        host = (ActivityResumeListener) getActivity();
        // Built here rather than in onCreateView because it needs both the host and the view that
        // onCreateView returned.
        datesPresenter = new DatesPresenter(host, this, getView());
    }

    @Override
    public void onCalendarRequested(String tag) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        CalendarFragment calendarFragment = CalendarFragment.newInstance(createCalendarArguments(tag));

        // Registers this fragment so the dialog's selection comes back through onDatesSelected.
        calendarFragment.setCallback(this);
        calendarFragment.show(fm, "CALENDAR");
    }

    @Override
    public void onDatesSelected(Calendar checkIn, Calendar checkOut) {
        // Both dates go into a single model update, and both date views are refreshed,
        // whichever tag opened the calendar.
        host.updateSearchModel(this.buildSearchModel(checkIn, checkOut).build());
        datesPresenter.refreshDate(".CHECK_IN");
        datesPresenter.refreshDate(".CHECK_OUT");
    }

    private Bundle createCalendarArguments(String tag) {
        Bundle bundle = new Bundle();

        bundle.putLong(IntentExtraKey.CALENDAR_CHECK_IN_TIMESTAMP.getKey(), this.host.getSearchModel().getCheckInDate().getTime());
        bundle.putLong(IntentExtraKey.CALENDAR_CHECK_OUT_TIMESTAMP.getKey(), this.host.getSearchModel().getCheckOutDate().getTime());
        // The initial state is 0 only for the exact tag ".CHECK_IN". Any other tag, including
        // null, gives 1.
        bundle.putInt(IntentExtraKey.CALENDAR_INITIAL_STATE.getKey(), ".CHECK_IN".equals(tag) ? 0 : 1);

        return bundle;
    }

    private SearchModelBuilder buildSearchModel(Calendar checkIn, Calendar checkOut) {
        // Starts from a builder over the current model, so every field other than the two dates
        // carries over unchanged.
        SearchModelBuilder builder = new SearchModelBuilder(this.host.getSearchModel());

        builder.setCheckInDate(checkIn.getTime());
        builder.setCheckOutDate(checkOut.getTime());

        return builder;
    }
}
