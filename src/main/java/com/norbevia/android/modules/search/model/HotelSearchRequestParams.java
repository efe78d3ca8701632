/*
 * Collects the parameters of one hotel search in a Serializable bean: destination, dates, room
 * count and per-room list, page number, sort order, view type, filters, map bounds and several
 * flags. Fields are read and written through getters and setters that store references as given.
 * The two map corners are set only together through setMapBounds and read back as one text by
 * getMapBounds.
 */
package com.norbevia.android.modules.search.model;

import com.norbevia.android.modules.common.model.geolocation.Geolocation;

import java.io.Serializable;
import java.util.List;

public class HotelSearchRequestParams implements Serializable {

    /**
     * Values for vt; the field starts at VIEW_TYPE_LIST, but setVt accepts any string, not only
     * these two.
     */
    public static final String VIEW_TYPE_LIST = "LIST";
    public static final String VIEW_TYPE_MAP = "MAP";

    private DestinationParams destinationParams;
    private DateParams dateParams;
    /**
     * Defaults to one room; setNr can still store null, since it takes an Integer.
     */
    private Integer nr = 1;
    private List<HotelSearchRoomsParam> roomInfoList;
    /**
     * Stays null until setPn is called, unlike nr and vt, which have defaults.
     */
    private Integer pn;
    private String sortOrder;
    private String vt = VIEW_TYPE_LIST;
    private FilterParams filters;
    /**
     * Neither corner has its own setter; setMapBounds assigns both, and getMapBounds dereferences
     * both, throwing NullPointerException if either was never set.
     */
    private Geolocation mapSouthWest;
    private Geolocation mapNorthEast;
    private Integer mmh;
    private Long hid;
    /**
     * A Boolean rather than boolean, so it has three states: null until set, then true or false.
     */
    private Boolean fromHotelDetails;
    private boolean featuredReviewEnabled;
    private boolean overviewEnabled;
    private boolean excludeFromCds;

    public static class Builder {

        private HotelSearchRequestParams params = new HotelSearchRequestParams();

    }

    /**
     * Takes a primitive int, so the stored Integer is never null once set; before any call getMmh
     * returns null.
     */
    public void setMmh(int maxMapHotels) {
        this.mmh = maxMapHotels;
    }

    public void setMapBounds(Geolocation southWest, Geolocation northEast) {
        this.mapSouthWest = southWest;
        this.mapNorthEast = northEast;
    }

    /**
     * Joins four values with commas in this order: south-west getLat, south-west getLng,
     * north-east getLat, north-east getLng, each turned to text by string concatenation.
     */
    public String getMapBounds() {
        return mapSouthWest.getLat() + "," + mapSouthWest.getLng() + "," + mapNorthEast.getLat() + ","
                + mapNorthEast.getLng();
    }

    public DestinationParams getDestinationParams() {
        return destinationParams;
    }

    public void setDestinationParams(DestinationParams destinationParams) {
        this.destinationParams = destinationParams;
    }

    public DateParams getDateParams() {
        return dateParams;
    }

    public void setDateParams(DateParams dateParams) {
        this.dateParams = dateParams;
    }

    public Integer getNr() {
        return nr;
    }

    public void setNr(Integer numberOfRooms) {
        this.nr = numberOfRooms;
    }

    public List<HotelSearchRoomsParam> getRoomInfoList() {
        return roomInfoList;
    }

    public void setRoomInfoList(List<HotelSearchRoomsParam> roomInfoList) {
        this.roomInfoList = roomInfoList;
    }

    public Integer getPn() {
        return pn;
    }

    public void setPn(Integer pagenNumber) {
        this.pn = pagenNumber;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getVt() {
        return vt;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }

    public FilterParams getFilters() {
        return filters;
    }

    public void setFilters(FilterParams filters) {
        this.filters = filters;
    }

    public Geolocation getMapSouthWest() {
        return mapSouthWest;
    }

    public Geolocation getMapNorthEast() {
        return mapNorthEast;
    }

    public Integer getMmh() {
        return mmh;
    }

    public Long getHid() {
        return hid;
    }

    public void setHid(Long hotelId) {
        this.hid = hotelId;
    }

    public Boolean getFromHotelDetails() {
        return fromHotelDetails;
    }

    public void setFromHotelDetails(Boolean fromHotelDetails) {
        this.fromHotelDetails = fromHotelDetails;
    }

    public boolean isFeaturedReviewEnabled() {
        return featuredReviewEnabled;
    }

    public void setFeaturedReviewEnabled(boolean featuredReviewEnabled) {
        this.featuredReviewEnabled = featuredReviewEnabled;
    }

    public boolean isOverviewEnabled() {
        return overviewEnabled;
    }

    public void setOverviewEnabled(boolean onDemandOverview) {
        this.overviewEnabled = onDemandOverview;
    }

    public boolean isExcludeFromCds() {
        return excludeFromCds;
    }

    public void setExcludeFromCds(boolean excludeFromCds) {
        this.excludeFromCds = excludeFromCds;
    }

}
