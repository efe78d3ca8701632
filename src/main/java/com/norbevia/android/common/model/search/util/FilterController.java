/*
 * Static helpers over filter item lists: comparing two selections, copying SimpleFilterItem,
 * ThemeFilterItem and SortOption lists element by element, turning theme items into plain simple
 * items, indexing items by id, and reading or clearing their checked flags. No state is kept
 * between calls. Each method that returns a list or map builds a new one, empty for null or empty
 * input, while uncheckAll changes the given items in place.
 */
package com.norbevia.android.common.model.search.util;

import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.logic.api.search.model.SimpleFilterItem;
import com.norbevia.common.model.search.SortOption;
import com.norbevia.android.logic.api.search.model.ThemeFilterItem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helpers for copying, converting and checking filter items.
 */
public class FilterController {

    /**
     * Return true if set1 equal set2
     */
    public static <T extends SimpleFilterItem> boolean isSameFilterSet(List<T> set1, List<T> set2) {
        // Two nulls count as equal and one null as different. With both lists present, order and
        // duplicates are ignored, e.g. [A, A, B] equals [B, A], using T's equals and hashCode.
        if (set1 == null || set2 == null) {
            return set1 == set2;
        }

        Set<T> setA = new HashSet<T>(set1);
        Set<T> setB = new HashSet<T>(set2);
        return setA.equals(setB);
    }

    public static List<SimpleFilterItem> copySimpleFilterItems(List<SimpleFilterItem> items) {
        List<SimpleFilterItem> itemCopies = new ArrayList<SimpleFilterItem>();

        if (ObjectUtils.isNotEmpty(items)) {
            for (SimpleFilterItem item : items) {
                // The copy constructor gives the result new instances, so setting fields on them
                // leaves the input items alone.
                itemCopies.add(new SimpleFilterItem(item));
            }
        }

        return itemCopies;
    }

    public static List<ThemeFilterItem> copyThemeFilterItems(List<ThemeFilterItem> items) {
        List<ThemeFilterItem> itemCopies = new ArrayList<ThemeFilterItem>();

        if (ObjectUtils.isNotEmpty(items)) {
            for (ThemeFilterItem item : items) {
                itemCopies.add(new ThemeFilterItem(item));
            }
        }

        return itemCopies;
    }

    public static List<SortOption> copySortOptions(List<SortOption> options) {
        List<SortOption> optionCopies = new ArrayList<SortOption>();

        if (ObjectUtils.isNotEmpty(options)) {
            for (SortOption option : options) {
                optionCopies.add(new SortOption(option));
            }
        }

        return optionCopies;
    }

    public static List<SimpleFilterItem> toSimpleFilterItems(List<ThemeFilterItem> populatedThemeFilterItems) {
        List<SimpleFilterItem> simpleItems = new ArrayList<SimpleFilterItem>();

        if (populatedThemeFilterItems != null) {
            for (ThemeFilterItem themeItem : populatedThemeFilterItems) {
                // Only the id, checked state and title are carried over; a null list gives an
                // empty result.
                SimpleFilterItem simpleItem = new SimpleFilterItem();
                simpleItem.setId(themeItem.getId());
                simpleItem.setChecked(themeItem.getChecked());
                simpleItem.setTitle(themeItem.getTitle());
                simpleItems.add(simpleItem);
            }
        }

        return simpleItems;
    }

    /**
     * Creates map of items by given id
     */
    public static Map<Long, SimpleFilterItem> mapItemsById(List<? extends SimpleFilterItem> items) {
        Map<Long, SimpleFilterItem> itemsMap = new HashMap<Long, SimpleFilterItem>();

        if (ObjectUtils.isNotEmpty(items)) {
            for (SimpleFilterItem item : items) {
                // Items sharing an id overwrite earlier ones, so the last item with that id is the
                // one mapped.
                itemsMap.put(item.getId(), item);
            }
        }

        return itemsMap;
    }

    public static List<SimpleFilterItem> getCheckedItems(List<? extends SimpleFilterItem> items) {
        List<SimpleFilterItem> checkedItems = new ArrayList<SimpleFilterItem>();
        if (ObjectUtils.isNotEmpty(items)) {
            for (SimpleFilterItem item : items) {
                if (item.getChecked()) {
                    // Adds the original item, not a copy, so later changes to it show in both
                    // lists.
                    checkedItems.add(item);
                }
            }
        }
        return checkedItems;
    }

    /**
     * Unchecks all items
     */
    public static void uncheckAll(List<? extends SimpleFilterItem> items) {
        if (ObjectUtils.isNotEmpty(items)) {
            for (SimpleFilterItem item : items) {
                // Changes the caller's items in place; nothing is returned.
                item.setChecked(false);
            }
        }
    }

    /**
     * Checks whether no item is checked; true for an empty list
     */
    /**
     * True when every item is checked; a null or empty list counts as all checked.
     */
    public static boolean isAllChecked(List<? extends SimpleFilterItem> items) {
        if (!ObjectUtils.isEmpty(items)) {
            for (SimpleFilterItem item : items) {
                // Stops at the first unchecked item.
                if (!item.getChecked()) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isNoneChecked(List<? extends SimpleFilterItem> items) {
        boolean isNoneChecked = true;

        if (!ObjectUtils.isEmpty(items)) {
            // The loop condition also tests isNoneChecked, so it ends at the first checked item;
            // e.g. for checked flags [false, true, false] it stops after the second item and
            // returns false. Null or empty lists return true.
            for (Iterator<? extends SimpleFilterItem> itemsIterator = items.iterator(); itemsIterator.hasNext() && isNoneChecked;) {
                SimpleFilterItem item = itemsIterator.next();

                isNoneChecked &= !item.getChecked();
            }
        }

        return isNoneChecked;
    }

}
