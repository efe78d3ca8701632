/*
 * Extends HotelSearchBaseResult with the filter options returned alongside hotels: accommodation,
 * amenity, theme, landmark, landmark-distance and neighbourhood lists, sort options, price and
 * guest-rating filters, star values and a hotel name, plus a count of loaded pages. All are plain
 * properties. The lists use the same SimpleFilterItem, ThemeFilterItem and
 * LandmarkDistanceFilterItem types that FilterParams uses for a request's selections, so offered
 * options and chosen filters can be compared by equality.
 */
package com.norbevia.common.model.search;

import java.util.List;

public class HotelSearchResult extends HotelSearchBaseResult {
	private List<SimpleFilterItem> accommodations;
	private List<SortOption> sortOptions;
	private PriceFilter priceFilter;
	/**
	 * Plain Integers, matching the List<Integer> starRating in FilterParams.
	 */
	private List<Integer> starsFilter;
	private GuestRatingFilter guestRatingFilter;
	private String hotelName;
	private List<SimpleFilterItem> amenities;
	private List<ThemeFilterItem> themes;
	private List<LandmarkDistanceFilterItem> landmarkDistances;
	private List<SimpleFilterItem> landmarks;
	/**
	 * Spelled neighborhoods here but neighbourhoods in FilterParams, and the getter names differ
	 * to match.
	 */
	private List<SimpleFilterItem> neighborhoods;
	/**
	 * Starts at 1. Nothing in this class increments it, so code that appends further pages must
	 * call setPagesLoaded.
	 */
	private int pagesLoaded = 1;

	public List<SimpleFilterItem> getAccommodations() {
		return accommodations;
	}

	public void setAccommodations(List<SimpleFilterItem> accommodations) {
		this.accommodations = accommodations;
	}


	public List<SortOption> getSortOptions() {
		return sortOptions;
	}

	public void setSortOptions(List<SortOption> sortOptions) {
		this.sortOptions = sortOptions;
	}

	public PriceFilter getPriceFilter() {
		return priceFilter;
	}

	public void setPriceFilter(PriceFilter priceFilter) {
		this.priceFilter = priceFilter;
	}

	public List<Integer> getStarsFilter() {
		return starsFilter;
	}

	public void setStarsFilter(List<Integer> starsFilter) {
		this.starsFilter = starsFilter;
	}

	public GuestRatingFilter getGuestRatingFilter() {
		return guestRatingFilter;
	}

	public void setGuestRatingFilter(GuestRatingFilter guestRatingFilter) {
		this.guestRatingFilter = guestRatingFilter;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public List<SimpleFilterItem> getAmenities() {
		return amenities;
	}

	public void setAmenities(List<SimpleFilterItem> amenities) {
		this.amenities = amenities;
	}

	public List<ThemeFilterItem> getThemes() {
		return themes;
	}

	public void setThemes(List<ThemeFilterItem> themes) {
		this.themes = themes;
	}

	public List<SimpleFilterItem> getLandmarks() {
		return landmarks;
	}

	public void setLandmarks(List<SimpleFilterItem> landmarks) {
		this.landmarks = landmarks;
	}

	public List<LandmarkDistanceFilterItem> getLandmarkDistances() {
		return landmarkDistances;
	}

	public void setLandmarkDistances(List<LandmarkDistanceFilterItem> landmarkDistances) {
		this.landmarkDistances = landmarkDistances;
	}

	public List<SimpleFilterItem> getNeighborhoods() {
		return neighborhoods;
	}

	public void setNeighborhoods(List<SimpleFilterItem> neighborhoods) {
		this.neighborhoods = neighborhoods;
	}

	public int getPagesLoaded() {
		return pagesLoaded;
	}

	public void setPagesLoaded(int pagesLoaded) {
		this.pagesLoaded = pagesLoaded;
	}
}
