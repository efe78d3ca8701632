/*
 * Serializable pair of a display name and a resolved location string, with plain getters and
 * setters.
 */
package com.norbevia.android.modules.search.model;

import java.io.Serializable;

public class DisambiguationLocation implements Serializable {

    private String name;

    private String resolvedLocation;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResolvedLocation() {
        return resolvedLocation;
    }

    public void setResolvedLocation(String resolvedLocation) {
        this.resolvedLocation = resolvedLocation;
    }
}
