package com.norbevia.android.modules.search.result.presenter.viewhelper;

import com.norbevia.android.modules.search.filter.model.SearchFilterChangeset;
import com.norbevia.android.modules.search.filter.model.SearchFilterModel;
import com.norbevia.common.model.search.FilterParams;
import com.norbevia.common.model.search.SimpleFilterItem;
import com.norbevia.common.model.search.ThemeFilterItem;

import java.util.LinkedList;
import java.util.List;

/**
 * Utility class for manipulating Hotel search requests.
 * This class is effectively stateless and cannot be instantiated.
 *
 */
public final class HotelSearchRequestFilterUtil {

    private HotelSearchRequestFilterUtil() {
        // do not instantiate
    }

    /** Removes the filters described by <code>changeset</code> from <code>filterParams</code>. */
    public static void removeFilters(FilterParams filterParams, SearchFilterChangeset changeset) {
        // Changes are removed in list order; an empty changeset leaves filterParams untouched.
        List<SearchFilterModel> filtersChanged = changeset.getFiltersChanged();
        for (SearchFilterModel filterChanged : filtersChanged) {
            removeFromModel(filterParams, filterChanged);
        }
    }

    /**
     * Adds the filter described by <code>changeset</code> to the given SearchFilterChangeset list,
     * first removing from the older changesets any changes duplicated by the new one.
     * Also eliminates changesets that don't actually change anything.
     *
     * @param changesets the list of changesets
     * @param changeset the new change to be added. It takes precedence over duplicate changes
     * in the previous changesets
     */
    public static void addChangeset(List<SearchFilterChangeset> changesets,
            SearchFilterChangeset changeset) {

        // first, remove from the old changesets any duplicate changes that are also present in the new changeset
        for (SearchFilterChangeset oldChange : changesets) {
            // This mutates the old changesets in place, so the new change wins over older
            // duplicates. It must run before the empty sweep below, or changesets emptied here
            // would stay in the list.
            oldChange.removeDuplicateChanges(changeset);
        }
        // now eliminate from this list the old changesets that are now empty
        List<SearchFilterChangeset> nowEmptyChanges = new LinkedList<SearchFilterChangeset>();
        // Collected first and removed afterwards, because removing from changesets inside a
        // for-each over it would throw ConcurrentModificationException.
        for (SearchFilterChangeset oldChange : changesets) {
            if (oldChange.getFiltersChanged().isEmpty()) {
                nowEmptyChanges.add(oldChange);
            }
        }
        for (SearchFilterChangeset emptyChange : nowEmptyChanges) {
            changesets.remove(emptyChange);
        }
        // finally add the new change if it does something
        if (changeset.getFiltersChanged().size() > 0) {
            changesets.add(changeset);
        }
    }

    /**
     * Single-valued filters are cleared by setting null. For multi-valued ones, an empty value
     * list clears the whole filter, otherwise only the listed values go. Any other type falls
     * through to removeFilterItemsFromModel.
     */
    private static void removeFromModel(FilterParams filterParams, SearchFilterModel filter) {
        switch (filter.getFilterType()) {
            case HotelName: {
                filterParams.setHotelName(null);
                break;
            }
            case StarRating: {
                if (filter.getFilterValues().size() == 0) {
                    filterParams.setStarRating(null);
                    break;
                }
                for (Long val : filter.getFilterValues()) {
                    // Values arrive as Long but star ratings are removed as Integer. A Long never
                    // equals an Integer, so remove would match nothing without the conversion. The
                    // boxed argument also selects remove(Object) rather than remove(int index).
                    // The star rating list must be non-null here.
                    filterParams.getStarRating().remove(Integer.valueOf(val.intValue()));
                }
                break;
            }
            case MaxTotalPrice: {
                filterParams.setMaxTotalPrice(null);
                break;
            }
            case MinGuestRating: {
                filterParams.setMinGuestRating(null);
                break;
            }
            case DealsOnly: {
                filterParams.setDealsOnly(null);
                break;
            }
            case Landmark: {
                filterParams.setLandmark(null);
                break;
            }
            default: {
                removeFilterItemsFromModel(filterParams, filter);
                break;
            }
        }
    }

    /**
     * Handles the list-based filters; any type not handled here or in removeFromModel throws, so a
     * new filter type must be added to one of the two switches.
     */
    private static void removeFilterItemsFromModel(FilterParams filterParams, SearchFilterModel filter) {
        List<SimpleFilterItem> filterItemsToRemove;
        List<ThemeFilterItem> themeFilterItemsToRemove;
        switch (filter.getFilterType()) {
            case Neighbourhoods: {
                if (filter.getFilterValues().size() == 0) {
                    filterParams.setNeighbourhoods(null);
                    break;
                }
                // Matching items are collected first and then removed with removeAll, so the list
                // is not modified while it is iterated.
                filterItemsToRemove = getItemsToRemove(filterParams.getNeighbourhoods(), filter);
                filterParams.getNeighbourhoods().removeAll(filterItemsToRemove);
                break;
            }
            case AccommodationType: {
                if (filter.getFilterValues().size() == 0) {
                    filterParams.setAccomodationTypes(null);
                    break;
                }
                filterItemsToRemove = getItemsToRemove(filterParams.getAccomodationTypes(), filter);
                filterParams.getAccomodationTypes().removeAll(filterItemsToRemove);
                break;
            }
            case Amenities: {
                if (filter.getFilterValues().size() == 0) {
                    filterParams.setAmenities(null);
                    break;
                }
                filterItemsToRemove = getItemsToRemove(filterParams.getAmenities(), filter);
                filterParams.getAmenities().removeAll(filterItemsToRemove);
                break;
            }
            case Themes: {
                if (filter.getFilterValues().size() == 0) {
                    filterParams.setThemesTypes(null);
                    break;
                }
                themeFilterItemsToRemove = getThemeItemsToRemove(filterParams.getThemesTypes(), filter);
                filterParams.getThemesTypes().removeAll(themeFilterItemsToRemove);
                break;
            }

            default:
                throw new RuntimeException();
        }
    }

    /**
     * Returns the items whose id is in the filter values. contains relies on equals, so ids and
     * values must be the same boxed type.
     */
    private static List<SimpleFilterItem> getItemsToRemove(List<SimpleFilterItem> filterItems,
            SearchFilterModel filter) {
        List<SimpleFilterItem> filterItemsToRemove = new LinkedList<SimpleFilterItem>();
        for (SimpleFilterItem filterItem : filterItems) {
            // check the id
            if (filter.getFilterValues().contains(filterItem.getId())) {
                filterItemsToRemove.add(filterItem);
            }
        }
        return filterItemsToRemove;
    }

    /**
     * Same as getItemsToRemove, kept separate because the element type differs.
     */
    private static List<ThemeFilterItem> getThemeItemsToRemove(List<ThemeFilterItem> filterItems,
            SearchFilterModel filter) {
        List<ThemeFilterItem> filterItemsToRemove = new LinkedList<ThemeFilterItem>();
        for (ThemeFilterItem filterItem : filterItems) {
            // check the id
            if (filter.getFilterValues().contains(filterItem.getId())) {
                filterItemsToRemove.add(filterItem);
            }
        }
        return filterItemsToRemove;
    }
}
