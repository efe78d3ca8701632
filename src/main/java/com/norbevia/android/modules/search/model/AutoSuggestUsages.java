/*
 * Lists how a search destination or filter was chosen through autosuggest, each value carrying a
 * fixed tracking tag string.
 */
package com.norbevia.android.modules.search.model;

public enum AutoSuggestUsages {
    NO_AUTOSUGGEST("Autosuggest::NoSuggest"),
    AUTOSUGGEST_CITY("Autosuggest::City"),
    AUTOSUGGEST_LANDMARK("Autosuggest::Landmark"),
    AUTOSUGGEST_HOTEL("Autosuggest::Hotel"),
    AUTOSUGGEST_AIRPORT("Autosuggest::Airport");

    /**
     * Set once by the constructor and returned unchanged by getOmnitureTag.
     */
    private String omnitureTag;

    private AutoSuggestUsages(String omnitureTag) {
        this.omnitureTag = omnitureTag;
    }

    public String getOmnitureTag() {
        return this.omnitureTag;
    }
}
