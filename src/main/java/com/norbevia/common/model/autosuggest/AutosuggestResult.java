/*
 * Serializable container for one autosuggest response: the input string, separate suggestion lists
 * for cities, landmarks, airports and hotels, and a remaining-matches count. All fields start null
 * and are filled only through setters.
 */
package com.norbevia.common.model.autosuggest;

import java.io.Serializable;
import java.util.List;

/**
 * Autosuggest results.
 */
public class AutosuggestResult implements Serializable {

    /** User input string */
    private String inputString;

    /** Suggested cities */
    private List<AutosuggestItem> cities;

    /** Suggested landmarks */
    private List<AutosuggestItem> landmarks;

    /** Suggested airports */
    private List<AutosuggestItem> airports;

    /** Suggested hotels */
    private List<AutosuggestItem> hotels;

    /**
     * Boxed Integer, so a count that was never set stays null and can be told apart from zero.
     */
    private Integer remainingMatches;

    public String getInputString() {
        return inputString;
    }

    public void setInputString(String inputString) {
        this.inputString = inputString;
    }

    /**
     * Returns null, not an empty list, when setCities was never called; the landmark, airport and
     * hotel lists behave the same way, so callers check before iterating.
     */
    public List<AutosuggestItem> getCities() {
        return cities;
    }

    public void setCities(List<AutosuggestItem> cities) {
        this.cities = cities;
    }

    public List<AutosuggestItem> getLandmarks() {
        return landmarks;
    }

    public void setLandmarks(List<AutosuggestItem> landmarks) {
        this.landmarks = landmarks;
    }

    public List<AutosuggestItem> getAirports() {
        return airports;
    }

    public void setAirports(List<AutosuggestItem> airports) {
        this.airports = airports;
    }

    public List<AutosuggestItem> getHotels() {
        return hotels;
    }

    public void setHotels(List<AutosuggestItem> hotels) {
        this.hotels = hotels;
    }

    public Integer getRemainingMatches() {
        return remainingMatches;
    }

    public void setRemainingMatches(Integer remainingMatches) {
        this.remainingMatches = remainingMatches;
    }
}
