/*
 * Builds SearchFilterChangeset entries that describe which search filters changed or were removed.
 * Each entry is a SearchFilterModel tagged with a SearchFilterType and, for multi-value filters, a
 * set of Long ids. setFilterChanged compares one new selection with an original option list,
 * setFilterListChanged diffs the checked originals against a new list by item equality, and
 * fillChangesetsByFilterParams turns every active filter in a FilterParams into change entries of
 * one changeset. Every method is static and writes only into the changeset or list passed in.
 */
package com.norbevia.android.modules.search.filter.presenter.viewhelper;

import com.norbevia.android.modules.search.filter.model.SearchFilterChangeset;
import com.norbevia.android.modules.search.filter.model.SearchFilterModel;
import com.norbevia.android.modules.search.filter.model.SearchFilterType;
import com.norbevia.common.model.search.FilterParams;
import com.norbevia.common.model.search.SimpleFilterItem;
import com.norbevia.common.model.search.ThemeFilterItem;
import com.norbevia.common.util.Validation;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Helper class for generating changeset
 */
public final class SearchFilterChangesetHelper {

    private SearchFilterChangesetHelper() {
        // hide constructor
    }

    /**
     * generate simple filter changeset
     * 
     * @param changeset
     * @param searchFilterType
     * @param originalFilter
     *            original search params
     * @param newFilter
     *            new search params
     */
    public static void setFilterChanged(SearchFilterChangeset changeset, SearchFilterType searchFilterType,
            List<? extends SimpleFilterItem> originalFilter, SimpleFilterItem newFilter) {

        // the filters are different
        if (originalFilter != null && newFilter != null) {
            for (SimpleFilterItem item : originalFilter) {
                boolean itemEquals = newFilter.equals(item);
                // A change is recorded when the new selection differs from a checked original or
                // equals an unchecked one. With originals A checked and B unchecked, choosing A
                // records nothing, while choosing B records a change via A. The loop breaks on the
                // first hit, so at most one entry is added.
                if (Boolean.TRUE.equals(item.getChecked()) ? !itemEquals : itemEquals) {
                    changeset.addFilterChanged(new SearchFilterModel(searchFilterType));
                    break;
                }
            }
        } else if (originalFilter == null) {
            // nothing to do
        } else if (newFilter == null) {
            // item has been removed

            for (SimpleFilterItem item : originalFilter) {

                // The selection was cleared, so a removal counts only if some original was
                // checked; it too is added at most once.
                if (Boolean.TRUE.equals(item.getChecked())) {
                    changeset.addFilterRemoved(new SearchFilterModel(searchFilterType));
                    break;
                }
            }
        }
    }

    /**
     * generate list filter changeset
     * 
     * @param changeset
     * @param searchFilterType
     * @param originalFilter
     *            original search params
     * @param newFilter
     *            new search params
     */
    public static void setFilterListChanged(SearchFilterChangeset changeset, SearchFilterType searchFilterType,
            List<? extends SimpleFilterItem> originalFilter, List<? extends SimpleFilterItem> newFilter) {

        // Only checked originals take part, and the helper never returns null, so the size check
        // below cannot meet null.
        List<SimpleFilterItem> originalFilters = getCheckedFilters(originalFilter);
        // both null or equals: do nothing
        if (bothNullOrEquals(originalFilters, newFilter)) {
            // List equality is order-sensitive. The same items in another order pass this check
            // but produce empty added and removed sets below, so nothing is recorded.
            return;
        } else if (originalFilters.size() == 0 && newFilter == null) {
            return;
        }

        // Ids are diffed by item equality. For example, checked originals with ids 3 and 4 against
        // a new list with 4 and 5 give a change carrying {5} and a removal carrying {3}.
        if (newFilter != null && newFilter.size() > 0) {
            Set<Long> starsAdded = getFiltersAdded(originalFilters, newFilter);
            Set<Long> starsRemoved = getFiltersRemoved(originalFilters, newFilter);

            if (starsAdded.size() > 0) {
                changeset.addFilterChanged(new SearchFilterModel(searchFilterType, starsAdded));
            }
            if (starsRemoved.size() > 0) {
                changeset.addFilterRemoved(new SearchFilterModel(searchFilterType, starsRemoved));
            }
        } else {
            // The new list is null or empty while some original was checked, so one removal
            // without ids stands for the whole filter.
            changeset.addFilterRemoved(new SearchFilterModel(searchFilterType));
        }
    }

