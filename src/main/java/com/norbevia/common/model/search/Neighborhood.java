/*
 * Serializable bean with an id, a name, one centre point and four bounds. Every coordinate is a
 * boxed Double set and read as given, so any may be null, and the shown code does not check that
 * the centre lies in the bounds or that each minimum is below its maximum.
 */
package com.norbevia.common.model.search;

import java.io.Serializable;

/**
 * A neighbourhood with hotels of the search, as the map shows it: its centre and the box it spans.
 */
public class Neighborhood implements Serializable {

    /**
     * Boxed Long, so it may be null when no id was given.
     */
    private Long id;
    private String name;
    /**
     * The centre as its own point, separate from the box, so a marker can be placed without the
     * bounds.
     */
    private Double lat;
    private Double lon;
    /**
     * Bounds in the same four fields as HotelSearchBaseResult's, so a neighbourhood's box and the
     * whole result's box can be handled alike.
     */
    private Double minLat;
    private Double maxLat;
    private Double minLon;
    private Double maxLon;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Double getMinLat() {
        return minLat;
    }

    public void setMinLat(Double minLat) {
        this.minLat = minLat;
    }

    public Double getMaxLat() {
        return maxLat;
    }

    public void setMaxLat(Double maxLat) {
        this.maxLat = maxLat;
    }

    public Double getMinLon() {
        return minLon;
    }

    public void setMinLon(Double minLon) {
        this.minLon = minLon;
    }

    public Double getMaxLon() {
        return maxLon;
    }

    public void setMaxLon(Double maxLon) {
        this.maxLon = maxLon;
    }

}
