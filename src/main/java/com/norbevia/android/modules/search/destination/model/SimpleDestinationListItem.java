/*
 * Immutable list entry pairing a row type with a display name, both fixed at construction;
 * subclasses add extra data.
 */
package com.norbevia.android.modules.search.destination.model;

public class SimpleDestinationListItem implements DestinationListItem {

	private final DestinationListItemType type;
	private final String name;
	
	public SimpleDestinationListItem(DestinationListItemType type, String name) {
		this.type = type;
		this.name = name;
	}
	
	@Override
	public DestinationListItemType getType() {
		return type;
	}

	/**
     * @return the name
     */
    public String getName() {
        return name;
    }
}
