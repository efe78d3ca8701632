package com.norbevia.android.logic.api.autosuggest.model;

import java.io.Serializable;
import java.util.List;

/**
 * One group of an autosuggest reply; its entities are null or empty when the group matched
 * nothing.
 */
public class Suggestions implements Serializable {

    private List<Entities> entities;

    public List<Entities> getEntities() {
        return entities;
    }

    public void setEntities(List<Entities> entities) {
        this.entities = entities;
    }
}
