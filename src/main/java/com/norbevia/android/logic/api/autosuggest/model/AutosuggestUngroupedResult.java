/*
 * Holds one autosuggest response as a serializable bean with plain getters and setters, and
 * Jackson maps the JSON key "suggestions" onto the entities list.
 */
package com.norbevia.android.logic.api.autosuggest.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class AutosuggestUngroupedResult implements Serializable {

    private String autoSuggestInstance;
    /**
     * Jackson reads and writes this list under the JSON name "suggestions", so renaming the Java
     * field leaves the wire name unchanged.
     */
    @JsonProperty("suggestions")
    private List<Entities> entities;
    /**
     * Declared as a boxed Number, so it stays null when the response leaves it out.
     */
    private Number moresuggestions;
    private String term;

    public String getAutoSuggestInstance() {
        return autoSuggestInstance;
    }

    public void setAutoSuggestInstance(String autoSuggestInstance) {
        this.autoSuggestInstance = autoSuggestInstance;
    }

    public Number getMoresuggestions() {
        return moresuggestions;
    }

    public void setMoresuggestions(Number moresuggestions) {
        this.moresuggestions = moresuggestions;
    }

    public List<Entities> getEntities() {
        return entities;
    }

    public void setEntities(List<Entities> entities) {
        this.entities = entities;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
