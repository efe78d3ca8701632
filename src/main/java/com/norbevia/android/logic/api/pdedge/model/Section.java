/*
 * Holds a heading, free text, plain list items and subsections, none of them checked for null. The
 * mask constructor nulls each flagged argument, the no-argument constructor flags all four, and
 * nothing here changes the fields after construction. It does not implement Serializable.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Section {
    private String heading;
    private String freeText;
    private List<String> listItems;
    private List<Subsection> subsections;

    public Section(String heading, String freeText, List<String> listItems, List<Subsection> subsections) {
        this.heading = heading;
        this.freeText = freeText;
        this.listItems = listItems;
        this.subsections = subsections;
    }

    /**
     * Bits 1, 2, 4 and 8 null heading, freeText, listItems and subsections in that order; marker
     * is never read.
     */
    public Section(String heading, String freeText, List listItems, List subsections, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : heading, (mask & 2) != 0 ? null : freeText, (mask & 4) != 0 ? null : listItems, (mask & 8) != 0 ? null : subsections);
    }


    public Section() {
        // 15 = 1 + 2 + 4 + 8, so every field starts as null.
        this(null, null, null, null, 15, null);
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Section)) return false;

        Section section = (Section) obj;

        if (!Intrinsics.areEqual(this.heading, section.heading)) return false;
        if (!Intrinsics.areEqual(this.freeText, section.freeText)) return false;
        if (!Intrinsics.areEqual(this.listItems, section.listItems)) return false;
        if (!Intrinsics.areEqual(this.subsections, section.subsections)) return false;

        return true;
    }

    /**
     * Any field may be null and then adds 0, so Section() hashes to 0 and equals any other
     * all-null Section.
     */
    public int hashCode() {
        int result = (this.heading == null ? 0 : this.heading.hashCode());

        result = 31 * result + (this.freeText == null ? 0 : this.freeText.hashCode());

        result = 31 * result + (this.listItems == null ? 0 : this.listItems.hashCode());

        result = 31 * result + (this.subsections == null ? 0 : this.subsections.hashCode());

        return result;
    }

    public String toString() {
        return "Section(heading=" + this.heading + ", freeText=" + this.freeText + ", listItems=" + this.listItems + ", subsections=" + this.subsections + ")";
    }
}
