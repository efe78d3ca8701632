/*
 * Immutable wrapper around one AlternativeOccupancy. Jackson fills it through the annotated
 * constructor from the JSON key alternativeOccupancy, and a missing key leaves it null.
 */
package com.norbevia.android.logic.api.search.service.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public final class Urls {

    private final AlternativeOccupancy alternativeOccupancy;

    @JsonCreator
    public Urls(@JsonProperty("alternativeOccupancy") AlternativeOccupancy alternativeOccupancy) {
        this.alternativeOccupancy = alternativeOccupancy;
    }

    public final AlternativeOccupancy getAlternativeOccupancy() {
        return this.alternativeOccupancy;
    }
}
