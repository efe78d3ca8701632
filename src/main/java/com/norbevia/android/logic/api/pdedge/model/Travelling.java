/*
 * Holds three nullable lists of notes about travellers: children, pets and extra people. The
 * constructor order is children, pets, extraPeople, which differs from the field declaration
 * order. toString, hashCode, equals and the mask constructor all use the constructor order. Every
 * field has a getter and setter, and hashing and equality cover all three lists.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Travelling {
    private List<String> children;
    private List<String> extraPeople;
    private List<String> pets;

    public Travelling() {
        // Mask 7 clears all three lists, so each starts null.
        this((List) null, (List) null, (List) null, 7, (DefaultConstructorMarker) null);
    }

    /**
     * Takes pets before extraPeople; swapping those two arguments at a call site would not be
     * caught because both are List<String>.
     */
    public Travelling(List<String> children, List<String> pets, List<String> extraPeople) {
        this.children = children;
        this.pets = pets;
        this.extraPeople = extraPeople;
    }

    public final List<String> getChildren() {
        return this.children;
    }

    /**
     * Returns the stored list reference, or null if none was set.
     */
    public final List<String> getExtraPeople() {
        return this.extraPeople;
    }

    public final List<String> getPets() {
        return this.pets;
    }

    public final void setChildren(List<String> list) {
        this.children = list;
    }

    public final void setExtraPeople(List<String> list) {
        this.extraPeople = list;
    }

    /**
     * Replacing a list changes hashCode, which matters if the instance is stored in a hash set or
     * used as a map key.
     */
    public final void setPets(List<String> list) {
        this.pets = list;
    }

    public String toString() {
        return "Travelling(children=" + this.children + ", pets=" + this.pets + ", extraPeople=" + this.extraPeople + ")";
    }

    public int hashCode() {
        // A single local variable is reused for each field in turn. extraPeopleHash is preset to
        // 0, so only its non-null branch is written out.
        int extraPeopleHash = 0;
        List<String> list = this.children;
        int childrenHash;
        if (list != null) {
            childrenHash = list.hashCode();
        } else {
            childrenHash = 0;
        }
        list = this.pets;
        int petsHash;
        if (list != null) {
            petsHash = list.hashCode();
        } else {
            petsHash = 0;
        }
        list = this.extraPeople;
        if (list != null) {
            extraPeopleHash = list.hashCode();
        }

        // For example, a children hash of 1 (an empty list), null pets and an extraPeople hash of
        // 2 give (1·31+0)·31+2 = 963.
        return (childrenHash * 31 + petsHash) * 31 + extraPeopleHash;
    }

    public boolean equals(Object o) {
        // The fields are compared in constructor order; identity or a match on all three falls
        // through to true.
        if (this != o) {
            if (!(o instanceof Travelling)) {
                return false;
            }
            Travelling travelling = (Travelling) o;
            if (!Intrinsics.areEqual(this.children, travelling.children)) {
                return false;
            }
            else if (!Intrinsics.areEqual(this.pets, travelling.pets)) {
                return false;
            }
            else if (!Intrinsics.areEqual(this.extraPeople, travelling.extraPeople)) {
                return false;
            }
        }

        return true;
    }

    // Every argument whose bit is set in mask is replaced by null.
    public Travelling(List children, List pets, List extraPeople, int mask, DefaultConstructorMarker marker) {
        // Bit 1 clears children, bit 2 clears pets and bit 4 clears extraPeople.
        this((mask & 1) != 0 ? null : children,
                (mask & 2) != 0 ? null : pets,
                (mask & 4) != 0 ? null : extraPeople);
    }

}
