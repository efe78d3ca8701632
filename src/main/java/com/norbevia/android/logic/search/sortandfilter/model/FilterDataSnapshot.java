/*
 * Pairs a FilterData value with the SearchFilterType it was captured for. The filter data is set
 * once and may be null, while the filter type can be reassigned later but never to null.
 */
package com.norbevia.android.logic.search.sortandfilter.model;

import kotlin.jvm.internal.Intrinsics;

public final class FilterDataSnapshot {

    private final FilterData filterData;

    private SearchFilterType filterType;

    public FilterDataSnapshot(FilterData filterData, SearchFilterType filterType) {
        Intrinsics.checkNotNullParameter(filterType, "filterType");
        this.filterData = filterData;
        this.filterType = filterType;
    }

    public final FilterData getFilterData() {
        return filterData;
    }

    public final SearchFilterType getFilterType() {
        return filterType;
    }

    public final void setFilterType(SearchFilterType searchFilterType) {
        Intrinsics.checkNotNullParameter(searchFilterType, "<set-?>");
        this.filterType = searchFilterType;
    }
}
