/*
 * Two input modes; SearchFormInputParams parcels the chosen one by its name.
 */
package com.norbevia.android.logic.search.form.model;

public enum SearchInputMode {
    KEYBOARD,
    VOICE
}
