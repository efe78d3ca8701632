/*
 * Holds one nullable heading and a nullable list of text items, with value equality and hashing
 * over both fields in that order.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Subsection {
    private String heading;
    private List<String> listItems;

    public Subsection() {
        // Mask 3 clears both the heading and the list, giving an all-null subsection.
        this((String) null, (List) null, 3, (DefaultConstructorMarker) null);
    }

    /**
     * Stores the list reference as given, so the caller and this object share it.
     */
    public Subsection(String heading, List<String> listItems) {
        this.heading = heading;
        this.listItems = listItems;
    }

    // Every argument whose bit is set in mask is replaced by null.
    public Subsection(String heading, List listItems, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : heading, (mask & 2) != 0 ? null : listItems);
    }

    @Override
    public String toString() {
        return "Subsection(heading=" + this.heading + ", listItems=" + this.listItems + ")";
    }

    @Override
    public int hashCode() {
        int headingHash;
        if (this.heading != null) {
            headingHash = this.heading.hashCode();
        } else {
            headingHash = 0;
        }

        int itemsHash = 0;
        if (this.listItems != null) {
            itemsHash = this.listItems.hashCode();
        }

        // Null counts as 0, while an empty list hashes to 1 under the List contract. So a null
        // heading with an empty list gives 1, and a null list gives 0; the two are unequal and
        // also hash apart.
        return headingHash * 31 + itemsHash;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Subsection) {
                Subsection subsection = (Subsection) o;
                // Both fields must match under areEqual; list items are compared in order.
                if (Intrinsics.areEqual(this.heading, subsection.heading) && Intrinsics.areEqual(this.listItems, subsection.listItems)) {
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
