/*
 * Looks up the subpage's list view by id once, from the root view it is given, and the getter
 * returns that same ListView each time.
 */
package com.norbevia.android.presentation.trips.details.subpage.moreroominformation.viewholder;

import android.view.View;
import android.widget.ListView;

import com.norbevia.android.R;

/**
 * The views of the more-room-information subpage.
 */
public class MoreRoomInformationViewHolder {

    private final ListView roomInformationList;

    public MoreRoomInformationViewHolder(View view) {
        // A missing id leaves the field null rather than failing here.
        roomInformationList = (ListView) view.findViewById(R.id.trp_det_more_room_information_list);
    }

    public ListView getRoomInformationList() {
        return roomInformationList;
    }
}
