package com.norbevia.android.presentation.travelguide.hub.router;

import com.norbevia.android.presentation.travelguide.hub.viewmodel.HubItem;

import java.io.Serializable;

/**
 * What a section's list of the hub is opened for: the destination (city) and the section.
 */
public class PoiListParams implements Serializable {

    private final String cityName;
    private final HubItem section;

    public PoiListParams(String cityName, HubItem section) {
        this.cityName = cityName;
        this.section = section;
    }

    public String getCityName() {
        return cityName;
    }

    public HubItem getSection() {
        return section;
    }
}