    /**
     * Returns a fresh list of the checked items in original order, empty for null input.
     */
    private static List<SimpleFilterItem> getCheckedFilters(List<? extends SimpleFilterItem> originalFilter) {
        List<SimpleFilterItem> newFilters = new LinkedList<SimpleFilterItem>();
        if (originalFilter != null) {
            for (SimpleFilterItem filterItem : originalFilter) {
                if (filterItem.getChecked()) {
                    newFilters.add(filterItem);
                }
            }
        }
        return newFilters;
    }

    /**
     * True when both sides count as empty for Validation.empty, or when the first is non-empty and
     * equals the second.
     */
    private static boolean bothNullOrEquals(Object object1, Object object2) {
        boolean result = false;

        if ((Validation.empty(object1) && Validation.empty(object2)) || (!Validation.empty(object1)
                && object1.equals(object2))) {
            result = true;
        }
        return result;
    }

    /**
     * Ids of new items not contained in the originals; the set collapses duplicate ids.
     */
    private static Set<Long> getFiltersAdded(List<? extends SimpleFilterItem> originalFilters,
            List<? extends SimpleFilterItem> newFilters) {
        Set<Long> filtersAdded = new HashSet<Long>();
        for (SimpleFilterItem filterItem : newFilters) {
            // filter added
            if (originalFilters == null || !originalFilters.contains(filterItem)) {
                filtersAdded.add(filterItem.getId());
            }
        }
        return filtersAdded;
    }

    /**
     * Ids of originals no longer contained in the new list; newFilters must not be null.
     */
    private static Set<Long> getFiltersRemoved(List<? extends SimpleFilterItem> originalFilters,
            List<? extends SimpleFilterItem> newFilters) {
        Set<Long> filtersRemoved = new HashSet<Long>();

        if (originalFilters != null) {
            for (SimpleFilterItem filterItem : originalFilters) {
                // filter removed
                if (!newFilters.contains(filterItem)) {
                    filtersRemoved.add(filterItem.getId());
                }
            }
        }
        return filtersRemoved;
    }

    /**
     * Collects the ids of checked items and adds one change entry only when at least one is
     * checked. Null or all-unchecked lists add nothing.
     */
    public static void convertSimpleFilterItemsToSearchFilterModel(List<? extends SimpleFilterItem> SimpleFilterItems,
            SearchFilterType type, SearchFilterChangeset sfChangeset) {
        SearchFilterModel sfModel = null;
        Set<Long> filterValues = new HashSet<Long>();

        if (SimpleFilterItems != null) {
            for (SimpleFilterItem item : SimpleFilterItems) {
                if (item.getChecked()) {
                    filterValues.add(item.getId());
                }
            }
        }

        if (!filterValues.isEmpty()) {
            sfModel = new SearchFilterModel(type, filterValues);
        }

        if (null != sfModel) {
            sfChangeset.addFilterChanged(sfModel);
        }
    }

    /**
     * Works like the item variant but for plain numbers: each value goes into the id set by way of
     * its decimal string, so 4 becomes 4L.
     */
    public static void convertIntegersToSearchFilterModel(List<Integer> list, SearchFilterType type,
            SearchFilterChangeset sfChangeset) {
        SearchFilterModel sfModel = null;
        Set<Long> filterValues = new HashSet<Long>();

        if (list != null) {
            for (Integer item : list) {
                filterValues.add(Long.parseLong(Integer.toString(item)));
            }
        }

        if (!filterValues.isEmpty()) {
            sfModel = new SearchFilterModel(type, filterValues);
        }

        if (null != sfModel) {
            sfChangeset.addFilterChanged(sfModel);
        }
    }

