package com.norbevia.android.presentation.pdp.main.neighborhood.uimodel;

/**
 * The neighbourhood card: the neighbourhood's name and its short description.
 */
public class NeighborhoodCardUiModel {

    private final String name;
    private final String description;

    public NeighborhoodCardUiModel(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Whether the property's details name its neighbourhood.
     */
    public boolean isShown() {
        return name != null;
    }
}
