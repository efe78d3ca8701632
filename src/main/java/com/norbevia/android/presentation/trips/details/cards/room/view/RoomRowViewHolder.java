package com.norbevia.android.presentation.trips.details.cards.room.view;

import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * A label and value row of the room card (layout trp_det_room_card_row).
 */
public class RoomRowViewHolder {

    private final View row;

    public RoomRowViewHolder(View row) {
        this.row = row;
    }

    public TextView getLabelView() {
        return row.findViewById(R.id.trp_det_room_card_row_label);
    }

    public TextView getValueView() {
        return row.findViewById(R.id.trp_det_room_card_row_value);
    }
}
