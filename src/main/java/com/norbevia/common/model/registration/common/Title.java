package com.norbevia.common.model.registration.common;

import java.io.Serializable;

/**
 * A form title: the label shown and the value sent.
 */
public class Title implements Serializable {

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The label the form's title choice shows.
     */
    @Override
    public String toString() {
        return label;
    }
}
