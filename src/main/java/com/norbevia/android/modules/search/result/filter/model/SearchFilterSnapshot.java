/*
 * Pairs a SearchFilterType with the FilterParams it describes in an immutable, Serializable value
 * with equality on both fields. EMPTY pairs the EMPTY type with a new FilterParams.
 */
package com.norbevia.android.modules.search.result.filter.model;

import com.norbevia.android.modules.search.model.FilterParams;

import java.io.Serializable;

public final class SearchFilterSnapshot implements Serializable {

    public static final SearchFilterSnapshot EMPTY = new SearchFilterSnapshot(SearchFilterType.EMPTY, new FilterParams());

    private final SearchFilterType filterType;
    private final FilterParams snapshot;

    public SearchFilterSnapshot(SearchFilterType filterType, FilterParams snapshot) {
        this.filterType = filterType;
        this.snapshot = snapshot;
    }

    public SearchFilterType getFilterType() {
        return filterType;
    }

    public FilterParams getSnapshot() {
        return snapshot;
    }

    @Override
    public boolean equals(Object another) {

        if (another instanceof SearchFilterSnapshot) {
            // Any other type, including null, is never equal.
            return isSameSnapshot((SearchFilterSnapshot) another);
        }
        return false;
    }

    public boolean isSameSnapshot(SearchFilterSnapshot another) {

        // Two null types count as equal; the params are compared only once the types match.
        boolean isEqual = (filterType == null && another.getFilterType() == null) || filterType.equals(another.getFilterType());

        if (isEqual) {

            isEqual = (snapshot == null && another.getSnapshot() == null) || snapshot.equals(another.getSnapshot());

        }

        return isEqual;
    }

    @Override
    public int hashCode() {

        int hash = (filterType == null) ? 0 : filterType.hashCode();
        // Each part follows its field's equals, so equal snapshots always get equal hashes.
        hash = 31 + hash + (snapshot != null ? snapshot.hashCode() : 0);
        return hash;
    }
}
