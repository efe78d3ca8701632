/*
 * Immutable holder for a health-and-safety block read from JSON: a description, a list of measure
 * strings and a title. Jackson builds it through the annotated constructor, and equality, hashing
 * and text output use all three fields in declaration order. No field is checked for null, so any
 * of them can be missing.
 */
package com.norbevia.android.logic.api.pdedge.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HealthAndSafetyMeasures {

    /**
     * The fields are final, but the list is kept by reference, so the object is only as fixed as
     * the list passed in.
     */
    private final String description;

    private final List<String> measures;

    private final String title;

    public final String getDescription() {
        return this.description;
    }

    public final List<String> getMeasures() {
        return this.measures;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Jackson maps each named JSON key to the matching parameter; a missing key arrives as null,
     * and the constructor stores it without a check.
     */
    @JsonCreator
    public HealthAndSafetyMeasures(@JsonProperty("description") String description, @JsonProperty("measures") List<String> measures, @JsonProperty("title") String title) {
        this.description = description;
        this.measures = measures;
        this.title = title;
    }

    /**
     * Null-safe comparison of description, measures and title; measures match only if the lists
     * hold equal strings in the same order.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HealthAndSafetyMeasures)) {
            return false;
        }
        HealthAndSafetyMeasures healthAndSafetyMeasures = (HealthAndSafetyMeasures) obj;
        if (!Intrinsics.areEqual(this.description, healthAndSafetyMeasures.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.measures, healthAndSafetyMeasures.measures)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, healthAndSafetyMeasures.title)) {
            return false;
        }
        return true;
    }

    /**
     * Null fields count as 0. For example, description null, measures an empty list (hash 1) and
     * title null give (0·31 + 1)·31 + 0 = 31.
     */
    public int hashCode() {
        String description = this.description;
        int hashCode = (description == null ? 0 : description.hashCode()) * 31;
        List<String> measures = this.measures;
        int hashCode2 = (hashCode + (measures == null ? 0 : measures.hashCode())) * 31;
        String title = this.title;
        return hashCode2 + (title != null ? title.hashCode() : 0);
    }

    /**
     * The measures list prints in its own list format inside the output.
     */
    public String toString() {
        return "HealthAndSafetyMeasures(description=" + this.description + ", measures=" + this.measures + ", title=" + this.title + ")";
    }
}
