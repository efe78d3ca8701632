/*
 * Shows the rates of a single room type inside a card on the property details page, plus a link
 * that opens the full rooms page. Hotel details arrive either through the fragment arguments when
 * the view is created or later through setHotelDetails. Both paths end in bindRoomDetails, which
 * needs the views from onCreateView already in place. The hosting activity must implement
 * PropertyDetailsHost, because the link's click handler casts it to get the navigation parameters.
 */
package com.norbevia.android.modules.hotel.details.card.lowest_priced_room;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.util.device.DeviceTypeUtil;
import com.norbevia.android.util.room.rate.RoomRateGroupingUtil;
import com.norbevia.android.common.navigation.builder.RoomsPageNavigator;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.android.common.model.details.HotelRoomDetail;
import com.norbevia.android.common.model.search.HotelRoomRateDisplayBean;
import com.norbevia.android.modules.hotel.details.presenter.PropertyDetailsHost;
import com.norbevia.android.modules.hotel.details.room.view.adapter.RoomAdapter;
import com.norbevia.android.modules.hotel.details.room.view.adapter.RoomInfoAdapter;
import com.norbevia.android.modules.hotel.details.room.view.adapter.RoomRatesAdapter;
import com.norbevia.android.modules.hotel.details.room.view.adapter.TabletRoomInfoAdapter;
import com.norbevia.android.modules.hotel.details.room.view.RoomDetailsView;

import java.util.List;
import java.util.Map;

/**
 * Fragment for displaying room details in the lowest priced room card
 */
public class PropertyDetailsLowestPricedRoomCardFragment extends Fragment {

    /**
     * Argument key, prefixed with the class name so it does not clash with other entries in the
     * same bundle; the value stored under it is the whole HotelDetailsRemoteResult.
     */
    private static final String roomDetailKey = PropertyDetailsLowestPricedRoomCardFragment.class.getName() + "RoomDetail";
    private RoomDetailsView roomCardView;
    private List<HotelRoomDetail> roomDetails;
    private TextView seeAllRoomsView;
    private HotelDetailsRemoteResult hotelDetails;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();

        View v = inflater.inflate(R.layout.pdp_p_lowest_priced_room_card, container, false);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.pdp_p_lowest_priced_card_container);

        // The room view is built in code and inserted at child index 1, so it sits after the first
        // child of the inflated container rather than at the end.
        roomCardView = new RoomDetailsView(inflater);
        layout.addView(roomCardView.getView(), 1);

        seeAllRoomsView = (TextView) v.findViewById(R.id.pdp_p_lowest_priced_see_all_rooms_textView);

        // Without arguments nothing is bound here, and the card stays empty until setHotelDetails
        // is called.
        if (args != null) {
            hotelDetails = (HotelDetailsRemoteResult) args.get(roomDetailKey);
            bindRoomDetails();
        }
        return v;
    }

    /**
     * Must be called after onCreateView; calling it earlier would reach bindRoomDetails before
     * roomCardView and seeAllRoomsView are assigned.
     */
    public final void setHotelDetails(HotelDetailsRemoteResult hotelDetails) {
        this.hotelDetails = hotelDetails;
        bindRoomDetails();
    }

    private void bindRoomDetails() {
        roomDetails = hotelDetails.getRoomRates().getRoomDetails();

        // The first room detail decides which type the card shows, so the list must hold at least
        // one entry; the rate groups are then searched for the key equal to that type code.
        String code = roomDetails.get(0).getRoomTypeCode();
        Map<String, List<HotelRoomRateDisplayBean>> groupedRooms = RoomRateGroupingUtil.groupByRoomType(roomDetails);

        // If no group matches, the room view gets no adapters or rates, but the link text below is
        // still set.
        if (groupedRooms.containsKey(code)) {
            RoomInfoAdapter roomInfoListAdapter;

            RoomAdapter roomAdapter = new RoomAdapter(getActivity().d_());

            // Tablets get the tablet variant of the info adapter; both variants receive the same
            // accessibility options and room amenities.
            if (DeviceTypeUtil.isTablet(getActivity())) {
                roomInfoListAdapter = new TabletRoomInfoAdapter(getActivity().d_());
            } else {
                roomInfoListAdapter = new RoomInfoAdapter(getActivity().d_());
            }

            roomInfoListAdapter.setAccessibilityOptions(hotelDetails.getAmenities().getAccessibilityOptions());
            roomInfoListAdapter.setRoomAmenities(hotelDetails.getAmenities().getRoomAmenities());

            roomCardView.roomInfoAdapter = roomInfoListAdapter;

            roomCardView.roomAdapter = roomAdapter;

            RoomRatesAdapter ratesAdapter = new RoomRatesAdapter(getActivity());

            ratesAdapter.setHotelDetails(hotelDetails);

            roomCardView.ratesAdapter = ratesAdapter;
            roomCardView.setRoomRates(groupedRooms.get(code));
        }


        // The count is the number of distinct group keys, not the number of rates: details of
        // types A, A and B give two keys, so 2 is formatted into the string.
        String text = getResources().getString(R.string.pdp_p_lowest_priced_room_card_see_all_rooms_text, groupedRooms.keySet().size());

        seeAllRoomsView.setText(text);

        seeAllRoomsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                new RoomsPageNavigator();
                // Opens the rooms page with the parameters the host activity holds, not with the
                // data bound to this card.
                RoomsPageNavigator.create(getActivity(), ((PropertyDetailsHost) getActivity()).getPropertyDetailsParams()).start();
            }
        });
    }
}
