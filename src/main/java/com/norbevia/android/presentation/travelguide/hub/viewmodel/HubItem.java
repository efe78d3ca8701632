package com.norbevia.android.presentation.travelguide.hub.viewmodel;

import java.io.Serializable;

/**
 * A section of the travel guide's hub as its screen offers it: its title. It travels in a
 * dialog's arguments, so it is serializable.
 */
public class HubItem implements Serializable {

    private final String title;

    public HubItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
