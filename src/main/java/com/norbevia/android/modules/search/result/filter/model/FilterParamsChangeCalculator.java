/*
 * Sums up how one FilterParams differs from another as a single SearchFilterType. The result is
 * EMPTY when nothing counted changed, the specific type when exactly one kind changed, and
 * MULTIPLE when two or more did. Scalar filters are checked first, then the four facet lists
 * unless the result is already MULTIPLE. getChangeType compares against a new FilterParams.
 * maxPriceUpperBound, set through its setter, decides which price range counts as the default.
 */
package com.norbevia.android.modules.search.result.filter.model;

import com.norbevia.android.modules.search.util.FilterListHelper;
import com.norbevia.android.modules.search.model.FilterParams;
import com.norbevia.android.modules.search.model.SimpleFilterItem;
import com.norbevia.android.common.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FilterParamsChangeCalculator {

    /**
     * Stays 0 until setMaxPriceUpperBound is called, and is passed to isPriceRangeDefault.
     */
    private int maxPriceUpperBound;

    public SearchFilterType getChangeType(final FilterParams newParams) {
        return getChangeTypeBetween(newParams, new FilterParams());
    }

    public SearchFilterType getChangeTypeBetween(final FilterParams newParams, final FilterParams oldParams) {
        SearchFilterType changeType = SearchFilterType.EMPTY;
        changeType = accumulateChangeType(changeType, newParams, oldParams);
        // MULTIPLE cannot change any further through mergeFilterType, so the list checks are
        // skipped.
        if (!SearchFilterType.MULTIPLE.equals(changeType)) {
            changeType = accumulateFacetChanges(changeType, newParams, oldParams);
        }
        return changeType;
    }

    protected SearchFilterType accumulateChangeType(SearchFilterType changeType, FilterParams newParams, FilterParams oldParams) {
        // Only a non-empty new name counts; clearing the name, e.g. from a set name to an empty
        // one, is not a change.
        if (ObjectUtils.isNotEmpty(newParams.getHotelName()) && !newParams.getHotelName().equals(oldParams.getHotelName())) {
            changeType = mergeFilterType(changeType, SearchFilterType.HOTEL_NAME);
        }

        // A rating of 0 or less means no rating filter, so only a positive rating that differs
        // from the old one counts.
        if (newParams.getMinGuestRating() != null && newParams.getMinGuestRating() > 0 && !newParams.getMinGuestRating().equals(oldParams.getMinGuestRating())) {
            changeType = mergeFilterType(changeType, SearchFilterType.GUEST_RATING);
        }

        if (ObjectUtils.isNotEmpty(newParams.getStarRating()) && !newParams.getStarRating().equals(oldParams.getStarRating())) {
            changeType = mergeFilterType(changeType, SearchFilterType.STAR_RATING);
        }

        // Only turning deals-only on counts; switching it off is ignored.
        if (Boolean.TRUE.equals(newParams.getDealsOnly()) && !newParams.getDealsOnly().equals(oldParams.getDealsOnly())) {
            changeType = mergeFilterType(changeType, SearchFilterType.DEALS_ONLY);
        }

        // Only a checked landmark that differs from the old one counts.
        if (newParams.getLandmark() != null && Boolean.TRUE.equals(newParams.getLandmark().getChecked()) && !newParams.getLandmark().equals(oldParams.getLandmark())) {
            changeType = mergeFilterType(changeType, SearchFilterType.LANDMARK);
        }

        // A price change counts only when the new range is not the default for maxPriceUpperBound.
        if (!newParams.isPriceRangeDefault(maxPriceUpperBound) && !newParams.getPriceFilter().equals(oldParams.getPriceFilter())) {
            changeType = mergeFilterType(changeType, SearchFilterType.PRICE_RANGE);
        }

        return changeType;
    }

    protected SearchFilterType accumulateFacetChanges(SearchFilterType changeType, FilterParams newParams, FilterParams oldParams) {
        changeType = accumulateListChange(changeType, SearchFilterType.NEIGHBORHOOD, oldParams.getNeighbourhoods(), newParams.getNeighbourhoods());
        changeType = accumulateListChange(changeType, SearchFilterType.ACCOMMODATION, oldParams.getAccomodationTypes(), newParams.getAccomodationTypes());
        changeType = accumulateListChange(changeType, SearchFilterType.FACILITIES, oldParams.getAmenities(), newParams.getAmenities());
        changeType = accumulateListChange(changeType, SearchFilterType.THEMES, oldParams.getThemesTypes(), newParams.getThemesTypes());

        return changeType;
    }

    protected SearchFilterType accumulateListChange(SearchFilterType changeType, SearchFilterType changeOrigin, List<? extends SimpleFilterItem> oldList,
            List<? extends SimpleFilterItem> newList) {

        // the filter counts as changed unless both lists are empty, have the same checked items,
        // or neither of them has any checked item

        boolean changeHasOccurred = !bothListsEmpty(oldList, newList) && !haveSameCheckedItems(oldList, newList);
        FilterListHelper filterListHelper = new FilterListHelper();

        // Besides differing checked items, at least one list must have something checked. Example:
        // old [A checked], new [A unchecked] gives checked sets {A} and {}, so NEIGHBORHOOD or
        // whichever origin is merged in.
        if (changeHasOccurred && !(filterListHelper.hasNoCheckedItems(oldList) && filterListHelper.hasNoCheckedItems(newList))) {
            changeType = mergeFilterType(changeType, changeOrigin);
        }

        return changeType;
    }


    protected boolean bothListsEmpty(List<? extends SimpleFilterItem> oldList, List<? extends SimpleFilterItem> newList) {
        // Null and empty lists both count as empty here.
        return ObjectUtils.isEmpty(oldList) && ObjectUtils.isEmpty(newList);
    }


    /**
     * True when both lists have the same number of checked items and every checked old item is
     * contained, by equals, in the checked new items. Example: old checked {A, B} and new checked
     * {B, C} have equal counts, but A is missing, so the result is false. The loop stops at the
     * first miss.
     */
    protected boolean haveSameCheckedItems(List<? extends SimpleFilterItem> oldList, List<? extends SimpleFilterItem> newList) {
        // check if every checked item of one list has a counterpart in the other list

        List<SimpleFilterItem> checkedOldItems = getCheckedItems(oldList);
        List<SimpleFilterItem> checkedNewItems = getCheckedItems(newList);

        boolean haveSameCheckedItems = true;

        boolean haveSameCheckedItemsCount = checkedOldItems.size() == checkedNewItems.size();

        if (haveSameCheckedItemsCount) {
            Iterator<SimpleFilterItem> oldListIterator = checkedOldItems.iterator();

            while (oldListIterator.hasNext() && haveSameCheckedItems) {
                haveSameCheckedItems = checkedNewItems.contains(oldListIterator.next());
            }
        }

        return haveSameCheckedItemsCount && haveSameCheckedItems;
    }

    protected List<SimpleFilterItem> getCheckedItems(List<? extends SimpleFilterItem> list) {
        List<SimpleFilterItem> checkedItems = new ArrayList<SimpleFilterItem>();
        // A null or empty list yields an empty list, never null.
        if (ObjectUtils.isNotEmpty(list)) {
            for (SimpleFilterItem item : list) {
                if (item.getChecked()) {
                    checkedItems.add(item);
                }
            }
        }

        return checkedItems;
    }

    private SearchFilterType mergeFilterType(SearchFilterType changeType, SearchFilterType newFilterType) {
        // The first change sets the type and any later one turns it into MULTIPLE. Example: EMPTY
        // plus HOTEL_NAME gives HOTEL_NAME, and adding STAR_RATING then gives MULTIPLE.
        return (!SearchFilterType.EMPTY.equals(changeType)) ? SearchFilterType.MULTIPLE : newFilterType;
    }

    public void setMaxPriceUpperBound(int maxPriceUpperBound) {
        this.maxPriceUpperBound = maxPriceUpperBound;
    }
}
