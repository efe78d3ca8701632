package com.norbevia.android.logic.api.hoteldetails.model;

import java.io.Serializable;
import java.util.List;

/**
 * The facts about the hotel (or the room), as titled attribute lists.
 */
public class InTheHotel implements Serializable {

    private final List<Attribute> items;

    public InTheHotel(List<Attribute> items) {
        this.items = items;
    }

    public List<Attribute> getItems() {
        return items;
    }
}
