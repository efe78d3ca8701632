/*
 * Kinds of listing response, each carrying an integer code (REGULAR_RESPONSE is 0, NO_HOTEL is 1).
 */
package com.norbevia.android.logic.api.search.service.model;

public enum ListingResponseType {
    REGULAR_RESPONSE(0),
    NO_HOTEL(1);

    private int type;

    ListingResponseType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }
}
