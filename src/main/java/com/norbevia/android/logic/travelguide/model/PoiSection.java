package com.norbevia.android.logic.travelguide.model;

/**
 * A section of a point-of-interest list: the category of its entries and its title.
 */
public class PoiSection {

    private final PoiEntry.PoiCategory category;
    private final int titleResId;

    public PoiSection(PoiEntry.PoiCategory category, int titleResId) {
        this.category = category;
        this.titleResId = titleResId;
    }

    public PoiEntry.PoiCategory getCategory() {
        return category;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
