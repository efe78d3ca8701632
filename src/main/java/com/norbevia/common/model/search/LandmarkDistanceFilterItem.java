package com.norbevia.common.model.search;

public class LandmarkDistanceFilterItem extends SimpleFilterItem {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
