package com.norbevia.android.presentation.travelguide.hub.viewmodel;

import java.io.Serializable;

/**
 * A section of the travel guide's hub as its screen offers it: its title and the section. It
 * travels in a dialog's arguments and a list screen's params, so it is serializable.
 */
public class HubItem implements Serializable {

    private final String title;
    private final TravelGuideHubSection section;

    public HubItem(String title, TravelGuideHubSection section) {
        this.title = title;
        this.section = section;
    }

    public String getTitle() {
        return title;
    }

    public TravelGuideHubSection getSection() {
        return section;
    }
}
