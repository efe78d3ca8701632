/*
 * Immutable pairing of a query with the suggestions returned for it.
 */
package com.norbevia.android.presentation.search.form.model.autosuggest;

import com.norbevia.android.logic.api.autosuggest.model.AutosuggestItem;

import java.util.Collections;
import java.util.List;

/**
 * The suggestions for one query: none for a blank one.
 */
public class AutoSuggestState {

    private final String query;
    private final List<AutosuggestItem> items;

    public AutoSuggestState() {
        // The empty query with Collections.emptyList, which is immutable and so must not be added
        // to.
        this("", Collections.emptyList());
    }

    /**
     * Keeps the list given, without copying it.
     */
    public AutoSuggestState(String query, List<AutosuggestItem> items) {
        this.query = query;
        this.items = items;
    }

    public String getQuery() {
        return query;
    }

    public List<AutosuggestItem> getItems() {
        return items;
    }
}
