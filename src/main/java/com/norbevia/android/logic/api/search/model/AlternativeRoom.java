/*
 * Serializable occupancy for one room, made of an adult count and the children's ages. Both fields
 * are final, may be null, and are all that equals, hashCode and toString use.
 */
package com.norbevia.android.logic.api.search.model;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AlternativeRoom implements Serializable {

    private final Integer adults;

    private final List<Integer> childrenAges;

    public AlternativeRoom(Integer adults, List<Integer> childrenAges) {
        this.adults = adults;
        this.childrenAges = childrenAges;
    }

    public Integer getAdults() {
        return adults;
    }

    public List<Integer> getChildrenAges() {
        return childrenAges;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AlternativeRoom)) return false;
        AlternativeRoom room = (AlternativeRoom) o;
        // areEqual is a null-safe equals, so two rooms whose adult counts are both null still
        // match.
        if (!Intrinsics.areEqual(this.adults, room.adults)) return false;
        if (!Intrinsics.areEqual(this.childrenAges, room.childrenAges)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null field adds 0 to the hash. For example, 2 adults with null childrenAges gives 2 *
        // 31 + 0 = 62.
        int result = this.adults != null ? this.adults.hashCode() : 0;
        result = 31 * result + (this.childrenAges != null ? this.childrenAges.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AlternativeRoom(adults=" + this.adults + ", childrenAges=" + this.childrenAges + ")";
    }
}
