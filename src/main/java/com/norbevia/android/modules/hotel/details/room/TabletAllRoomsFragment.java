/*
 * Tablet layout for the all rooms list. Each room card added by the base class is followed by a
 * separator, cards get a fixed width and full height, and no card background is used.
 */
package com.norbevia.android.modules.hotel.details.room;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norbevia.android.R;
import com.norbevia.android.modules.hotel.details.room.view.handler.BookingController;
import com.norbevia.android.modules.hotel.details.room.view.handler.RoomDialogLauncher;
import com.norbevia.android.modules.hotel.details.room.view.handler.RoomAmenitiesView;
import com.norbevia.android.modules.search.model.HotelRoomRateDisplayBean;

import java.util.List;
import java.util.Map;

public class TabletAllRoomsFragment extends AllRoomsFragment {

    @Override
    protected void addRoomCard(final Map.Entry<String, List<HotelRoomRateDisplayBean>> entry, final RoomAmenitiesView amenitiesView,
                               final RoomDialogLauncher roomDialogLauncher, final BookingController bookingController, final String roomBadge,
                               final String roomPhoto) {
        super.addRoomCard(entry, amenitiesView, roomDialogLauncher ,bookingController, roomBadge, roomPhoto);

        // The separator is inflated against the rooms container for its layout params but added by
        // hand, so it follows the card just added.
        View v = getActivity().getLayoutInflater().inflate(R.layout.card_separator, getRoomsContainer(), false);
        getRoomsContainer().addView(v);

        // Runs once per card, each time copying the container's params and setting the same bottom
        // margin; the left, top and right margins are set to zero.
        ViewGroup.MarginLayoutParams viewParams = new ViewGroup.MarginLayoutParams(getRoomsContainer().getLayoutParams());
        viewParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.pdp_sp_allrooms_bottom_padding));
        getRoomsContainer().setLayoutParams(new FrameLayout.LayoutParams(viewParams));
    }

    @Override
    protected LinearLayout.LayoutParams createCardLayoutParams() {
        // The width comes from a dimension resource and the height matches the parent, so every
        // card shares one width.
        int ROOM_WIDTH = getResources().getDimensionPixelSize(R.dimen.pdp_p_card_width);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ROOM_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT);
        return new LinearLayout.LayoutParams(marginLayoutParams);
    }

    @Override
    protected int getCardBackground() {
        // TABLET no background
        return 0;
    }

}
