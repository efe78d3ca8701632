/*
 * Holds the occupancy of one room, made up of an adult count and a list of child ages, as a
 * serializable bean.
 */
package com.norbevia.android.logic.api.shortlist.model;

import java.io.Serializable;
import java.util.List;

public class Room implements Serializable
{
    private int adults;
    private List<Integer> childrenAges;

    public Room() {
    }

    public int getAdults() {
        return adults;
    }

    public List<Integer> getChildrenAges() {
        return childrenAges;
    }

    public void setAdults(int adults) {
        this.adults = adults;
    }

    public void setChildrenAges(List<Integer> childrenAges) {
        this.childrenAges = childrenAges;
    }

    /**
     * Keeps the given list itself, without copying or checking it.
     */
    public Room(int adults, List<Integer> childrenAges) {
        this.adults = adults;
        this.childrenAges = childrenAges;
    }
}
