package com.norbevia.android.presentation.pdp.subpage.info.data;

import java.util.List;

/**
 * A room's information as its subpage shows it: its name, whom it sleeps and its amenities.
 */
public class MoreRoomInfo {

    private final String name;
    private final String occupancy;
    private final List<String> amenities;

    public MoreRoomInfo(String name, String occupancy, List<String> amenities) {
        this.name = name;
        this.occupancy = occupancy;
        this.amenities = amenities;
    }

    public String getName() {
        return name;
    }

    public String getOccupancy() {
        return occupancy;
    }

    public List<String> getAmenities() {
        return amenities;
    }
}
