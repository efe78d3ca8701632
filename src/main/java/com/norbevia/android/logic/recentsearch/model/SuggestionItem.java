package com.norbevia.android.logic.recentsearch.model;

import com.norbevia.android.logic.search.recent.RecentSearch;

/**
 * A recent search offered as a suggestion: its destination is the suggestion's text.
 */
public class SuggestionItem extends RecentSearch {

    public SuggestionItem(String destination, String checkIn, String checkOut, int adults) {
        super(destination, checkIn, checkOut, adults);
    }

    public String getText() {
        return getDestination();
    }

    public String getName() {
        return getDestination();
    }
}
