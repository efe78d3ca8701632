/*
 * Pairs a name with a resolved-location string as two independent mutable fields with no
 * validation. It is Serializable, and both String fields are serialized with it.
 */
package com.norbevia.android.common.model.search;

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
