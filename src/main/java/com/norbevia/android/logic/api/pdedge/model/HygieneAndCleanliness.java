/*
 * Immutable container read from JSON that groups a HealthAndSafetyMeasures block, a
 * HygieneQualifications block and a title. Jackson builds it through the annotated constructor,
 * which in turn builds the nested objects from their own keys. equals and hashCode go down into
 * the nested objects, so two instances match only when both nested blocks and the title match.
 */
package com.norbevia.android.logic.api.pdedge.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

public final class HygieneAndCleanliness {

    /**
     * The references are final, but the nested objects are not copied, so their contents decide
     * what this object holds.
     */
    private final HealthAndSafetyMeasures healthAndSafetyMeasures;

    private final HygieneQualifications hygieneQualifications;

    private final String title;

    public final HealthAndSafetyMeasures getHealthAndSafetyMeasures() {
        return this.healthAndSafetyMeasures;
    }

    public final HygieneQualifications getHygieneQualifications() {
        return this.hygieneQualifications;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * A missing or null nested key reaches the constructor as null and is stored without a check,
     * so callers of the getters must handle null.
     */
    @JsonCreator
    public HygieneAndCleanliness(@JsonProperty("healthAndSafetyMeasures") HealthAndSafetyMeasures healthAndSafetyMeasures, @JsonProperty("hygieneQualifications") HygieneQualifications hygieneQualifications, @JsonProperty("title") String title) {
        this.healthAndSafetyMeasures = healthAndSafetyMeasures;
        this.hygieneQualifications = hygieneQualifications;
        this.title = title;
    }

    /**
     * Nested blocks are compared through their own equals; for HealthAndSafetyMeasures that means
     * description, measures and title, with the list compared in order.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HygieneAndCleanliness)) {
            return false;
        }
        HygieneAndCleanliness hygieneAndCleanliness = (HygieneAndCleanliness) obj;
        if (!Intrinsics.areEqual(this.healthAndSafetyMeasures, hygieneAndCleanliness.healthAndSafetyMeasures)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hygieneQualifications, hygieneAndCleanliness.hygieneQualifications)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, hygieneAndCleanliness.title)) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the nested hashes in the same 31-multiplier pattern, so all-null fields give 0 and any
     * change inside a nested block changes the result.
     */
    public int hashCode() {
        HealthAndSafetyMeasures healthAndSafetyMeasures = this.healthAndSafetyMeasures;
        int hashCode = (healthAndSafetyMeasures == null ? 0 : healthAndSafetyMeasures.hashCode()) * 31;
        HygieneQualifications hygieneQualifications = this.hygieneQualifications;
        int hashCode2 = (hashCode + (hygieneQualifications == null ? 0 : hygieneQualifications.hashCode())) * 31;
        String title = this.title;
        return hashCode2 + (title != null ? title.hashCode() : 0);
    }

    /**
     * Nested blocks print through their own toString, so the output contains their fields as well.
     */
    public String toString() {
        return "HygieneAndCleanliness(healthAndSafetyMeasures=" + this.healthAndSafetyMeasures + ", hygieneQualifications=" + this.hygieneQualifications + ", title=" + this.title + ")";
    }
}
