/*
 * Serializable description of one room of a stay: the number of adults as a boxed Integer and the
 * children's ages as a list, either of which may be null when not set.
 */
package com.norbevia.common.model.details;

import java.io.Serializable;
import java.util.List;

public class TravelDetailsRoomInfo implements Serializable {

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
