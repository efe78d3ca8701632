package com.norbevia.android.presentation.pdp.subpage.info.mapper;

import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.api.pdedge.model.Room;
import com.norbevia.android.logic.api.pdedge.model.RoomsAndRates;
import com.norbevia.android.presentation.pdp.subpage.info.data.MoreRoomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The information of the property's room of that name (its rooms and rates' room): its sleeping
 * message and amenities (none where the details give none); null where the property has no such room.
 */
public class MoreRoomInfoMapper {

    public MoreRoomInfo map(PropertyDetailsResponse response, String roomName) {
        RoomsAndRates roomsAndRates = response.getData().getBody().getRoomsAndRates();
        for (Room room : roomsAndRates == null ? new ArrayList<Room>() : roomsAndRates.getRooms()) {
            if (room.getName() != null && room.getName().equals(roomName)) {
                List<String> amenities = room.getAdditionalInfo() == null || room.getAdditionalInfo().getDetails() == null
                        || room.getAdditionalInfo().getDetails().getAmenities() == null
                        ? new ArrayList<>() : room.getAdditionalInfo().getDetails().getAmenities();
                return new MoreRoomInfo(room.getName(),
                        room.getMaxOccupancy() == null ? null : room.getMaxOccupancy().getMessageTotal(), amenities);
            }
        }
        return null;
    }
}
