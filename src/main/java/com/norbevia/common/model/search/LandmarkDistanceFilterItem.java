/*
 * Filter item that adds a string value and a boxed selected flag to SimpleFilterItem's id, title
 * and checked; equals and hashCode stay SimpleFilterItem's and ignore both added fields.
 */
package com.norbevia.common.model.search;

public class LandmarkDistanceFilterItem extends SimpleFilterItem {

    private String value;
    /**
     * Boxed Boolean, so it can be null as well as true or false, apart from the inherited
     * primitive checked flag.
     */
    private Boolean selected;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

}
