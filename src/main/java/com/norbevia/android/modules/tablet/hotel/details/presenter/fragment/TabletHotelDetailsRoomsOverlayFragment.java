/*
 * Shows details of the available rooms as a pager in a frameless dialog that opens at the chosen
 * room, with previous and next buttons. The constructor does the data work: it records the chosen
 * room on the shared HotelDetailsContext, maps the rooms to display beans and builds the
 * RoomDetailsAdapter, so the adapter exists before onCreateView. onCreateView then binds the
 * pager, and one RoomNavigationListener serves both buttons and page changes. Each resume tracks
 * the room details page.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelRoomDetail;
import com.norbevia.android.common.model.search.HotelRoomRateDisplayBean;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.hotel.common.analytics.SiteCatalystTracker;
import com.norbevia.android.modules.hotel.common.mapper.RoomRateDisplayMapper;
import com.norbevia.android.modules.tablet.common.fragments.BaseDialogFragment;
import com.norbevia.android.modules.tablet.hotel.details.views.RoomsViewHolder;
import com.norbevia.android.modules.tablet.hotel.details.presenter.listener.RoomNavigationListener;

import java.util.List;

public class TabletHotelDetailsRoomsOverlayFragment extends BaseDialogFragment {

    private final int selectedRoomIndex;

    private RoomsViewHolder roomViews;

    private final HotelDetailsContext hotelContext;

    private RoomDetailsAdapter roomsAdapter;

    public TabletHotelDetailsRoomsOverlayFragment(HotelDetailsContext newHotelContext, SearchModel newSearchModel,
            List<HotelRoomDetail> newAvailableRooms, int newSelectedRoomIndex, Activity activity) {
        hotelContext = newHotelContext;

        // The selection is stored on the shared context at construction time, before the dialog is
        // shown. The index must lie within newAvailableRooms, or get throws
        // IndexOutOfBoundsException.
        hotelContext.setSelectedHotelRoomDetail(newAvailableRooms.get(newSelectedRoomIndex));

        List<HotelRoomRateDisplayBean> rooms = RoomRateDisplayMapper.toRoomRateDisplayBeans(newAvailableRooms);
        
        // The adapter pages over these beans, and selectedRoomIndex is later used as its starting
        // page.
        roomsAdapter = new RoomDetailsAdapter(newHotelContext, newSearchModel, rooms, activity);
        selectedRoomIndex = newSelectedRoomIndex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, hence onCreate.
        setStyle(STYLE_NO_FRAME, R.style.tablet_transparent_dialog_theme_class_hotel_room);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_hot_det_p_rooms_overlay, container);

        roomViews = new RoomsViewHolder(view);

        roomViews.roomPager.setAdapter(roomsAdapter);
        // The current item is set before the listener's first updateNavigation, so the buttons
        // reflect the starting room rather than page zero.
        roomViews.roomPager.setCurrentItem(selectedRoomIndex);

        final RoomNavigationListener roomNavigationListener = new RoomNavigationListener(roomViews.roomPager, roomViews.previousButton,
                roomViews.nextButton);
        roomNavigationListener.updateNavigation();

        roomViews.previousButton.setOnClickListener(roomNavigationListener);
        roomViews.nextButton.setOnClickListener(roomNavigationListener);

        // Swipes reach the same listener as the button taps, so both kinds of move update the
        // buttons.
        roomViews.roomPager.addOnPageChangeListener(roomNavigationListener);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        SiteCatalystTracker.trackPage(SiteCatalystPagename.TABLET_HOTEL_DETAILS_ROOM_DETAILS, hotelContext);
    }

}
