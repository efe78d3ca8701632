package com.norbevia.android.logic.omniture.reporter;

/**
 * The results' position of the hotel that the property page shows.
 */
public class SearchResultTracker {

    private int index;

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
