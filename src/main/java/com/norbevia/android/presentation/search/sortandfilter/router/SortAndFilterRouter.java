package com.norbevia.android.presentation.search.sortandfilter.router;

import com.norbevia.android.logic.search.sortandfilter.model.SortAndFilterData;

/**
 * The sort and filter page as its presenter sees it: it opens each filter's screen, hands the
 * chosen sort and filters back, and closes.
 */
public interface SortAndFilterRouter {

    void returnResult(SortAndFilterData sortAndFilterData);

    void closeWithAnimation();

    void openPriceFilter();

    void openNeighbourhoodFilter();

    void openFacilitiesFilter();

    void openLandmarksFilter();

    void openAccessibilityFilter();

    void openAccommodationFilter();

    void openThemeTypesFilter();
}
