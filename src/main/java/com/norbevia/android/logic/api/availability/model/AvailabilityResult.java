/*
 * Top-level availability response: a list of AvailabilityHotel entries plus a page-view beacon URL
 * and a result string, all set through setters. It is Serializable, together with its hotels and
 * their prices.
 */
package com.norbevia.android.logic.api.availability.model;

import java.io.Serializable;
import java.util.List;

/**
 * Class that encapsulates the availability response
 */
public class AvailabilityResult implements Serializable {

    /**
     * This list is null, not empty, until setHotels is called, so code that iterates over it must
     * check for null first.
     */
    private List<AvailabilityHotel> hotels;

    private String pageViewBeaconUrl;

    private String result;

    public List<AvailabilityHotel> getHotels() {
        return hotels;
    }

    public String getPageViewBeaconUrl() {
        return pageViewBeaconUrl;
    }

    public String getResult() {
        return result;
    }

    public void setHotels(List<AvailabilityHotel> hotels) {
        this.hotels = hotels;
    }

    public void setPageViewBeaconUrl(String pageViewBeaconUrl) {
        this.pageViewBeaconUrl = pageViewBeaconUrl;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
