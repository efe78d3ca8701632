/*
 * Serializable pairing of a state or province code with its display name, so a list showing these
 * objects shows names while the code travels with each choice.
 */
package com.norbevia.common.model.registration.common;

import java.io.Serializable;

public class StateOrProvince implements Serializable {

    private String stateOrProvinceCode;
    private String stateOrProvinceName;

    public String getStateOrProvinceCode() {
        return stateOrProvinceCode;
    }

    public void setStateOrProvinceCode(String stateOrProvinceCode) {
        this.stateOrProvinceCode = stateOrProvinceCode;
    }

    public String getStateOrProvinceName() {
        return stateOrProvinceName;
    }

    public void setStateOrProvinceName(String stateOrProvinceName) {
        this.stateOrProvinceName = stateOrProvinceName;
    }

    /**
     * The name the form's state choice shows.
     */
    @Override
    public String toString() {
        // Returns null when no name was set, which string concatenation would print as the text
        // "null".
        return stateOrProvinceName;
    }
}
