/*
 * Maps destination type names to omnitureValue strings. DESTINATION and CITY share "city", and
 * POINTLOCATION and GEO_LOCATION share "geolocation", so a value does not identify a single
 * constant.
 */
package com.norbevia.android.modules.common.analytics.model;

/**
 * Possible values for destination type.
 */
public enum OmnitureSearchDestinationType {

    UNKNOWN("unknown"),
    DESTINATION("city"),
    CITY("city"),
    POINTLOCATION("geolocation"),
    GEO_LOCATION("geolocation");


    private String omnitureValue;

    private OmnitureSearchDestinationType(String omnitureValue) {
        this.omnitureValue = omnitureValue;
    }

    /**
     * Matches the constant name case-insensitively, not the value. Null or no match gives UNKNOWN:
     * "city" gives CITY, while "geolocation" gives UNKNOWN.
     */
    public static OmnitureSearchDestinationType fromName(String s) {
        OmnitureSearchDestinationType ret = UNKNOWN;

        for (OmnitureSearchDestinationType type : OmnitureSearchDestinationType.values()) {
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
