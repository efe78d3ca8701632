package com.norbevia.android.ui.search.filter.model;

/**
 * The kinds of the filters that the sort and filter page opens a filter screen for.
 */
public final class FilterType {

    private FilterType() {
    }

    public enum Kind {
        NEIGHBOURHOOD,
        FACILITIES,
        LANDMARKS,
        ACCESSIBILITY,
        ACCOMODATION,
        THEME_TYPES
    }
}
