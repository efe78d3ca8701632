package com.norbevia.android.ui.search.sortandfilter.presenter;

import com.norbevia.android.logic.api.search.model.SimpleFilterItem;
import com.norbevia.android.logic.api.search.service.model.Choice;
import com.norbevia.android.logic.search.sortandfilter.model.FilterData;
import com.norbevia.android.logic.search.sortandfilter.model.SortAndFilterData;
import com.norbevia.android.presentation.search.sortandfilter.router.SortAndFilterRouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The sort and filter page's state: the search's filters (each kind's items, checked or not) and
 * its sort choices. Each filter screen gets its kind's items; the items that it hands back are
 * the checked ones of that kind, the others are unchecked. Applying hands the filters and the
 * selected sort back.
 */
public class SortAndFilterPresenter {

    private final SortAndFilterData data;
    private final ArrayList<Choice> sortChoices;
    private final SortAndFilterRouter router;

    public SortAndFilterPresenter(SortAndFilterData data, List<Choice> sortChoices, SortAndFilterRouter router) {
        this.data = data;
        if (data.getFiltersValue() == null) {
            data.setFiltersValue(new FilterData());
        }
        this.sortChoices = new ArrayList<>(sortChoices);
        this.router = router;
    }

    private FilterData filters() {
        return data.getFiltersValue();
    }

    private static ArrayList<SimpleFilterItem> items(List<SimpleFilterItem> items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    /**
     * Checks the items handed back (by id), unchecks the others of the kind.
     */
    private static void check(List<SimpleFilterItem> items, List<?> checked) {
        if (items != null) {
            for (SimpleFilterItem item : items) {
                item.setChecked(isIn(item, checked));
            }
        }
    }

    private static boolean isIn(SimpleFilterItem item, List<?> handedBack) {
        if (handedBack != null) {
            for (Object other : handedBack) {
                if (Objects.equals(item.getId(), ((SimpleFilterItem) other).getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public ArrayList<Choice> getPriceFilterData() {
        return sortChoices;
    }

    public ArrayList<SimpleFilterItem> getNeighbourhoodFilterItems() {
        return items(filters().getSelectedNeighbourhood());
    }

    public ArrayList<SimpleFilterItem> getFacilitiesFilterItems() {
        return items(filters().getSelectedFacilities());
    }

    public ArrayList<SimpleFilterItem> getLandmarkFilterItems() {
        SimpleFilterItem landmark = filters().getSelectedLandmark();
        return landmark == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(landmark));
    }

    public ArrayList<SimpleFilterItem> getAccessibilityFilterItems() {
        return items(filters().getSelectedAccessibilities());
    }

    public ArrayList<SimpleFilterItem> getAccommodationFilterItems() {
        return items(filters().getSelectedAccommodationTypes());
    }

    public ArrayList<SimpleFilterItem> getThemeTypeFilterItems() {
        return items(filters().getSelectedThemes());
    }

    public void onNeighbourhoodFilterResult(List<?> result) {
        check(filters().getSelectedNeighbourhood(), result);
    }

    /**
     * The sort chosen on the price screen becomes the selected sort.
     */
    public void onPriceFilterResult(List<?> result) {
        if (result != null && !result.isEmpty()) {
            data.setSelectedSortData((Choice) result.get(0));
        }
    }

    public void onFacilitiesFilterResult(List<?> result) {
        check(filters().getSelectedFacilities(), result);
    }

    /**
     * The landmark is kept while it is handed back checked, and dropped otherwise.
     */
    public void onLandmarkFilterResult(List<?> result) {
        SimpleFilterItem landmark = filters().getSelectedLandmark();
        if (landmark != null && !isIn(landmark, result)) {
            filters().setSelectedLandmark(null);
        }
    }

    public void onAccessibilityFilterResult(List<?> result) {
        check(filters().getSelectedAccessibilities(), result);
    }

    public void onAccommodationFilterResult(List<?> result) {
        check(filters().getSelectedAccommodationTypes(), result);
    }

    public void onThemeTypeFilterResult(List<?> result) {
        check(filters().getSelectedThemes(), result);
    }

    public void onApply() {
        router.returnResult(data);
    }
}
