/*
 * Immutable room occupancy built by Jackson from JSON: a number of adults and a list of children
 * values. Both are nullable and stored exactly as given.
 */
package com.norbevia.android.logic.api.search.service.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public final class Room {

    @JsonCreator
    public Room(@JsonProperty("adults") Integer adults, @JsonProperty("children") List<Integer> children) {
        this.adults = adults;
        this.children = children;
    }

    private final Integer adults;
    private final List<Integer> children;

    public final Integer getAdults() {
        return this.adults;
    }

    public final List<Integer> getChildren() {
        return this.children;
    }
}
