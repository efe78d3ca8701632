/*
 * Mutable, serializable holder for a heading and the string entries listed under it; the
 * no-argument constructor leaves both null for later setters. equals and hashCode are null-safe
 * and compare both fields, so changing a field through a setter after the object is placed in a
 * hash-based collection changes its hash and the collection can no longer find it.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;
import java.util.List;

public final class ListItem implements Serializable {

    private String heading;
    private List<String> listItems;

    public ListItem(String heading, List<String> listItems) {
        this.heading = heading;
        this.listItems = listItems;
    }

    public ListItem() {
        this(null, null);
    }

    public final String getHeading() {
        return heading;
    }

    public final List<String> getListItems() {
        return listItems;
    }

    public final void setHeading(String heading) {
        this.heading = heading;
    }

    public final void setListItems(List<String> listItems) {
        this.listItems = listItems;
    }

	@Override
	public String toString() {
		return "ListItem(heading=" + heading +
				", listItems=" + listItems +
				")";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ListItem)) return false;

		ListItem listItem = (ListItem) o;

		if (heading != null ? !heading.equals(listItem.heading) : listItem.heading != null) return false;
		// The lists compare element by element in order; two null lists count as equal.
		return listItems != null ? listItems.equals(listItem.listItems) : listItem.listItems == null;

	}

	@Override
	public int hashCode() {
		int result = heading != null ? heading.hashCode() : 0;
		result = 31 * result + (listItems != null ? listItems.hashCode() : 0);
		return result;
	}
}
