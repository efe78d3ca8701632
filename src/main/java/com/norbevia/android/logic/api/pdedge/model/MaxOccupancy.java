/*
 * Serializable record of occupancy limits: integer counts for children and total plus a message
 * string for each. The counts are boxed Integers, so an absent value stays null rather than
 * becoming 0. children has no accessor and is read only by toString, equals and hashCode, while
 * the two messages can be replaced through setters after construction.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

public final class MaxOccupancy implements Serializable {

    private Integer children;
    private String messageChildren;
    private String messageTotal;
    private Integer total;

    /**
     * Argument order is children, total, then the two messages, which differs from the field
     * declaration order.
     */
    public MaxOccupancy(Integer children, Integer total, String messageChildren, String messageTotal) {
        this.children = children;
        this.total = total;
        this.messageChildren = messageChildren;
        this.messageTotal = messageTotal;
    }

    /**
     * Leaves all four fields null.
     */
    public MaxOccupancy() {
        this(null, null, null, null);
    }

    public final Integer getTotal() {
        return total;
    }

    public final String getMessageChildren() {
        return messageChildren;
    }

    public final String getMessageTotal() {
        return messageTotal;
    }

    public final void setMessageChildren(String messageChildren) {
        this.messageChildren = messageChildren;
    }

    public final void setMessageTotal(String messageTotal) {
        this.messageTotal = messageTotal;
    }

    @Override
    public String toString() {
        return "MaxOccupancy(" +
                "children=" + children +
                ", total=" + total +
                ", messageChildren=" + messageChildren +
                ", messageTotal=" + messageTotal +
                ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MaxOccupancy)) return false;

        MaxOccupancy that = (MaxOccupancy) o;

        if (children != null ? !children.equals(that.children) : that.children != null) return false;
        if (total != null ? !total.equals(that.total) : that.total != null) return false;
        if (messageChildren != null ? !messageChildren.equals(that.messageChildren) : that.messageChildren != null)
            return false;
        return messageTotal != null ? messageTotal.equals(that.messageTotal) : that.messageTotal == null;

	}

	@Override
	public int hashCode() {
		// For example, children 1, total 4 and both messages null give ((1 * 31 + 4) * 31 + 0) *
		// 31 + 0 = 33635, since Integer.hashCode returns the value itself.
		int result = children != null ? children.hashCode() : 0;
		result = 31 * result + (total != null ? total.hashCode() : 0);
		result = 31 * result + (messageChildren != null ? messageChildren.hashCode() : 0);
		result = 31 * result + (messageTotal != null ? messageTotal.hashCode() : 0);
		return result;
	}
}
