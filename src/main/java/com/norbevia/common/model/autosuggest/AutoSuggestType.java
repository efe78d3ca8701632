/*
 * Autosuggest search scopes, each carrying a fixed integer id returned by getId.
 */
package com.norbevia.common.model.autosuggest;

public enum AutoSuggestType {
    HOTELS_ONLY(4), ALL(30);

    private int id;

    private AutoSuggestType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

}
