package com.norbevia.android.logic.appindexing;

import com.google.firebase.appindexing.Indexable;

/**
 * A trip as the device's app index holds it: what it shows (hotel, dates, state) and the link that
 * opens it.
 */
public class TripIndexable implements Indexable {

    private final String name;
    private final String description;
    private final String url;

    public TripIndexable(String name, String description, String url) {
        this.name = name;
        this.description = description;
        this.url = url;
    }

    public Indexable getIndexable() {
        return this;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
