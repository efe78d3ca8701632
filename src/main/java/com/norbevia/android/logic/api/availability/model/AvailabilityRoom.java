/*
 * Value holder for one room's guests, compared and hashed by both fields so that equal rooms match
 * in sets and maps.
 */
package com.norbevia.android.logic.api.availability.model;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * One room of an availability request: its adults and the ages of its children, as the shortlist's
 * rooms carry them.
 */
public class AvailabilityRoom implements Serializable {

    private int adults;
    private List<Integer> childrenAges;

    public AvailabilityRoom() {
    }

    public AvailabilityRoom(int adults, List<Integer> childrenAges) {
        this.adults = adults;
        // Stores the given list reference itself, so later changes to that list show in this room.
        this.childrenAges = childrenAges;
    }

    public int getAdults() {
        return adults;
    }

    public void setAdults(int adults) {
        this.adults = adults;
    }

    public List<Integer> getChildrenAges() {
        return childrenAges;
    }

    public void setChildrenAges(List<Integer> childrenAges) {
        this.childrenAges = childrenAges;
    }

    /**
     * The request compares its rooms by value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AvailabilityRoom room = (AvailabilityRoom) o;
        // Objects.equals lets two null lists match, and List.equals compares by position, so rooms
        // (2, [5, 8]) and (2, [8, 5]) are not equal.
        return adults == room.adults && Objects.equals(childrenAges, room.childrenAges);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null list hashes to 0, so a room of 2 adults and no list hashes to 62.
        return 31 * adults + Objects.hashCode(childrenAges);
    }

    @Override
    public String toString() {
        return "AvailabilityRoom(adults=" + adults + ", childrenAges=" + childrenAges + ")";
    }
}
