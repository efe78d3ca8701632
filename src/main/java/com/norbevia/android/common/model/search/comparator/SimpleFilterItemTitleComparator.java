/*
 * Sorts SimpleFilterItem objects alphabetically by title, ignoring letter case, through the raw
 * Comparator interface.
 */
package com.norbevia.android.common.model.search.comparator;

import com.norbevia.android.logic.api.search.model.SimpleFilterItem;
import java.util.Comparator;

public class SimpleFilterItemTitleComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        SimpleFilterItem currentItem = (SimpleFilterItem)lhs;
        SimpleFilterItem previousItem = (SimpleFilterItem) rhs;
        // Arguments that are not SimpleFilterItem fail at the casts, and a null title on either
        // side throws NullPointerException.
        return currentItem.getTitle().compareToIgnoreCase(previousItem.getTitle());
    }

}
