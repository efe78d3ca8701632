/*
 * Serializable holder of the parameters for one hotel search: view type, hotel id, filters, dates,
 * destination, sort order, map corners, room list and several boolean switches. Values are set one
 * by one through setters, and getMapBounds turns the two map corners into a single comma-separated
 * string.
 */
package com.norbevia.android.logic.api.search.model;


import com.norbevia.common.model.search.HotelSearchRoomsParam;
import com.norbevia.android.logic.geo.GeoCoordinates;

import java.io.Serializable;
import java.util.List;

/**
 * Class to represent Hcom search request params.
 */
public class HotelSearchRequestParams implements Serializable {

    /**
     * The two values that vt is meant to hold; a new instance starts with the list view.
     */
    public static final String VIEW_TYPE_LIST = "LIST";
    public static final String VIEW_TYPE_MAP = "MAP";

    /*
    MAP
    LIST
     */
    private String vt = VIEW_TYPE_LIST;

    /*
    Hotel Id
     */
    private Long hid;

    /**
     * Held by reference with no copy, so changes made to the FilterParams after setFilters show in
     * this request.
     */
    private FilterParams filters;

    private DateParams dateParams;

    private DestinationParams destinationParams;

    /**
     * Starts at 1; the other object fields start null until set.
     */
    private Integer nr = 1;

    /**
     * Null until setMmh is called. The setter takes an int, so once set it cannot be put back to
     * null through it.
     */
    private Integer mmh;

    private Integer pn;

    private String sortOrder;

    private Boolean fromHotelDetails;

    private GeoCoordinates mapSouthWest;

    private GeoCoordinates mapNorthEast;

    private List<HotelSearchRoomsParam> roomInfoList;
    /**
     * These three flags start false, as Java booleans do.
     */
    private boolean excludeFromCds;

    private boolean overviewEnabled;

    private boolean featuredReviewEnabled;

    public String getVt() {
        return vt;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }

    public Long getHid() {
        return hid;
    }

    public void setHid(Long hid) {
        this.hid = hid;
    }

    public DateParams getDateParams() {
        return dateParams;
    }

    public void setDateParams(DateParams dateParams) {
        this.dateParams = dateParams;
    }

    public FilterParams getFilters() {
        return filters;
    }

    public void setFilters(FilterParams filters) {
        this.filters = filters;
    }

    public Integer getNr() {
        return nr;
    }

    public void setNr(Integer nr) {
        this.nr = nr;
    }

    public Integer getPn() {
        return pn;
    }

    public void setPn(Integer pn) {
        this.pn = pn;
    }

    public Integer getMmh() {
        return mmh;
    }

    /**
     * Joins south-west latitude and longitude, then north-east latitude and longitude, with commas
     * and no spaces. Both corners must be non-null, or this throws NullPointerException.
     */
    public String getMapBounds() {
        return mapSouthWest.getLatitude() + "," + mapSouthWest.getLongitude() + "," + mapNorthEast.getLatitude() + ","
                + mapNorthEast.getLongitude();
    }

    public void setMmh(int mmh) {
        this.mmh = mmh;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Boolean getFromHotelDetails() {
        return fromHotelDetails;
    }

    public void setFromHotelDetails(Boolean fromHotelDetails) {
        this.fromHotelDetails = fromHotelDetails;
    }

    public DestinationParams getDestinationParams() {
        return destinationParams;
    }

    public void setDestinationParams(DestinationParams destinationParams) {
        this.destinationParams = destinationParams;
    }

    public GeoCoordinates getMapSouthWest() {
        return mapSouthWest;
    }

    public GeoCoordinates getMapNorthEast() {
        return mapNorthEast;
    }

    public List<HotelSearchRoomsParam> getRoomInfoList() {
        return roomInfoList;
    }

    public void setRoomInfoList(List<HotelSearchRoomsParam> roomInfoList) {
        this.roomInfoList = roomInfoList;
    }

    public boolean isExcludeFromCds() {
        return excludeFromCds;
    }

    public void setExcludeFromCds(boolean excludeFromCds) {
        this.excludeFromCds = excludeFromCds;
    }

    public boolean isOverviewEnabled() {
        return overviewEnabled;
    }

    public void setOverviewEnabled(boolean overviewEnabled) {
        this.overviewEnabled = overviewEnabled;
    }

    public boolean isFeaturedReviewEnabled() {
        return featuredReviewEnabled;
    }

    public void setFeaturedReviewEnabled(boolean featuredReviewEnabled) {
        this.featuredReviewEnabled = featuredReviewEnabled;
    }

    public static class Builder {

        private HotelSearchRequestParams params = new HotelSearchRequestParams();
    }
}
