/*
 * Generic section holder compared and hashed by its item list alone.
 */
package com.norbevia.android.logic.api.hoteldetails.model;

import java.io.Serializable;
import java.util.List;

/**
 * One section of a hotel's "at a glance" facts: its entries, of type T.
 */
public class AtGlanceSubCategory<T> implements Serializable {

    private List<T> items;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Type erasure leaves T out of the getClass test, so sections of different T with equal
        // lists compare equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        List<?> otherItems = ((AtGlanceSubCategory<?>) obj).items;
        // A null list equals only another null list; an empty list does not equal null.
        return items == null ? otherItems == null : items.equals(otherItems);
    }

    @Override
    public int hashCode() {
        return items == null ? 0 : items.hashCode();
    }
}
