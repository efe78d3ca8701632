/*
 * Holds the location details shown for a hotel: a static map image URL, an area name and
 * description, a link for opening a map on mobile, a geolocation, and distance groups. Every
 * member is a plain getter or setter with no checks or copying, so callers share the stored
 * objects with this instance. Any field left unset stays null. Since the class is Serializable,
 * any non-null field value must itself be serializable for the object to be written out.
 */
package com.norbevia.android.common.model.details;


import com.norbevia.common.model.details.HotelMapDistanceGroup;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;

import java.io.Serializable;
import java.util.List;

public class HotelMap implements Serializable {

    private String staticMapUrl;
    private String areaName;
    private String areaDescription;
    /**
     * The short, mid and long groups are stored apart from distanceGroupsAll, and nothing here
     * keeps them in step, so setting one does not change the others.
     */
    private HotelMapDistanceGroup shortDistanceGroup;
    private HotelMapDistanceGroup midDistanceGroup;
    private HotelMapDistanceGroup longDistanceGroup;
    private String mobileGoogleMapLink;
    private Geolocation geoloc;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * changes made to it elsewhere show up here.
     */
    private List<HotelMapDistanceGroup> distanceGroupsAll;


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

    /**
     * The parameter name differs from the field, so the assignment needs no this prefix.
     */
    public void setMobileGoogleMapLink(String googleMapLink) {
        mobileGoogleMapLink = googleMapLink;
    }

    public Geolocation getGeoloc() {
        return geoloc;
    }

    public void setGeoloc(Geolocation geoloc) {
        this.geoloc = geoloc;
    }

    /**
     * All the distance groups, in the order the about-this-location page lists them.
     */
    public List<HotelMapDistanceGroup> getDistanceGroupsAll() {
        return distanceGroupsAll;
    }

    public void setDistanceGroupsAll(List<HotelMapDistanceGroup> distanceGroupsAll) {
        this.distanceGroupsAll = distanceGroupsAll;
    }
}
