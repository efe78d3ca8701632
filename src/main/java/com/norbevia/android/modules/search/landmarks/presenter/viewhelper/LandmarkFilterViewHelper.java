/*
 * Static helpers that copy check state between a landmark filter screen's two list views and the
 * filters of a SearchModel. The landmark list is handled as one chosen item and the neighbourhood
 * list as a list of items, which picks between the two setupFilterList overloads; rows are matched
 * to items through list membership or equals.
 */
package com.norbevia.android.modules.search.landmarks.presenter.viewhelper;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.landmarks.view.LandmarkFilterView;
import com.norbevia.common.model.search.SimpleFilterItem;
import com.norbevia.common.util.Validation;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages updating and retrieving from the view various pieces of filter data
 */
public final class LandmarkFilterViewHelper {

    private LandmarkFilterViewHelper() {
    }

    public static void setupFilters(LandmarkFilterView view, SearchModel model) {
        setupFilterList(view.getLandmarksList(), model.getFilters().getLandmark());
        setupFilterList(view.getNeighborhoodList(), model.getFilters().getNeighbourhoods());
    }

    public static void clearFilters(LandmarkFilterView view) {
        clearFilterList(view.getLandmarksList());
        clearFilterList(view.getNeighborhoodList());
    }

    /**
     * Landmarks collapse to a single value: only the first checked row is stored.
     */
    public static void extractCheckedFiltersFromView(LandmarkFilterView view, SearchModel model) {
        model.getFilters().setLandmark(extractCheckedFilter(view.getLandmarksList()));
        model.getFilters().setNeighbourhoods(extractCheckedFilters(view.getNeighborhoodList()));
    }

    /**
     * Checks each row whose item is in checkedList and unchecks the rest; a null list unchecks
     * every row.
     */
    public static void setupFilterList(ListView list, List<? extends SimpleFilterItem> checkedList) {
        for (int i = 0; i < list.getCount(); i++) {
            SimpleFilterItem filter = (SimpleFilterItem) list.getItemAtPosition(i);
            list.setItemChecked(i, checkedList != null && checkedList.contains(filter));
        }
    }

    /**
     * Returns checked items in row order, or an empty list when none are checked, never null.
     */
    public static List<SimpleFilterItem> extractCheckedFilters(ListView list) {
        List<SimpleFilterItem> selectedFilters = new ArrayList<SimpleFilterItem>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.isItemChecked(i)) {
                SimpleFilterItem filter = (SimpleFilterItem) list.getItemAtPosition(i);
                selectedFilters.add(filter);
            }
        }
        return selectedFilters;
    }

    private static void setupFilterList(ListView list, SimpleFilterItem checkedFilter) {
        for (int i = 0; i < list.getCount(); i++) {
            SimpleFilterItem filter = (SimpleFilterItem) list.getItemAtPosition(i);
            // equals is called on the row item, so a null checkedFilter just unchecks every row.
            list.setItemChecked(i, filter.equals(checkedFilter));
        }
    }

    private static void clearFilterList(ListView list) {
        // The adapter is notified so the visible rows redraw without their check marks.
        list.clearChoices();
        ((ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
    }

    private static SimpleFilterItem extractCheckedFilter(ListView list) {
        List<SimpleFilterItem> selectedFilters = extractCheckedFilters(list);
        // Null when no row is checked.
        return Validation.notEmpty(selectedFilters) ? selectedFilters.get(0) : null;
    }

}
