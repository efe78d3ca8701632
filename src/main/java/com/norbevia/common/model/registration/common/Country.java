/*
 * Serializable pairing of a country code with its display name, so a list showing these objects
 * shows names while the code travels with each choice.
 */
package com.norbevia.common.model.registration.common;

import java.io.Serializable;

public class Country implements Serializable {

    private String countryCode;
    private String countryName;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * The name the form's country choice shows.
     */
    @Override
    public String toString() {
        // Returns null when no name was set, which string concatenation would print as the text
        // "null".
        return countryName;
    }
}
