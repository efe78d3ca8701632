/*
 * Non-text list entry carrying a type and an int value fixed at construction, distinct from the
 * named items.
 */
package com.norbevia.android.modules.search.destination.model;

public class DestinationListSeparatorItem implements DestinationListItem {

	private final DestinationListItemType type;
	private final int resource;
	
	public DestinationListSeparatorItem(DestinationListItemType type, int resource) {
		this.type = type;
		this.resource = resource;
	}
	
	@Override
	public DestinationListItemType getType() {
		return type;
	}

	/**
     * @return the resource
     */
    public int getResource() {
        return resource;
    }
	
}
