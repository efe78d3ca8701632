package com.norbevia.android.ui.search.form.model.autosuggest;

import java.util.ArrayList;
import java.util.List;

/**
 * The destinations suggested for the text typed in the search form. No suggestion service is
 * asked yet: each start of the form begins with no suggestions.
 */
public class AutoSuggestModel {

    private final List<String> suggestions = new ArrayList<>();

    public void onStart() {
        suggestions.clear();
    }

    public List<String> getSuggestions() {
        return suggestions;
    }
}
