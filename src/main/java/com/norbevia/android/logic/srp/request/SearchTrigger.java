package com.norbevia.android.logic.srp.request;

/**
 * What started a search of the results page.
 */
public final class SearchTrigger {

    private SearchTrigger() {
    }

    public enum Type {
        OTHER,
        SORT_AND_FILTER_CHANGE,
        REMOVE_ALL_FILTERS,
        REMOVE_LAST_APPLIED_FILTER,
        QUICK_FILTER_CHANGE
    }
}
