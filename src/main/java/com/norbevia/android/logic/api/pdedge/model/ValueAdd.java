/*
 * Holds three nullable strings as a serializable value whose equality, hash and text form depend
 * on all three fields. Outside the class only info can be read or replaced; id and additionalInfo
 * are fixed by a constructor.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ValueAdd implements Serializable {
    private String id;
    private String info;
    private String additionalInfo;

    public ValueAdd() {
        // Mask 7 sets bits 1, 2 and 4, so all three fields start as null.
        this(null, null, null, 7, null);
    }

    public final String getInfo() {
        return info;
    }

    public final void setInfo(String info) {
        this.info = info;
    }

    public ValueAdd(String id, String info, String additionalInfo) {
        this.id = id;
        this.info = info;
        this.additionalInfo = additionalInfo;
    }

    // Each set bit in the mask replaces the matching argument with null.
    public ValueAdd(String id, String info, String additionalInfo, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : info, (mask & 4) != 0 ? null : additionalInfo);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ValueAdd)) {
            return false;
        }
        ValueAdd add = (ValueAdd) o;
        // Intrinsics.areEqual treats two nulls as equal, so two objects with the same missing
        // fields compare equal.
        if (!Intrinsics.areEqual(id, add.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(info, add.info)) {
            return false;
        }
        if (!Intrinsics.areEqual(additionalInfo, add.additionalInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        // The result is ((id*31)+info)*31+additionalInfo, with 0 for each null field; with all
        // three null the result is 0.
        int i = (id == null ? 0 : id.hashCode()) * 31;
        String info = this.info;
        int i1 = (i + (info == null ? 0 : info.hashCode())) * 31;
        String additionalInfo = this.additionalInfo;
        return i1 + (additionalInfo != null ? additionalInfo.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ValueAdd(id=" + id + ", info=" + info + ", additionalInfo=" + additionalInfo + ")";
    }
}
