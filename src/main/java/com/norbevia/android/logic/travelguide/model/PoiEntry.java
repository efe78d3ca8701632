package com.norbevia.android.logic.travelguide.model;

/**
 * One point of interest of a travel guide list: its category (the list's section it is shown
 * under), the place (destination) it was loaded for, and its id, name and description.
 */
public class PoiEntry {

    /**
     * The sections that points of interest are shown under.
     */
    public enum PoiCategory {
        SEE, EAT, DEST_EAT, DRINK, SHOP, SIGHTS, NEIGHBOURHOODS
    }

    private final PoiCategory category;
    private final String placeId;
    private final String id;
    private final String name;
    private final String description;

    public PoiEntry(PoiCategory category, String placeId, String id, String name, String description) {
        this.category = category;
        this.placeId = placeId;
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public PoiCategory getCategory() {
        return category;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