    /**
     * Converts FilterParams to SearchFilterChangeset for use in search form
     */
    public static void fillChangesetsByFilterParams(List<SearchFilterChangeset> changesets, FilterParams filterParams) {

        // The list is emptied first and gets at most one changeset, so earlier contents are always
        // discarded.
        changesets.clear();

        // Every active filter is recorded as a change in this single changeset, so it describes
        // the current filter state rather than a diff.
        SearchFilterChangeset sfChangeset = new SearchFilterChangeset();

        List<SimpleFilterItem> accTypes = filterParams.getAccomodationTypes();
        convertSimpleFilterItemsToSearchFilterModel(accTypes, SearchFilterType.AccommodationType, sfChangeset);

        List<SimpleFilterItem> amenities = filterParams.getAmenities();
        convertSimpleFilterItemsToSearchFilterModel(amenities, SearchFilterType.Amenities, sfChangeset);

        List<SimpleFilterItem> neighbourhoods = filterParams.getNeighbourhoods();
        convertSimpleFilterItemsToSearchFilterModel(neighbourhoods, SearchFilterType.Neighbourhoods, sfChangeset);

        List<Integer> starRatings = filterParams.getStarRating();
        convertIntegersToSearchFilterModel(starRatings, SearchFilterType.StarRating, sfChangeset);

        List<ThemeFilterItem> themesTypes = filterParams.getThemesTypes();
        convertSimpleFilterItemsToSearchFilterModel(themesTypes, SearchFilterType.Themes, sfChangeset);

        Boolean dealsOnly = filterParams.getDealsOnly();
        // Null and false both leave deals-only out.
        if (Boolean.TRUE.equals(dealsOnly)) {
            sfChangeset.addFilterChanged(new SearchFilterModel(SearchFilterType.DealsOnly));
        }

        Integer maxTotalPrice = filterParams.getMaxTotalPrice();
        // Max price and min guest rating are stored as one-element id sets carrying the raw value;
        // for example, a max price of 300 becomes {300}.
        if (maxTotalPrice != null) {
            Set<Long> activeMaxPriceFilter = new HashSet<Long>();
            activeMaxPriceFilter.add(Long.parseLong(Integer.toString(maxTotalPrice)));
            sfChangeset.addFilterChanged(new SearchFilterModel(SearchFilterType.MaxTotalPrice,
                    activeMaxPriceFilter));
        }

        Integer minGuestRating = filterParams.getMinGuestRating();
        if (minGuestRating != null) {
            Set<Long> activeMinGuestRatingFilter = new HashSet<Long>();
            activeMinGuestRatingFilter.add(Long.parseLong(Integer.toString(minGuestRating)));
            sfChangeset
                    .addFilterChanged(new SearchFilterModel(SearchFilterType.MinGuestRating, activeMinGuestRatingFilter));
        }

        // Hotel name is recorded by type only; the text itself is not carried.
        if (Validation.notEmpty(filterParams.getHotelName())) {
            sfChangeset.addFilterChanged(new SearchFilterModel(SearchFilterType.HotelName));
        }

        SimpleFilterItem landmark = filterParams.getLandmark();
        if (landmark != null) {
            Set<Long> activeLandmarksFilter = new HashSet<Long>();
            // Only the single landmark's id is kept.
            activeLandmarksFilter.add(landmark.getId());
            sfChangeset.addFilterChanged(new SearchFilterModel(SearchFilterType.Landmark, activeLandmarksFilter));
        }

        // The changeset is added only when hasChanges reports something, so otherwise the list
        // stays empty.
        if (sfChangeset.hasChanges()) {
            changesets.add(sfChangeset);
        }
    }
}
