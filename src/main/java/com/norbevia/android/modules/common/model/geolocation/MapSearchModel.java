/*
 * Describes a map search region as a center Geolocation, integer latitude and longitude spans with
 * their halves, and separate south-west and north-east bounds. Setting a span also recomputes its
 * half, rounded to the nearest integer. The half setters can then override that value, and a later
 * call to the span setter overwrites the override. The bounds are stored on their own and are
 * never derived from the center or the spans.
 */
package com.norbevia.android.modules.common.model.geolocation;

/**
 * Model class for search region.
 */
public class MapSearchModel {

    private static final float SPAN_HALF = 2;

    private static final float SPAN_ROUND_UP = 0.5f;
    
    private Geolocation mapCenter;
    private int latitudeSpan;
    private int longitudeSpan;
    
    private int halfLatSpan;
    private int halfLngSpan;
    
    private Geolocation boundsSouthWest;
    private Geolocation boundsNorthEast;
    
    public Geolocation getMapCenter() {
        return mapCenter;
    }
    
    public void setMapCenter(Geolocation mapCenter) {
        this.mapCenter = mapCenter;
    }
    
    public int getLatitudeSpan() {
        return latitudeSpan;
    }
    
    public void setLatitudeSpan(int latitudeSpan) {
        this.latitudeSpan = latitudeSpan;
        // Adds 0.5 before truncating, so a span of 5 gives (int)(2.5 + 0.5) = 3 and a span of 4
        // gives 2.
        halfLatSpan = (int)(latitudeSpan / SPAN_HALF + SPAN_ROUND_UP);
    }
    
    public int getLongitudeSpan() {
        return longitudeSpan;
    }
    
    public void setLongitudeSpan(int longitudeSpan) {
        this.longitudeSpan = longitudeSpan;
        halfLngSpan = (int)(longitudeSpan /  SPAN_HALF + SPAN_ROUND_UP);
    }
    
    public int getHalfLatSpan() {
        return halfLatSpan;
    }
    
    /**
     * Replaces the half computed by setLatitudeSpan without changing latitudeSpan, so the two can
     * disagree until the span is set again; setHalfLngSpan works the same way.
     */
    public void setHalfLatSpan(int halfLatSpan) {
        this.halfLatSpan = halfLatSpan;
    }
    
    public int getHalfLngSpan() {
        return halfLngSpan;
    }
    
    public void setHalfLngSpan(int halfLngSpan) {
        this.halfLngSpan = halfLngSpan;
    }
    
    public Geolocation getBoundsSouthWest() {
        return boundsSouthWest;
    }
    
    public void setBoundsSouthWest(Geolocation boundsSouthWest) {
        this.boundsSouthWest = boundsSouthWest;
    }
    
    public Geolocation getBoundsNorthEast() {
        return boundsNorthEast;
    }
    
    public void setBoundsNorthEast(Geolocation boundsNorthEast) {
        this.boundsNorthEast = boundsNorthEast;
    }
    
    
}
