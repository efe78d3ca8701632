/*
 * Holds the location section of hotel details: an area name and description, a geolocation, two
 * map link strings and distance groups. Three groups sit in their own short, mid and long fields,
 * while distanceGroupsAll holds a separate list. Nothing here keeps that list and the three fields
 * in step, so each must be set on its own. Every member is a plain getter or setter, and each
 * field starts null.
 */
package com.norbevia.android.modules.hoteldetails.model;

import com.norbevia.android.modules.common.model.geolocation.Geolocation;

import java.io.Serializable;
import java.util.List;

public class HotelMap implements Serializable {

    private String areaName;

    private String areaDescription;

    /**
     * One of three named distance-group slots. A null slot means that group is absent.
     */
    private HotelMapDistanceGroup shortDistanceGroup;

    private HotelMapDistanceGroup midDistanceGroup;

    private HotelMapDistanceGroup longDistanceGroup;

    /**
     * A Geolocation from the common model. It must be serializable too for a populated HotelMap to
     * serialize.
     */
    private Geolocation geoloc;

    /**
     * Independent of the three named groups: setting one does not change this list. The getter
     * returns the stored list itself, not a copy.
     */
    private List<HotelMapDistanceGroup> distanceGroupsAll;

    /**
     * Stored exactly as received. This class neither builds nor checks the link.
     */
    private String mobileGoogleMapLink;

    /**
     * Likewise passed through unchanged, so any URL validation must happen where the value is
     * produced or used.
     */
    private String staticMapUrl;

    /**
     * @return the staticMapUrl
     */
    public String getStaticMapUrl() {
        return staticMapUrl;
    }

    /**
     * @param staticMapUrl
     *            the staticMapUrl to set
     */
    public void setStaticMapUrl(String staticMapUrl) {
        this.staticMapUrl = staticMapUrl;
    }

    /**
     * @return the areaName
     */
    public String getAreaName() {
        return areaName;
    }

    /**
     * @param areaName
     *            the areaName to set
     */
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * @return the areaDescription
     */
    public String getAreaDescription() {
        return areaDescription;
    }

    /**
     * @param areaDescription
     *            the areaDescription to set
     */
    public void setAreaDescription(String areaDescription) {
        this.areaDescription = areaDescription;
    }

    /**
     * @return the shortDistanceGroup
     */
    public HotelMapDistanceGroup getShortDistanceGroup() {
        return shortDistanceGroup;
    }

    /**
     * @param shortDistanceGroup
     *            the shortDistanceGroup to set
     */
    public void setShortDistanceGroup(HotelMapDistanceGroup shortDistanceGroup) {
        this.shortDistanceGroup = shortDistanceGroup;
    }

    /**
     * @return the midDistanceGroup
     */
    public HotelMapDistanceGroup getMidDistanceGroup() {
        return midDistanceGroup;
    }

    /**
     * @param midDistanceGroup
     *            the midDistanceGroup to set
     */
    public void setMidDistanceGroup(HotelMapDistanceGroup midDistanceGroup) {
        this.midDistanceGroup = midDistanceGroup;
    }

    /**
     * @return the longDistanceGroup
     */
    public HotelMapDistanceGroup getLongDistanceGroup() {
        return longDistanceGroup;
    }

    /**
     * @param longDistanceGroup
     *            the longDistanceGroup to set
     */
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

    public List<HotelMapDistanceGroup> getDistanceGroupsAll() {
        return distanceGroupsAll;
    }

    public void setDistanceGroupsAll(List<HotelMapDistanceGroup> distanceGroupsAll) {
        this.distanceGroupsAll = distanceGroupsAll;
    }
}
