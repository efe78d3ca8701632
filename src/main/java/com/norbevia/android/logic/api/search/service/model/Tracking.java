/*
 * Holds one string-to-string map, stored and returned as the same reference and null until set.
 */
package com.norbevia.android.logic.api.search.service.model;

import java.util.Map;

public class Tracking {

    private Map<String, String> omniture;

    public Map<String, String> getOmniture() {
        return omniture;
    }

    public void setOmniture(Map<String, String> omniture) {
        this.omniture = omniture;
    }

}
