/*
 * List entry for an autosuggest hit that shows the hit's label as its name and keeps the whole
 * item for later use.
 */
package com.norbevia.android.modules.search.destination.model;

import com.norbevia.common.model.autosuggest.AutosuggestItem;

public class AutosuggestDestinationListItem extends SimpleDestinationListItem {
    
    private final AutosuggestItem autosuggestItem;
    
    /**
     * @param type
     * @param item
     */
    public AutosuggestDestinationListItem(DestinationListItemType type, AutosuggestItem item) {
        // A null item throws NullPointerException here, before the field is assigned.
        super(type, item.getLabel());
        this.autosuggestItem = item;
    }
    
    /**
     * @return the autosuggestItem
     */
    public AutosuggestItem getAutosuggestItem() {
        return autosuggestItem;
    }
    
}
