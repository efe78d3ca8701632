/*
 * Immutable room occupancy read from JSON. Jackson calls the annotated constructor with the
 * numAdults, numChildren and childrenAges values, and the getters only return them. Boxed types
 * let absent keys arrive as null.
 */
package com.norbevia.android.logic.api.search.service.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public final class ShortlistAlternativeRoom {

    private final Integer numAdults;

    private final Integer numChildren;

    private final List<Integer> childrenAges;

    /**
     * The list reference is stored as received, so changes made to that list elsewhere show
     * through getChildrenAges.
     */
    @JsonCreator
    public ShortlistAlternativeRoom(@JsonProperty("numAdults") Integer numAdults, @JsonProperty("numChildren") Integer numChildren, @JsonProperty("childrenAges") List<Integer> childrenAges) {
        this.numAdults = numAdults;
        this.numChildren = numChildren;
        this.childrenAges = childrenAges;
    }

    public final List<Integer> getChildrenAges() {
        return childrenAges;
    }

    public final Integer getNumAdults() {
        return numAdults;
    }

    public final Integer getNumChildren() {
        return numChildren;
    }

}
