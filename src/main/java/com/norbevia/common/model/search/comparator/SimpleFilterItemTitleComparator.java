/*
 * Orders SimpleFilterItem objects alphabetically by title, ignoring case; a null item or title
 * throws NullPointerException.
 */
package com.norbevia.common.model.search.comparator;

import com.norbevia.common.model.search.SimpleFilterItem;

import java.util.Comparator;

public class SimpleFilterItemTitleComparator implements Comparator<SimpleFilterItem> {

    @Override
    public int compare(SimpleFilterItem object1, SimpleFilterItem object2) {
        return object1.getTitle().compareToIgnoreCase(object2.getTitle());
    }

}
