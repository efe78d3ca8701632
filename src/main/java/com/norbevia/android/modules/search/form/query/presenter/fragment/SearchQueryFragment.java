/*
 * Builds the search query screen: a calendar fragment chosen by an experiment, one child room
 * fragment per room in the host's search model, and an apply button. roomFragments follows the
 * order of the rooms in the model and of the FrameLayout containers appended to roomsContainer, so
 * additions and removals must keep all three in step. Room fragments call back through
 * SearchQueryListener when a room is added or removed. After each change and on resume, every room
 * fragment is told its position and the total count.
 */
package com.norbevia.android.modules.search.form.query.presenter.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.experiment.ExperimentProvider;
import com.norbevia.android.modules.common.experiment.variant.ExperimentVariant;
import com.norbevia.android.modules.search.form.common.listener.SearchApplyListener;
import com.norbevia.android.modules.search.form.query.listener.SearchQueryListener;
import com.norbevia.android.modules.search.form.query.presenter.fragment.dates.CalendarDatesFragment;
import com.norbevia.android.modules.search.form.query.presenter.fragment.dates.LegacyCalendarDatesFragment;
import com.norbevia.android.modules.search.searchmodel.builder.SearchModelRefresher;
import com.norbevia.android.modules.search.searchmodel.model.room.SearchRoomModel;

import java.util.ArrayList;
import java.util.List;

public class SearchQueryFragment extends SQMBaseFragment implements SearchQueryListener {

    
    /**
     * Kept in display order: index i holds the fragment for rooms.get(i), shown as room i + 1.
     */
    private List<SearchQueryRoomFragment> roomFragments;

    private ScrollView scrollView;
    private LinearLayout roomsContainer;
    private boolean openFromLocalDeals;

    public static SearchQueryFragment newInstance() {
        return new SearchQueryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The local-deals flag defaults to false and is later handed to the apply button's
        // listener.
        openFromLocalDeals = getArguments().getBoolean(IntentExtraKey.OPEN_FROM_LOCAL_DEALS.getKey(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sqm_fragment, container, false);
        scrollView = (ScrollView) view.findViewById(R.id.sqm_scroll_view);
        roomsContainer = (LinearLayout) view.findViewById(R.id.sqm_rooms_container);
        initViews(view);
        return view;
    }

    
    @Override
    public void onResume() {
        super.onResume();
        updateRoomNumbers();
    }

    
    @Override
    public void onRoomAdded() {
        // Caps the screen at eight rooms. With eight containers already present, the call does
        // nothing.
        if (roomsContainer.getChildCount() < 8) {


            // Takes the last room of the refreshed model and numbers it with the list size. For
            // example, a refreshed list of three rooms gives room number 3 to rooms.get(2).
            getSearchFormActivity().setSearchModel(new SearchModelRefresher().refresh(getSearchFormActivity().getSearchModel()));
            List<SearchRoomModel> rooms = getSearchFormActivity().getSearchModel().getRooms();

            addRoomFragment(rooms.size(), rooms.get(rooms.size() - 1));
            scrollToBottom();

        }
    }

    
    @Override
    public void onRoomRemoved(int roomContainerId, int roomIndex) {
        // roomIndex is zero base, remaining right adjusted lists must be updated
                removeRoom(roomIndex);
                // The container id is the one the room fragment received at creation, so the frame
                // that held it is removed.
                removeRoomContainer(roomContainerId);
                // Example: removing index 0 of three rooms makes the former rooms 2 and 3 show as
                // rooms 1 and 2 of 2.
                updateRoomNumbers();
            }

    private void initViews(View view) {
        // The capacity of eight matches the room limit in onRoomAdded.
        roomFragments = new ArrayList<>(8);
        setupApplyButton(view);
        addFragments();
    }

    private void setupApplyButton(View view) {
        Button applyButton = (Button) view.findViewById(R.id.sqm_apply_button);
        applyButton.setOnClickListener(new SearchApplyListener(getSearchFormActivity(), openFromLocalDeals));
    }

    private void addFragments() {
        addCalendarDatesFragment();
        addRoomFragments();
    }

    private void addCalendarDatesFragment() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment calendarFragment = useNewCalendar() ? CalendarDatesFragment.newInstance() : LegacyCalendarDatesFragment.newInstance();

        ft.add(R.id.sqm_dates_container, calendarFragment);
        ft.commit();
    }

    /**
     * Each room gets a new container with a generated id. This fragment registers itself as the
     * room's listener before the transaction is committed.
     */
    private void addRoomFragment(int roomNumber, SearchRoomModel roomModel) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        FrameLayout roomContainer = createRoomContainer();
        SearchQueryRoomFragment roomFragment = SearchQueryRoomFragment.newInstance(roomNumber, roomModel, roomContainer.getId());
        roomFragment.setListener(this);
        roomFragments.add(roomFragment);
        ft.add(roomContainer.getId(), roomFragment);
        ft.commit();
    }

    private void updateRoomNumbers() {
        for (int i = 0; i < roomFragments.size(); i++) {
            // Arguments are passed as count first, then the 1-based position.
            roomFragments.get(i).updateRoomNumber(roomFragments.size(), i + 1);
        }
    }

    private void addRoomFragments() {
        List<SearchRoomModel> rooms = getSearchFormActivity().getSearchModel().getRooms();
        for (int i = 0; i < rooms.size(); i++) {
            addRoomFragment(i + 1, rooms.get(i));
        }
    }

    private FrameLayout createRoomContainer() {
        FrameLayout roomContainer = new FrameLayout(getActivity());
        // A generated unique id lets each child fragment transaction target its own container.
        roomContainer.setId(View.generateViewId());
        roomsContainer.addView(roomContainer);
        return roomContainer;
    }

    
    private void removeRoom(int roomIndex) {
        SearchQueryRoomFragment roomFragment = roomFragments.get(roomIndex);
        // The fragment is removed from the manager and from roomFragments, and then the room at
        // the same index is removed from the search model, which keeps the indices aligned.
        getChildFragmentManager().beginTransaction().remove(roomFragment).commit();
        roomFragments.remove(roomFragment);
        getSearchFormActivity().setSearchModel(new SearchModelRefresher().removeRoom(getSearchFormActivity().getSearchModel(), roomIndex));
    }

    private void removeRoomContainer(int roomContainerId) {
        // Looks the container up in the activity's view tree by the id reported by the room
        // fragment.
        FrameLayout roomContainer = (FrameLayout) getActivity().findViewById(roomContainerId);
        roomsContainer.removeView(roomContainer);
    }

    private void scrollToBottom() {
        // scroll to the bottom after a short delay
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 100L);
    }

    private boolean useNewCalendar() {
        ExperimentVariant calendarExperiment = new ExperimentProvider().getCalendarExperiment();
        // load runs before isActive is read, and the experiment is consulted each time the
        // calendar fragment is added.
        calendarExperiment.load();
        return calendarExperiment.isActive();
    }
}
