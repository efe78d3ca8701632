package com.norbevia.android.logic.searchoptions.model;

/**
 * How a search was started: by the user on a search form, or by the app for her.
 */
public enum SearchType {
    USER_SEARCH,
    AUTOMATIC_SEARCH
}
