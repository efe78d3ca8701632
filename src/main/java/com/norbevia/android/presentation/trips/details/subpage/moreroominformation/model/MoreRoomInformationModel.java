package com.norbevia.android.presentation.trips.details.subpage.moreroominformation.model;

import java.io.Serializable;
import java.util.List;

/**
 * The lines of extra room information that the more-room-information subpage lists.
 */
public class MoreRoomInformationModel implements Serializable {

    private List<String> roomInformation;

    public void setInfo(List<String> roomInformation) {
        this.roomInformation = roomInformation;
    }

    public List<String> getRoomInformation() {
        return roomInformation;
    }
}
