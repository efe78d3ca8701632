/*
 * Static helpers that move filter selections between a FilterParams model and the three checkable
 * lists of a MoreFiltersView. setupFilters must run after the lists have their adapters, since it
 * reads list counts. extractCheckedFilters replaces each model list with what is checked, and
 * clearFilters only resets the lists, leaving the model unchanged until the next extract.
 */
package com.norbevia.android.modules.search.morefilters.presenter.viewhelper;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.modules.search.morefilters.view.MoreFiltersView;
import com.norbevia.common.model.search.FilterParams;
import com.norbevia.common.model.search.SimpleFilterItem;

import java.util.ArrayList;
import java.util.List;

public final class MoreFiltersViewHelper {

    private MoreFiltersViewHelper() {
    }

    public static void setupFilters(MoreFiltersView view, FilterParams model) {
        setupFilterList(view.getAccommodationTitle(), view.getAccommodationList(), model.getAccomodationTypes());
        setupFilterList(view.getAmenitiesTitle(), view.getAmenitiesList(), model.getAmenities());
        setupFilterList(view.getThemesTitle(), view.getThemesList(), model.getThemesTypes());
    }

    public static void clearFilters(MoreFiltersView view) {
        clearFilterList(view.getAccommodationList());
        clearFilterList(view.getAmenitiesList());
        clearFilterList(view.getThemesList());
    }

    public static void extractCheckedFiltersFromView(MoreFiltersView view, FilterParams model) {
        model.setAccomodationTypes(extractCheckedFilters(view.getAccommodationList()));
        model.setAmenities(extractCheckedFilters(view.getAmenitiesList()));
        model.setThemesTypes(extractCheckedFilters(view.getThemesList()));
    }

    /**
     * An item is checked only when checkedList contains it by equals; a null checkedList checks
     * nothing. With three items and only the second in checkedList, position 1 ends up checked and
     * positions 0 and 2 unchecked.
     */
    private static void setupFilterList(TextView header, ListView list, List<? extends SimpleFilterItem> checkedList) {
        int listLength = list.getCount();
        if (listLength == 0) {
            // hide list and header in case there are no selection items
            header.setVisibility(View.GONE);
            list.setVisibility(View.GONE);
        } else {
            // make sure the header and list are visible
            header.setVisibility(View.VISIBLE);
            list.setVisibility(View.VISIBLE);

            for (int i = 0; i < listLength; i++) {
                SimpleFilterItem filter = (SimpleFilterItem) list.getItemAtPosition(i);
                list.setItemChecked(i, checkedList != null && checkedList.contains(filter));
            }
        }
    }

    private static void clearFilterList(ListView list) {
        // clearChoices drops the checked state; the adapter notification below makes the rows on
        // screen redraw to match.
        list.clearChoices();
        // lists without filter items never get an adapter
        if (list.getAdapter() != null) {
            ((ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Walks positions in order, so the result keeps the list's order. With nothing checked it
     * returns an empty list, never null. The element type comes from the caller's setter, which is
     * why the cast is unchecked.
     */
    private static <T extends SimpleFilterItem> List<T> extractCheckedFilters(ListView list) {
        List<T> selectedFilters = new ArrayList<T>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.isItemChecked(i)) {
                @SuppressWarnings("unchecked")
                T filter = (T) list.getItemAtPosition(i);
                selectedFilters.add(filter);
            }
        }
        return selectedFilters;
    }
}
