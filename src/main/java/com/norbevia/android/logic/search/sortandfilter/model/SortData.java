/*
 * Pairs a list of sort choices with a flag saying whether a sort is selected, and Lombok's @Data
 * adds accessors, equals, hashCode and toString.
 */
package com.norbevia.android.logic.search.sortandfilter.model;

import com.norbevia.android.logic.api.search.service.model.Choice;

import java.util.List;

import lombok.Data;

/**
 * DTO class for sort data.
 */

@Data
public class SortData {

    private List<Choice> sortChoices;

    private boolean sortSelected;

    /**
     * The list reference is kept as given, so later changes the caller makes to that list show
     * through here.
     */
    public SortData(final List<Choice> sortChoices, final boolean sortSelected) {
        this.sortChoices = sortChoices;
        this.sortSelected = sortSelected;
    }
}
