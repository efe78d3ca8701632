package com.norbevia.common.model.search;

import java.io.Serializable;
import java.util.List;

/**
 * One room of a search: its adults and the ages of its children.
 */
public class HotelSearchRoomsParam implements Serializable {

    private Integer numberOfAdults;
    private List<Integer> childrenAges;

    public Integer getNumberOfAdults() {
        return numberOfAdults;
    }

    public void setNumberOfAdults(Integer numberOfAdults) {
        this.numberOfAdults = numberOfAdults;
    }

    public List<Integer> getChildrenAges() {
        return childrenAges;
    }

    public void setChildrenAges(List<Integer> childrenAges) {
        this.childrenAges = childrenAges;
    }

}
