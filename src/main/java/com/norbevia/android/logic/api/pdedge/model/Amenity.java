/*
 * Holds a heading and an optional list of items as a serializable value object. equals and
 * hashCode both compare the two fields, and either field may be null.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Amenity implements Serializable {
    private String heading;
    private List<ListItem> listItems;

    public Amenity() {
        this(null, null, 3, null);
    }

    /**
     * Stores the list reference it is given, so later changes the caller makes to that list alter
     * this object's equality and hash.
     */
    public Amenity(String heading, List<ListItem> listItems) {
        this.heading = heading;
        this.listItems = listItems;
    }

    public final String getHeading() {
        return this.heading;
    }

    public final List<ListItem> getListItems() {
        return this.listItems;
    }

    public final void setHeading(String heading) {
        this.heading = heading;
    }

    public final void setListItems(List<ListItem> listItems) {
        this.listItems = listItems;
    }

    // Bits set in the mask select the default (null) for the matching argument.
    public Amenity(String heading, List listItems, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 nulls the heading and bit 2 nulls the list, so the no-argument constructor's
        // 3 nulls both.
        this((mask & 1) != 0 ? null : heading, (mask & 2) != 0 ? null : listItems);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Amenity)) {
            return false;
        }
        Amenity amenity = (Amenity) obj;
        if (!Intrinsics.areEqual(this.heading, amenity.heading)) {
            return false;
        }
        // List equality follows the List contract: both lists must have the same size and equal
        // elements in the same order.
        if (!Intrinsics.areEqual(this.listItems, amenity.listItems)) {
            return false;
        }
        return true;
    }

    /**
     * Computes heading hash * 31 plus list hash, with 0 for null. For example, heading "a" (hash
     * 97) with a null list gives 97 * 31 = 3007.
     */
    public int hashCode() {
        String heading = this.heading;
        int i = 0;
        int hashCode = (heading == null ? 0 : heading.hashCode()) * 31;
        List<ListItem> listItems = this.listItems;
        if (listItems != null) {
            i = listItems.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "Amenity(heading=" + this.heading + ", listItems=" + this.listItems + ')';
    }
}
