package com.norbevia.android.logic.travelguide.model;

import com.norbevia.android.logic.geo.GeoCoordinates;

import java.io.Serializable;
import java.util.List;

/**
 * A getting-there section as its screen shows it: its name, the destination that directions lead
 * to (the city's centre), and either its ways in (its subsections, by air: the airports) or, for a
 * way in, its description and where it is (the departure of the directions).
 */
public class GettingThereParams implements Serializable {

    private final String sectionName;
    private final String description;
    private final GeoCoordinates destination;
    private final GeoCoordinates departure;
    private final List<GettingThereParams> subSections;

    public GettingThereParams(String sectionName, String description, GeoCoordinates destination,
            GeoCoordinates departure, List<GettingThereParams> subSections) {
        this.sectionName = sectionName;
        this.description = description;
        this.destination = destination;
        this.departure = departure;
        this.subSections = subSections;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getDescription() {
        return description;
    }

    public GeoCoordinates getDestination() {
        return destination;
    }

    public GeoCoordinates getDeparture() {
        return departure;
    }

    public List<GettingThereParams> getSubSections() {
        return subSections;
    }
}
