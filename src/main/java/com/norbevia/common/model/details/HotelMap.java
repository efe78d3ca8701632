/*
 * Describes the map part of hotel details: a static map image URL, the area's name and
 * description, short, mid and long distance groups, a mobile map link and a geolocation. All
 * fields are plain nullable values, and none is derived from another.
 */
package com.norbevia.common.model.details;

import com.norbevia.common.model.common.geolocation.Geolocation;

import java.io.Serializable;

public class HotelMap implements Serializable {

    /**
     * URLs and links are stored as plain strings and are neither built nor validated here.
     */
    private String staticMapUrl;
    private String areaName;
    private String areaDescription;
    /**
     * Three fixed slots instead of a list, so any group may be null, and nothing checks that
     * distances rise from short to long.
     */
    private HotelMapDistanceGroup shortDistanceGroup;
    private HotelMapDistanceGroup midDistanceGroup;
    private HotelMapDistanceGroup longDistanceGroup;
    private String mobileGoogleMapLink;
    private Geolocation geoloc;

    public String getStaticMapUrl() {
        return staticMapUrl;
    }

    public void setStaticMapUrl(String staticMapUrl) {
        this.staticMapUrl = staticMapUrl;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaDescription() {
        return areaDescription;
    }

    public void setAreaDescription(String areaDescription) {
        this.areaDescription = areaDescription;
    }

    public HotelMapDistanceGroup getShortDistanceGroup() {
        return shortDistanceGroup;
    }

    public void setShortDistanceGroup(HotelMapDistanceGroup shortDistanceGroup) {
        this.shortDistanceGroup = shortDistanceGroup;
    }

    public HotelMapDistanceGroup getMidDistanceGroup() {
        return midDistanceGroup;
    }

    public void setMidDistanceGroup(HotelMapDistanceGroup midDistanceGroup) {
        this.midDistanceGroup = midDistanceGroup;
    }

    public HotelMapDistanceGroup getLongDistanceGroup() {
        return longDistanceGroup;
    }

    public void setLongDistanceGroup(HotelMapDistanceGroup longDistanceGroup) {
        this.longDistanceGroup = longDistanceGroup;
    }

    public String getMobileGoogleMapLink() {
        return mobileGoogleMapLink;
    }

    public void setMobileGoogleMapLink(String mobileGoogleMapLink) {
        this.mobileGoogleMapLink = mobileGoogleMapLink;
    }

    public Geolocation getGeoloc() {
        return geoloc;
    }

    public void setGeoloc(Geolocation geoloc) {
        this.geoloc = geoloc;
    }

}
