/*
 * Enumerates the ways autosuggest can be used in a search, each constant carrying a fixed tag
 * string of the form Autosuggest::Kind that its getter returns unchanged.
 */
package com.norbevia.common.model.search;

public enum AutoSuggestUsages {
	
	NO_AUTOSUGGEST("Autosuggest::NoSuggest"),
	AUTOSUGGEST_CITY("Autosuggest::City"),
	AUTOSUGGEST_LANDMARK("Autosuggest::Landmark"),
	AUTOSUGGEST_HOTEL("Autosuggest::Hotel"),
	AUTOSUGGEST_AIRPORT("Autosuggest::Airport");
	
	private String omnitureTag;
	
	private AutoSuggestUsages(String omnitureTag) {
		this.omnitureTag = omnitureTag;
	}
	
	public String getOmnitureTag() {
		return omnitureTag;
	}
}
