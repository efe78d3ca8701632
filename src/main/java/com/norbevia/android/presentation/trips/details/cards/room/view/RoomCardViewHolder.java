package com.norbevia.android.presentation.trips.details.cards.room.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * The room card's views (layout trp_det_room_card): its title and the container of the room rows.
 */
public class RoomCardViewHolder {

    private final View view;

    public RoomCardViewHolder(View view) {
        this.view = view;
    }

    public TextView getTitleView() {
        return view.findViewById(R.id.trp_det_room_card_title);
    }

    public ViewGroup getRoomsContainer() {
        return view.findViewById(R.id.trp_det_room_card_rooms_container);
    }
}
