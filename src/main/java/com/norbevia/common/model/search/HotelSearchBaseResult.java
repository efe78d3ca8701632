/*
 * Abstract, so only concrete result types are built; it holds the state they share, with every
 * field set and read through plain accessors and no checks. Paging rests on page and
 * moreResultsAvailable, and the area covered rests on four separate latitude and longitude bounds,
 * so a caller needs all four before it can draw the box.
 */
package com.norbevia.common.model.search;

import java.io.Serializable;
import java.util.List;

/**
 * What every hotel search result holds: the hotels of the page, the request it answers, the place the server resolved the query to and the box the hotels lie in.
 */
public abstract class HotelSearchBaseResult implements Serializable {

    private List<Hotel> hotels;
    private String resolvedLocation;
    /**
     * The request parameters this result answers, kept with the hotels so a reader of the result
     * has both.
     */
    private HotelSearchRequestParams hotelSearchRequestParams;
    private Long destinationId;
    /**
     * A plain string; no set of allowed values is enforced here.
     */
    private String sortOrder;
    /**
     * Boxed Integer, so it may be null, while moreResultsAvailable, a primitive, reads false until
     * set; a result that never had either set therefore looks like a last page.
     */
    private Integer page;
    private boolean moreResultsAvailable;
    /**
     * Each bound is a separate boxed Double, so any of the four may be null, and the box is only
     * whole when all four are set.
     */
    private Double minLat;
    private Double maxLat;
    private Double minLon;
    private Double maxLon;
    /**
     * Each group is a Neighborhood with its own centre and bounding box, apart from the result's
     * overall box.
     */
    private List<Neighborhood> hotelGroups;

    public List<Hotel> getHotels() {
        return hotels;
    }

    public void setHotels(List<Hotel> hotels) {
        this.hotels = hotels;
    }

    public String getResolvedLocation() {
        return resolvedLocation;
    }

    public void setResolvedLocation(String resolvedLocation) {
        this.resolvedLocation = resolvedLocation;
    }

    public HotelSearchRequestParams getHotelSearchRequestParams() {
        return hotelSearchRequestParams;
    }

    public void setHotelSearchRequestParams(HotelSearchRequestParams hotelSearchRequestParams) {
        this.hotelSearchRequestParams = hotelSearchRequestParams;
    }

    public Long getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(Long destinationId) {
        this.destinationId = destinationId;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public boolean getMoreResultsAvailable() {
        return moreResultsAvailable;
    }

    public void setMoreResultsAvailable(boolean moreResultsAvailable) {
        this.moreResultsAvailable = moreResultsAvailable;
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

    public List<Neighborhood> getHotelGroups() {
        return hotelGroups;
    }

    public void setHotelGroups(List<Neighborhood> hotelGroups) {
        this.hotelGroups = hotelGroups;
    }

}
