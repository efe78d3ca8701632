package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;

/**
 * The small print's accessibility section: its title and what the hotel does not offer.
 */
public class SmallPrintAccessibility implements Serializable {

    private String title;
    private String notAvailable;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotAvailable() {
        return notAvailable;
    }

    public void setNotAvailable(String notAvailable) {
        this.notAvailable = notAvailable;
    }
}
