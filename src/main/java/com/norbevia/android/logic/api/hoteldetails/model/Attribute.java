/*
 * Fixed title and item list, compared and hashed null-safely by both.
 */
package com.norbevia.android.logic.api.hoteldetails.model;

import java.io.Serializable;
import java.util.List;

/**
 * A titled list of facts about a hotel, such as one group of its key facts.
 */
public class Attribute implements Serializable {

    private final String title;
    private final List<String> items;

    public Attribute(String title, List<String> items) {
        this.title = title;
        // The list reference is stored as given, so changes made to it later show here.
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getItems() {
        return items;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Attribute other = (Attribute) obj;
        // Two attributes match only when titles and lists both match, each pair of nulls counting
        // as equal.
        return (title == null ? other.title == null : title.equals(other.title))
                && (items == null ? other.items == null : items.equals(other.items));
    }

    @Override
    public int hashCode() {
        // With a null title and null items the hash is 0; equal attributes always hash alike.
        return 31 * (title == null ? 0 : title.hashCode()) + (items == null ? 0 : items.hashCode());
    }
}
