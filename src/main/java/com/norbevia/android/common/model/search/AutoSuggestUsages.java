package com.norbevia.android.common.model.search;

/**
 * Enum for the usage of the autosuggest should follow any selection of the destination
 */
public enum AutoSuggestUsages {

    /**
     * The tag string of each constant is returned exactly as written, so changing one changes what
     * getOmnitureTag() yields.
     */
    NO_AUTOSUGGEST("Autosuggest::NoSuggest"),               // autosuggest has not been used
    AUTOSUGGEST_CITY("Autosuggest::City"),                  // user has selected City
    AUTOSUGGEST_LANDMARK("Autosuggest::Landmark"),          // user has selected Landmark
    AUTOSUGGEST_HOTEL("Autosuggest::Hotel"),                // user has selected HOTEL
    AUTOSUGGEST_AIRPORT("Autosuggest::Airport");            // user has selected Airport

    /**
     * The fixed tag string for each constant, read through getOmnitureTag().
     */
    private String omnitureTag;

    private AutoSuggestUsages(String omnitureTag) {
        this.omnitureTag = omnitureTag;
    }

    public final String getOmnitureTag() {
        return omnitureTag;
    }
}
