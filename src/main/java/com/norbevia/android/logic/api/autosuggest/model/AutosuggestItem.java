/*
 * Serializable value object for one autosuggest entry: a label, up to three ids and a type.
 * equals, hashCode and toString all cover the same five fields, so items with equal values compare
 * equal and hash alike. The no-argument constructor passes through the mask constructor with every
 * bit set, which leaves all fields null so that setters can fill them in, as
 * AutosuggestResultProcessor does.
 */
package com.norbevia.android.logic.api.autosuggest.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AutosuggestItem implements Serializable {
    private String label;
    private Long destinationId;
    private Long landmarkId;
    private Long hotelId; // only for Hotel items
    private AutoSuggestType type;


    public AutosuggestItem( String label, Long destinationId, Long landmarkId, Long hotelId, AutoSuggestType type) {
        this.label = label;
        this.destinationId = destinationId;
        this.landmarkId = landmarkId;
        this.hotelId = hotelId;
        this.type = type;
    }

    public AutosuggestItem(){
        // 31 is binary 11111, which sets all five mask bits, so every argument becomes null.
        this(null, null, null, null, null, 31, null);
    }


    public final Long getDestinationId() {
        return this.destinationId;
    }

    public final Long getHotelId() {
        return this.hotelId;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Long getLandmarkId() {
        return this.landmarkId;
    }

    public final AutoSuggestType getType() {
        return this.type;
    }

    public final void setDestinationId(Long destinationId) {
        this.destinationId = destinationId;
    }

    public final void setHotelId(Long hotelId) {
        this.hotelId = hotelId;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setLandmarkId(Long landmarkId) {
        this.landmarkId = landmarkId;
    }

    public final void setType(AutoSuggestType type) {
        this.type = type;
    }

    /**
     * Compares the label and ids with null-safe equality and the type by reference, which is
     * enough for enum constants.
     */
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof AutosuggestItem)) {
            return false;
        } else {
            AutosuggestItem item = (AutosuggestItem)other;
            if(!Intrinsics.areEqual(this.label, item.label)) {
                return false;
            } else if(!Intrinsics.areEqual(this.destinationId, item.destinationId)) {
                return false;
            } else if(!Intrinsics.areEqual(this.landmarkId, item.landmarkId)) {
                return false;
            } else if(!Intrinsics.areEqual(this.hotelId, item.hotelId)) {
                return false;
            } else {
                return this.type == item.type;
            }
        }
    }

    /**
     * Folds the fields in order, multiplying the running value by 31 before adding the next
     * field's hash. A null field adds 0, so an item with all fields null hashes to 0.
     */
    public int hashCode() {
        int typeHash = 0;
        String labelValue = this.label;
        int afterLabel = (labelValue != null?labelValue.hashCode():0) * 31;
        Long idValue = this.destinationId;
        int afterDestination = (afterLabel + (idValue != null?idValue.hashCode():0)) * 31;
        idValue = this.landmarkId;
        int afterLandmark = (afterDestination + (idValue != null?idValue.hashCode():0)) * 31;
        idValue = this.hotelId;
        int afterHotel = (afterLandmark + (idValue != null?idValue.hashCode():0)) * 31;
        AutoSuggestType typeValue = this.type;
        if(typeValue != null) {
            typeHash = typeValue.hashCode();
        }

        return afterHotel + typeHash;
    }

    public String toString() {
        return "AutosuggestItem(label=" + this.label + ", destinationId=" + this.destinationId + ", landmarkId=" + this.landmarkId + ", hotelId=" + this.hotelId + ", type=" + this.type + ")";
    }

    // bits of mask mark the arguments that fall back to null
    public AutosuggestItem(String label, Long destinationId, Long landmarkId, Long hotelId, AutoSuggestType type, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 nulls destinationId and landmarkId (bits 2 and 4) and keeps the
        // other three arguments.
        this((mask & 1) != 0?(String)null:label, (mask & 2) != 0?(Long)null:destinationId, (mask & 4) != 0?(Long)null:landmarkId, (mask & 8) != 0?(Long)null:hotelId, (mask & 16) != 0?(AutoSuggestType)null:type);
    }
}
