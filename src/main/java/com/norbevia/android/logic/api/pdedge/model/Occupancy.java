/*
 * Serializable, mutable pair of boxed limits for adults and children, where null means the limit
 * is absent; the no-argument constructor starts with both null. equals and hashCode are null-safe
 * over both fields, so changing a field alters the hash and an instance stored in a hash-based
 * collection would no longer be found.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

public final class Occupancy implements Serializable {

    private Integer maxAdults;
    private Integer maxChildren;

    public Occupancy(Integer maxAdults, Integer maxChildren) {
        this.maxAdults = maxAdults;
        this.maxChildren = maxChildren;
    }

    public Occupancy() {
        this(null, null);
    }

    public final Integer getMaxAdults() {
        return maxAdults;
    }

    public final Integer getMaxChildren() {
        return maxChildren;
    }

    public final void setMaxAdults(Integer maxAdults) {
        this.maxAdults = maxAdults;
    }

    public final void setMaxChildren(Integer maxChildren) {
        this.maxChildren = maxChildren;
    }

    @Override
    public String toString() {
        return "Occupancy(" +
                "maxAdults=" + maxAdults +
                ", maxChildren=" + maxChildren +
                ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Occupancy)) return false;

        Occupancy occupancy = (Occupancy) o;

        if (maxAdults != null ? !maxAdults.equals(occupancy.maxAdults) : occupancy.maxAdults != null) return false;
        return maxChildren != null ? maxChildren.equals(occupancy.maxChildren) : occupancy.maxChildren == null;

	}

	@Override
	public int hashCode() {
		// For example, maxAdults 2 and maxChildren 1 hash to 2 * 31 + 1 = 63; both null hash to 0.
		int result = maxAdults != null ? maxAdults.hashCode() : 0;
		result = 31 * result + (maxChildren != null ? maxChildren.hashCode() : 0);
		return result;
	}
}
