package com.norbevia.android.logic.sortfilter.change.model;

/**
 * What a change on the sort and filter screen changed; NONE when nothing did.
 */
public enum SortFilterChange {
    NONE,
    SORT,
    FILTER,
    SORT_AND_FILTER
}
