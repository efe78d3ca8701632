/*
 * Maps search resolution type names to omnitureValue strings. Each value is the constant name in
 * lower case, except GEOCODE, which reports "geocoder".
 */
package com.norbevia.android.modules.common.analytics.model;

/**
 * Possible values for resolution type.
 */
public enum OmnitureSearchResolutionType {

    UNKNOWN("unknown"),
    EXACT_YELLOW("exact_yellow"),
    EXACT_RED("exact_red"),
    GEOCODE("geocoder"),
    SOUNDEX("soundex"),
    LANDINGPAGE("landingpage"),
    AUTOSUGGEST("autosuggest"),
    AUTOSUGGEST_DISAMBIG("autosuggest_disambig"),
    PROVIDED("provided");


    private String omnitureValue;

    private OmnitureSearchResolutionType(String omnitureValue) {
        this.omnitureValue = omnitureValue;
    }

    /**
     * Matches the constant name case-insensitively; null or any unmatched string gives UNKNOWN.
     * Example: "Geocode" gives GEOCODE, but "geocoder", the value, gives UNKNOWN.
     */
    public static OmnitureSearchResolutionType fromName(String s) {
        OmnitureSearchResolutionType ret = UNKNOWN;

        for (OmnitureSearchResolutionType type : OmnitureSearchResolutionType.values()) {
            if (type.name().equalsIgnoreCase(s)) {
                ret = type;
                break;
            }
        }

        return ret;
    }

    public String getOmnitureValue() {
        return this.omnitureValue;
    }

}
