/*
 * Common contract for destination list entries, each reporting which kind of row it is.
 */
package com.norbevia.android.modules.search.destination.model;

public interface DestinationListItem {

    public enum DestinationListItemType {
    	STORED_DESTINATION,
    	CURRENT_LOCATION, 
    	CITY_AUTOSUGGEST,
    	LANDMARK_AUTOSUGGEST,
    	AIRPORT_AUTOSUGGEST,
    	HOTEL_AUTOSUGGTEST
    }
    
    DestinationListItemType getType();
}
