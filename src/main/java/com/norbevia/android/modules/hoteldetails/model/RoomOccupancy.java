/*
 * Value object for a room's maximum number of adults and children, either of which may be null.
 * equals, hashCode and toString all read both fields, so equal occupancies hash alike.
 */
package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;

/**
 * Holds the maximum occupancy of a room.
 */

public class RoomOccupancy implements Serializable {

    private Integer maxAdults;
    private Integer maxChildren;

    @Override
    public String toString() {
        return "RoomOccupancy [maxAdults=" + maxAdults + ", maxChildren="
                + maxChildren + "]";
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 combine, with null counted as 0. For example, maxAdults 2
        // with maxChildren null gives 31 * (31 + 2) + 0 = 1023.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((maxAdults == null) ? 0 : maxAdults.hashCode());
        result = prime * result + ((maxChildren == null) ? 0 : maxChildren.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so an instance of a subclass never equals a
        // RoomOccupancy.
        if (getClass() != obj.getClass()) {
            return false;
        }
        RoomOccupancy other = (RoomOccupancy) obj;
        // A null field equals only null. Non-null values go through Integer.equals, so two boxed
        // 2s are equal even when they are different objects.
        if (maxAdults == null) {
            if (other.maxAdults != null) {
                return false;
            }
        } else if (!maxAdults.equals(other.maxAdults)) {
            return false;
        }

        if (maxChildren == null) {
            if (other.maxChildren != null) {
                return false;
            }
        } else if (!maxChildren.equals(other.maxChildren)) {
            return false;
        }
        return true;
    }

    public Integer getMaxAdults() {
        return maxAdults;
    }

    public void setMaxAdults(Integer maxAdults) {
        this.maxAdults = maxAdults;
    }

    public Integer getMaxChildren() {
        return maxChildren;
    }

    public void setMaxChildren(Integer maxChildren) {
        this.maxChildren = maxChildren;
    }


}
