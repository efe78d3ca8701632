package com.norbevia.android.ui.pdp.components.section.tracking;

/**
 * A section of the page, by name.
 */
public class SectionModel {

    private final String name;

    public SectionModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
