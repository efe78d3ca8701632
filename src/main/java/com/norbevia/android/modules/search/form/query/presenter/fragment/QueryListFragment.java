/*
 * Builds the search form's query list by combining a date-picker section, an occupancy section and
 * a rooms section into one composite list adapter, with all three reading the search model from
 * the host activity. Date-picker taps come back through showCalendar, which opens a calendar
 * dialog limited to a range of days. The chosen date returns through onDateSelected, which
 * rebuilds the search model so that check-out stays after check-in. Room and occupancy edits come
 * back through the other listener methods, which rebuild or refresh the model and then notify the
 * composite adapter so the list redraws.
 */
package com.norbevia.android.modules.search.form.query.presenter.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.common.DetailsFragmentTag;
import com.norbevia.android.common.provider.SearchModelProvider;
import com.norbevia.android.common.util.DateUtils;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.common.model.search.searchmodel.SearchModelBuilder;
import com.norbevia.android.common.model.search.searchmodel.controller.SearchModelController;
import com.norbevia.android.common.widget.calendarv2.CalendarDialogFragment;
import com.norbevia.android.common.widget.calendarv2.listener.CalendarDialogListener;
import com.norbevia.android.modules.search.form.common.adapter.BaseAdapterItem;
import com.norbevia.android.modules.search.form.common.adapter.CompositeAdapter;
import com.norbevia.android.modules.search.form.common.presenter.fragment.TransparentListFragmentWithPaddings;
import com.norbevia.android.modules.search.form.query.adapter.DatePickersAdapter;
import com.norbevia.android.modules.search.form.query.adapter.OccupancyAdapter;
import com.norbevia.android.modules.search.form.query.adapter.QueryActionListener;
import com.norbevia.android.modules.search.form.query.adapter.RoomsAdapter;
import com.norbevia.android.modules.search.form.query.view.QueryView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class QueryListFragment extends TransparentListFragmentWithPaddings implements CalendarDialogListener, QueryActionListener, QueryView {
    /**
     * Set up in onActivityCreated; like the other adapters it stays null before then, so the
     * listener callbacks must not run earlier.
     */
    public RoomsAdapter roomsAdapter;
    private CompositeAdapter adapter;
    private DatePickersAdapter datePickersAdapter;
    private OccupancyAdapter occupancyAdapter;
    private CalendarDialogFragment calendarDialog;
    private SearchModelProvider searchModelProvider;

    public static QueryListFragment newInstance() {
        QueryListFragment fragment = new QueryListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ser_for_p_list_fragment_query_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement SearchModelProvider or this cast throws
        // ClassCastException. Every later callback reads and writes the shared search model only
        // through this reference.
        searchModelProvider = (SearchModelProvider) getActivity();
        // The date-picker and occupancy adapters get this fragment as their action listener, which
        // is how taps reach showCalendar and removeRoom. The rooms adapter gets no listener.
        datePickersAdapter = new DatePickersAdapter(getActivity(), this);
        occupancyAdapter = new OccupancyAdapter(getActivity(), this);
        roomsAdapter = new RoomsAdapter(getActivity());
        List<BaseAdapterItem> adapters = new ArrayList<BaseAdapterItem>();
        adapters.add(datePickersAdapter);
        adapters.add(occupancyAdapter);
        adapters.add(roomsAdapter);
        // The sections are passed in the order date pickers, occupancy, rooms.
        adapter = new CompositeAdapter(getActivity(), adapters, true);
        setListAdapter(adapter);
    }

    @Override
    public final void showCalendar(String adapterId) {
        // A new dialog is created only when none exists or the previous one is no longer visible,
        // so repeated taps do not stack a second calendar on top of an open one.
        if (calendarDialog == null || (calendarDialog != null && !calendarDialog.isVisible())) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            calendarDialog = new CalendarDialogFragment();
            // Registering this fragment as the listener routes the picked date to onDateSelected,
            // together with the id passed as the dialog's tag when it is shown.
            calendarDialog.calendarDialogListener = this;
            Bundle bundle = null;
            // For check-in the dialog gets a past offset of 1 day, a future offset of 499 days and
            // the current check-in date as its initial timestamp.
            if ("com.norbevia.android.modules.search.form.query.adapter.DatePickersAdapter.CHECK_IN".equals(adapterId)) {
                bundle = new Bundle();
                bundle.putInt(DetailsFragmentTag.CALENDAR_PAST_OFFSET_DAYS.getKey(), 1);
                bundle.putInt(DetailsFragmentTag.CALENDAR_FUTURE_OFFSET_DAYS.getKey(), 499);
                bundle.putInt(DetailsFragmentTag.CALENDAR_TITLE.getKey(), R.string.ser_for_p_searchform_check_in_text);
                bundle.putLong(DetailsFragmentTag.CALENDAR_INIT_TIMESTAMP.getKey(), searchModelProvider.getSearchModel().getCheckInDate().getTime());
            } else if ("com.norbevia.android.modules.search.form.query.adapter.DatePickersAdapter.CHECK_OUT".equals(adapterId)) {
                bundle = new Bundle();
                // The check-out range is measured from the day after check-in, which is passed as
                // the offset reference time, so check-in day itself can't be picked.
                Date minDateFound = DateUtils.addDays(searchModelProvider.getSearchModel().getCheckInDate(), 1);
                bundle.putInt(DetailsFragmentTag.CALENDAR_PAST_OFFSET_DAYS.getKey(), 0);
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_YEAR, 499);
                Date farthestDate = new Date(cal.getTimeInMillis());
                Date checkInDate = searchModelProvider.getSearchModel().getCheckInDate();
                // Whole days between check-in and the farthest date, which is 499 days from now.
                // Integer division drops partial days. For example, with check-in 480 days ahead,
                // diff is 19 and the offset is 19; with check-in today, diff is 499 and the offset
                // falls to 27.
                long diff = (farthestDate.getTime() - checkInDate.getTime()) / (1000 * 60 * 60 * 24);
                // days left until the farthest bookable date, capped at 27
                int offset = (int) diff >= 28 ? 27
                    : (int) diff;
                bundle.putInt(DetailsFragmentTag.CALENDAR_FUTURE_OFFSET_DAYS.getKey(), offset);
                bundle.putLong(DetailsFragmentTag.CALENDAR_OFFSET_REFERENCE_TIME.getKey(), minDateFound.getTime());
                bundle.putInt(DetailsFragmentTag.CALENDAR_TITLE.getKey(), R.string.ser_for_p_searchform_check_out_text);
                bundle.putLong(DetailsFragmentTag.CALENDAR_INIT_TIMESTAMP.getKey(), searchModelProvider.getSearchModel().getCheckOutDate().getTime());
            }
            // An id that matches neither date picker leaves bundle null, so nothing is shown,
            // although calendarDialog already points to the unshown new instance.
            if (bundle != null) {
                bundle.putBoolean(DetailsFragmentTag.CALENDAR_MONTH_ENABLED_OUTSIDE_OF_OFFSET.getKey(), false);
                calendarDialog.setArguments(bundle);
                calendarDialog.show(fragmentManager, adapterId);
            }
        }
    }

    @Override
    public final void onDateSelected(String adapterId, long timestamp) {
        // The builder starts from the current model, so only the date for the matching id changes
        // and every other field is carried over.
        SearchModelBuilder searchModelBuilder = new SearchModelBuilder(searchModelProvider.getSearchModel());
        if ("com.norbevia.android.modules.search.form.query.adapter.DatePickersAdapter.CHECK_IN".equalsIgnoreCase(adapterId)) {
            searchModelBuilder.checkInDate = new Date(timestamp);
        } else if ("com.norbevia.android.modules.search.form.query.adapter.DatePickersAdapter.CHECK_OUT".equalsIgnoreCase(adapterId)) {
            searchModelBuilder.checkOutDate = new Date(timestamp);
        }
        // keeps the check-out at least one day after the check-in
        if (!searchModelBuilder.checkOutDate.after(searchModelBuilder.checkInDate)) {
            searchModelBuilder.checkOutDate = DateUtils.addDays(searchModelBuilder.checkInDate, 1);
        }
        // The provider gets a newly built model rather than an edited one. Both the date section
        // and the composite adapter are then notified so the date rows and the combined list
        // redraw.
        searchModelProvider.setSearchModel(searchModelBuilder.build());
        datePickersAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onRoomsChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onOccupancyChanged() {
        occupancyAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void removeRoom(int pos) {
        OccupancyAdapter occupancyAdapter = this.occupancyAdapter;
        SearchModelProvider provider = occupancyAdapter.searchModelProvider;
        new SearchModelController();
        SearchModel searchModel = occupancyAdapter.searchModelProvider.getSearchModel();
        SearchModel newSearchModel = new SearchModelBuilder(searchModel).build();
        // An out-of-range position removes nothing, but the rebuilt model is still stored and the
        // list is still refreshed.
        if (pos >= 0 && pos < newSearchModel.getRooms().size()) {
            newSearchModel.getRooms().remove(pos);
            // Removing the last room would leave the search without rooms, so a default room is
            // added. For example, one room with pos 0 ends with a single default room.
            if (newSearchModel.getRooms().size() <= 0) {
                newSearchModel = SearchModelController.addDefaultRoom(newSearchModel);
            }
        }
        provider.setSearchModel(newSearchModel);
        // The occupancy section is refreshed through its own refresh() before the composite
        // adapter is notified.
        occupancyAdapter.refresh();
        adapter.notifyDataSetChanged();
    }
}
