package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.Map;

/**
 * Overview section of the property details body.
 */
public class Overview implements Serializable {

    private final Map<OverviewType, Section> sections = new EnumMap<>(OverviewType.class);

    public Overview() {
    }

    /**
     * The overview's sections by their type.
     */
    public Map<OverviewType, Section> getSections() {
        return sections;
    }
}
