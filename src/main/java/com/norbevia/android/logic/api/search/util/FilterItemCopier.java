package com.norbevia.android.logic.api.search.util;

import com.norbevia.android.logic.api.search.model.SimpleFilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies filter items one by one, so that changes to the copies leave the originals as they were.
 */
public class FilterItemCopier {

    public List<SimpleFilterItem> copy(List<SimpleFilterItem> items) {
        List<SimpleFilterItem> copies = new ArrayList<>(items.size());
        for (SimpleFilterItem item : items) {
            copies.add(new SimpleFilterItem(item));
        }
        return copies;
    }
}
