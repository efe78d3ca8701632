/*
 * Holds one room's occupancy as boxed counts plus a list of child ages; every field starts as
 * null, and nothing ties numChildren to the size of childrenAges.
 */
package com.norbevia.android.logic.api.shortlist.model;

import java.io.Serializable;
import java.util.List;

public class ShortListRoom implements Serializable
{
    private List<Integer> childrenAges;
    /**
     * Boxed, so a caller that unboxes to int must handle the null returned when no value was set.
     */
    private Integer numAdults;
    private Integer numChildren;

    public List<Integer> getChildrenAges() {
        return childrenAges;
    }

    public Integer getNumAdults() {
        return numAdults;
    }

    public Integer getNumChildren() {
        return numChildren;
    }

    public void setChildrenAges(List<Integer> childrenAges) {
        this.childrenAges = childrenAges;
    }

    public void setNumAdults(Integer numAdults) {
        this.numAdults = numAdults;
    }

    public void setNumChildren(Integer numChildren) {
        this.numChildren = numChildren;
    }
}
