/*
 * Holds the filter screen's editable state: working filter params and sort option, each kept next
 * to the original it started from. The constructor copies both inputs, so edits through the
 * setters or through the returned params leave the baselines untouched. hasUnappliedChanges
 * compares the working values with the baselines. matchesDefaults compares the working filters
 * with a freshly initialized default set.
 */
package com.norbevia.android.modules.search.result.filter.model;

import android.content.Context;

import com.norbevia.android.modules.search.model.FilterParams;
import com.norbevia.android.modules.search.model.SortOption;
import com.norbevia.android.modules.search.result.filter.price.PriceFilterDefaults;
import com.norbevia.android.modules.search.result.model.SearchResultModel;

public class FilterModel {

    private FilterParams filterParams;

    /**
     * Kept as the caller's reference, not copied; the constructor copies only the working params.
     */
    private FilterParams originalFilterParams;

    private SearchResultModel searchResultModel;

    private boolean isOnMap;

    private SortOption sortOption;
    private SortOption originalSortOption;

    public FilterModel(SearchResultModel searchResultModel, FilterParams initialParams, SortOption initialSortOption, boolean isOnMap) {
        this.searchResultModel = searchResultModel;
        originalFilterParams = initialParams;
        this.filterParams = new FilterParams(initialParams);
        this.isOnMap = isOnMap;
        originalSortOption = initialSortOption;
        this.sortOption= new SortOption(initialSortOption);
    }

    public boolean hasUnappliedChanges() {
        // A change in either the filters or the sort option counts; originalSortOption must be
        // non-null for this call.
        return !originalFilterParams.equals(filterParams) || !originalSortOption.equals(sortOption);
    }

    public boolean matchesDefaults(Context context) {
        FilterParams defaults = new FilterParamsInitializer(context).initialize();
        // Works on a copy whose multiplier is forced to the default, so a result-specific
        // multiplier alone never makes the filters differ from the defaults.
        FilterParams copyOfFilterParams = new FilterParams(filterParams);
        copyOfFilterParams.getPriceFilter().setPriceFilterMultiplier(PriceFilterDefaults.getDefaultMultiplier());
        return defaults.equals(copyOfFilterParams);
    }

    public SearchResultModel getSearchResultModel() {
        return searchResultModel;
    }

    public boolean isOnMap() {
        return isOnMap;
    }

    public FilterParams getFilterParams() {
        return filterParams;
    }

    public void setFilterParams(FilterParams filterParams) {
        // Replaces the working params outright; the baseline stays as built.
        this.filterParams = filterParams;
    }

    public SortOption getSortOption() {
        return sortOption;
    }

    public void setSortOption(SortOption sortOption) {
        this.sortOption = sortOption;
    }
}
