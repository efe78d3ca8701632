/*
 * Pairs a nullable flag about alcohol imagery with a nullable list of Section objects. Value
 * equality and hashing are based on both fields, with the flag taken first.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Blueprint for model representing a pds special features entity.
 */
public final class SpecialFeatures {
    private List<Section> sections;
    private Boolean noAlcoholImagery;

    public SpecialFeatures() {
        // Mask 3 sets bits 1 and 2 and clears both fields, so the instance starts all-null.
        this(null, null, 3, null);
    }

    /**
     * The flag comes before the list here, unlike the field declaration order; toString, hashCode,
     * equals and the mask constructor all follow this parameter order.
     */
    public SpecialFeatures(Boolean noAlcoholImagery, List<Section> sections) {
        super();
        this.noAlcoholImagery = noAlcoholImagery;
        this.sections = sections;
    }

    // Every argument whose bit is set in mask is replaced by null.
    public SpecialFeatures(Boolean noAlcoholImagery, List sections, int mask, DefaultConstructorMarker marker) {
        // Bit 1 clears noAlcoholImagery and bit 2 clears sections.
        this((mask & 1) != 0 ? null : noAlcoholImagery, (mask & 2) != 0 ? null : sections);
    }

    public String toString() {
        return "SpecialFeatures(noAlcoholImagery=" + this.noAlcoholImagery + ", sections=" + this.sections + ")";
    }

    @Override
    public int hashCode() {
        int imageryHash;
        if (this.noAlcoholImagery != null) {
            imageryHash = this.noAlcoholImagery.hashCode();
        } else {
            imageryHash = 0;
        }

        int sectionsHash = 0;
        if (this.sections != null) {
            sectionsHash = this.sections.hashCode();
        }

        // A null field counts as 0. For example, a TRUE flag (Boolean hash 1231) with null
        // sections gives 1231·31 = 38161.
        return imageryHash * 31 + sectionsHash;
    }

    @Override
    public boolean equals(Object o) {
        // Checks identity first, then type, then both fields through areEqual. A null argument
        // fails the instanceof test and returns false.
        if (this != o) {
            if (o instanceof SpecialFeatures) {
                SpecialFeatures features = (SpecialFeatures) o;
                if (Intrinsics.areEqual(this.noAlcoholImagery, features.noAlcoholImagery) && Intrinsics.areEqual(this.sections, features.sections)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }
}
