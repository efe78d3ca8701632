package com.norbevia.android.logic.api.autosuggest.model;

import java.io.Serializable;
import java.util.List;

/**
 * The grouped autosuggest reply: its suggestion groups, null when the reply holds none.
 */
public class AutosuggestResult implements Serializable {

    private List<Suggestions> suggestions;

    public List<Suggestions> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<Suggestions> suggestions) {
        this.suggestions = suggestions;
    }
}
