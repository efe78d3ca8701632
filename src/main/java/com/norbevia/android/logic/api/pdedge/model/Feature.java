/*
 * Stores four optional strings describing one feature entry, with Kotlin-style null-safe equality,
 * hashing and text form over all four. Only featureType and title can be read or changed after
 * construction; info and dataSourceInfo are fixed by the constructor. A no-argument instance has
 * every field null.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Feature implements Serializable {

    private String featureType;

    private String title;

    /**
     * info and dataSourceInfo have no getter or setter, so they are set only by a constructor and
     * show up only in equals, hashCode and toString.
     */
    private String info;

    private String dataSourceInfo;

    public final String getFeatureType() {
        return this.featureType;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setFeatureType(String featureType) {
        this.featureType = featureType;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public Feature(String featureType, String title, String info, String dataSourceInfo) {
        this.featureType = featureType;
        this.title = title;
        this.info = info;
        this.dataSourceInfo = dataSourceInfo;
    }

    /**
     * Each mask bit nulls one argument in order: 1 featureType, 2 title, 4 info, 8 dataSourceInfo;
     * the default constructor passes 15, which sets all four bits.
     */
    public Feature(String featureType, String title, String info, String dataSourceInfo, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : featureType, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : info, (mask & 8) != 0 ? null : dataSourceInfo);
    }

    public Feature() {
        this(null, null, null, null, 15, null);
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal, so two all-null Features are equal; fields
     * are compared in declaration order and the first mismatch returns false.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Feature)) {
            return false;
        }
        Feature feature = (Feature) obj;
        if (!Intrinsics.areEqual(this.featureType, feature.featureType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, feature.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.info, feature.info)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dataSourceInfo, feature.dataSourceInfo)) {
            return false;
        }
        return true;
    }

    /**
     * Each null field counts as 0 and the running total is multiplied by 31 before the next field
     * is added. Example: featureType "a" (hash 97) with the rest null gives 97·31·31·31 =
     * 2,889,727. Large values wrap around in int arithmetic.
     */
    public int hashCode() {
        String featureType = this.featureType;
        int hashCode = (featureType == null ? 0 : featureType.hashCode()) * 31;
        String title = this.title;
        int hashCode2 = (hashCode + (title == null ? 0 : title.hashCode())) * 31;
        String info = this.info;
        int hashCode3 = (hashCode2 + (info == null ? 0 : info.hashCode())) * 31;
        String dataSourceInfo = this.dataSourceInfo;
        return hashCode3 + (dataSourceInfo != null ? dataSourceInfo.hashCode() : 0);
    }

    public String toString() {
        return "Feature(featureType=" + this.featureType + ", title=" + this.title + ", info=" + this.info + ", dataSourceInfo=" + this.dataSourceInfo + ")";
    }
}
