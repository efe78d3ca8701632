/*
 * Kinds of autosuggest selection a search can come from. Each constant holds a tracking tag, which
 * its getter returns, and a short label.
 */
package com.norbevia.android.logic.api.search.model;

//autosuggest selections:  ( NoSuggest || CITY || HOTEL || LANDMARK || AIRPORT || RECENT_SEARCH)
public enum AutoSuggestUsages {

    NO_AUTOSUGGEST("Autosuggest::NoSuggest","NoSuggest"),
    AUTOSUGGEST_CITY("Autosuggest::City","CITY"),
    AUTOSUGGEST_LANDMARK("Autosuggest::Landmark","LANDMARK"),
    AUTOSUGGEST_HOTEL("Autosuggest::Hotel","HOTEL"),
    AUTOSUGGEST_AIRPORT("Autosuggest::Airport","AIRPORT"),
    RECENT_SEARCH("Autosuggest::Recent_Search","RECENT_SEARCH");


    /**
     * Each tag is "Autosuggest::" followed by the kind of selection. It is set once by the
     * constructor.
     */
    private String omnitureTag;
    private String name;

    AutoSuggestUsages(String omnitureTag, String name)
    {
        this.omnitureTag = omnitureTag;
        this.name = name;
    }

    public String getOmnitureTag() {
        return omnitureTag;
    }

}
