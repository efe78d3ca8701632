/*
 * Collects the filters a hotel search request can carry: hotel name, theme, accommodation, amenity
 * and neighbourhood selections, price, star and guest-rating limits, a landmark with distance, and
 * a deals-only switch. It is a plain holder: setters store the references they are given, and
 * getters return them without copying or validation, so callers share the lists they pass in.
 * HotelSearchRequestParams holds one of these as its filters.
 */
package com.norbevia.common.model.search;

import java.io.Serializable;
import java.util.List;

public class FilterParams implements Serializable {
	private String hotelName;
	/**
	 * Starts as NO_AUTOSUGGEST, so a fresh object reports a definite value; setting null is not
	 * blocked.
	 */
	private AutoSuggestUsages autoSuggestUsage = AutoSuggestUsages.NO_AUTOSUGGEST;
	/**
	 * ThemeFilterItem equality also compares the theme flag, so list lookups such as contains
	 * treat items that differ only in that flag as different.
	 */
	private List<ThemeFilterItem> themesTypes;
	private List<SimpleFilterItem> accomodationTypes;
	/**
	 * Left null unless set; neither this nor priceFilterMultiplier has a default.
	 */
	private Integer maxTotalPrice;
	private List<Integer> starRating;
	private Integer minGuestRating;
	/**
	 * Defaults to false rather than null, so getDealsOnly returns a value on a fresh object.
	 */
	private Boolean dealsOnly = false;
	private List<SimpleFilterItem> amenities;
	private List<SimpleFilterItem> neighbourhoods;
	/**
	 * The landmark and the distance are stored independently; nothing here requires one when the
	 * other is set.
	 */
	private SimpleFilterItem landmark;
	private LandmarkDistanceFilterItem distance;
	private Integer priceFilterMultiplier;
	
	public String getHotelName() {
		return hotelName;
	}
	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}
	public AutoSuggestUsages getAutoSuggestUsage() {
		return autoSuggestUsage;
	}
	public void setAutoSuggestUsage(AutoSuggestUsages autoSuggestUsage) {
		this.autoSuggestUsage = autoSuggestUsage;
	}


	public Integer getMinGuestRating() {
		return minGuestRating;
	}
	public void setMinGuestRating(Integer minGuestRating) {
		this.minGuestRating = minGuestRating;
	}
	public List<Integer> getStarRating() {
		return starRating;
	}
	public void setStarRating(List<Integer> starRating) {
		this.starRating = starRating;
	}
	public Boolean getDealsOnly() {
		return dealsOnly;
	}
	public void setDealsOnly(Boolean dealsOnly) {
		this.dealsOnly = dealsOnly;
	}
	public Integer getMaxTotalPrice() {
		return maxTotalPrice;
	}
	public void setMaxTotalPrice(Integer maxTotalPrice) {
		this.maxTotalPrice = maxTotalPrice;
	}
	public List<SimpleFilterItem> getAccomodationTypes() {
		return accomodationTypes;
	}
	public void setAccomodationTypes(List<SimpleFilterItem> accomodationTypes) {
		this.accomodationTypes = accomodationTypes;
	}
	public List<SimpleFilterItem> getAmenities() {
		return amenities;
	}
	public void setAmenities(List<SimpleFilterItem> amenities) {
		this.amenities = amenities;
	}
	public List<ThemeFilterItem> getThemesTypes() {
		return themesTypes;
	}
	public void setThemesTypes(List<ThemeFilterItem> themesTypes) {
		this.themesTypes = themesTypes;
	}
	public SimpleFilterItem getLandmark() {
		return landmark;
	}
	public void setLandmark(SimpleFilterItem landmark) {
		this.landmark = landmark;
	}
	public List<SimpleFilterItem> getNeighbourhoods() {
		return neighbourhoods;
	}
	public void setNeighbourhoods(List<SimpleFilterItem> neighbourhoods) {
		this.neighbourhoods = neighbourhoods;
	}
	public LandmarkDistanceFilterItem getDistance() {
		return distance;
	}
	public void setDistance(LandmarkDistanceFilterItem distance) {
		this.distance = distance;
	}
	
	public Integer getPriceFilterMultiplier() {
		return priceFilterMultiplier;
	}
	
	public void setPriceFilterMultiplier(Integer priceFilterMultiplier) {
		this.priceFilterMultiplier = priceFilterMultiplier;
	}

}
