/*
 * Extends the base search result with filter option lists: accommodation types, sort options,
 * star, price and guest rating filters, amenities, themes, landmarks, landmark distances and
 * neighborhoods. applyFilters takes the selections in a FilterParams and merges them into the
 * matching lists through one add method per list, each of which creates its list on first use and
 * then calls addToFront. Sort options, stars, price, guest rating, hotel name and landmark
 * distances are only set and read, never merged.
 */
package com.norbevia.android.modules.search.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Represents extended hotels search result.
 * 
 */
public class HotelSearchResult extends HotelSearchBaseResult {

    /**
     * The five lists that applyFilters merges into (accommodations, amenities, themes, landmarks,
     * neighborhoods) may be null until set or filled by it; getters return them as stored.
     */
    private List<SimpleFilterItem> accommodations;
    private List<SortOption> sortOptions;
    private List<Integer> starsFilter;
    private PriceFilter priceFilter;
    private GuestRatingFilter guestRatingFilter;
    private String hotelName;
    private List<SimpleFilterItem> amenities;
    private List<ThemeFilterItem> themes;
    private List<SimpleFilterItem> landmarks;
    private List<LandmarkDistanceFilterItem> landmarkDistances;
    private List<SimpleFilterItem> neighborhoods;

    /**
     * filterParams must not be null, as it is dereferenced at once. Each selection is moved to
     * index 0 in turn, so selections end up in reverse order ahead of the rest: existing [C, B]
     * with selections [A, B] becomes [A, C, B] after A and [B, A, C] after B. Lists that were null
     * and get no selections stay null, except landmarks, which updateLandmarks always creates.
     */
    public void applyFilters(FilterParams filterParams) {

        if (filterParams.getAccomodationTypes() != null) {
            for (SimpleFilterItem accommodation : filterParams.getAccomodationTypes()) {
                addAccommodation(accommodation);
            }
        }

        if (filterParams.getAmenities() != null) {
            for (SimpleFilterItem amenity : filterParams.getAmenities()) {
                addAmenity(amenity);
            }
        }

        if (filterParams.getThemesTypes() != null) {
            for (ThemeFilterItem theme : filterParams.getThemesTypes()) {
                addTheme(theme);
            }
        }

        // Landmarks are handled apart because FilterParams carries a single landmark rather than a
        // list, and existing entries must be unchecked first.
        updateLandmarks(filterParams);

        if (filterParams.getNeighbourhoods() != null) {
            for (SimpleFilterItem neighborhood : filterParams.getNeighbourhoods()) {
                addNeighborhood(neighborhood);
            }
        }
    }

    private void addNeighborhood(SimpleFilterItem neighbourhood) {
        if (neighborhoods == null) {
            neighborhoods = new ArrayList<SimpleFilterItem>();
        }

        addToFront(neighborhoods, neighbourhood);

    }

    /**
     * Unchecking runs before the insert, so the selected landmark keeps whatever checked state it
     * arrived with; if an equal entry was already listed, addToFront removes it and inserts the
     * passed object instead. With no selection, the method only unchecks every existing landmark.
     */
    private void updateLandmarks(FilterParams filterParams) {
        if (landmarks == null) {
            landmarks = new ArrayList<SimpleFilterItem>();
        }
        //uncheck current landmarks
        for (SimpleFilterItem landmark : landmarks) {
            landmark.setChecked(false);
        }

        SimpleFilterItem selectedLandmark = filterParams.getLandmark();
        if (selectedLandmark != null) {
            addToFront(landmarks, selectedLandmark);
        }
    }

    private void addTheme(ThemeFilterItem theme) {
        if (themes == null) {
            themes = new ArrayList<ThemeFilterItem>();
        }

        addToFront(themes, theme);
    }

    private void addAmenity(SimpleFilterItem amenity) {
        if (amenities == null) {
            amenities = new ArrayList<SimpleFilterItem>();
        }

        addToFront(amenities, amenity);
    }

    private void addAccommodation(SimpleFilterItem accommodation) {
        if (accommodations == null) {
            accommodations = new ArrayList<SimpleFilterItem>();
        }

        addToFront(accommodations, accommodation);
    }

    /**
     * Uses equals through contains and remove. List.remove(Object) drops only the first equal
     * entry, so a list that already held duplicates keeps the later ones. Inserting at 0 shifts
     * every other entry one place. A list stored through a setter must support add, or List.add
     * throws UnsupportedOperationException.
     */
    private <T extends SimpleFilterItem> void addToFront(List<T> items, T item) {

        if (items.contains(item)) {
            items.remove(item);
        }

        items.add(0, item);
    }

    /**
     * @return the accommodations
     */
    public List<SimpleFilterItem> getAccommodations() {
        return accommodations;
    }

    /**
     * @param accommodations
     *            the accommodations to set
     */
    public void setAccommodations(List<SimpleFilterItem> accommodations) {
        this.accommodations = accommodations;
    }

    /**
     * @return the sortOptions
     */
    public List<SortOption> getSortOptions() {
        return sortOptions;
    }

    /**
     * @param sortOptions
     *            the sortOptions to set
     */
    public void setSortOptions(List<SortOption> sortOptions) {
        this.sortOptions = sortOptions;
    }

    /**
     * @return the priceFilter
     */
    public PriceFilter getPriceFilter() {
        return priceFilter;
    }

    /**
     * @param priceFilter
     *            the priceFilter to set
     */
    public void setPriceFilter(PriceFilter priceFilter) {
        this.priceFilter = priceFilter;
    }

    /**
     * @return the starsFilter
     */
    public List<Integer> getStarsFilter() {
        return starsFilter;
    }

    /**
     * @param starsFilter
     *            the starsFilter to set
     */
    public void setStarsFilter(List<Integer> starsFilter) {
        this.starsFilter = starsFilter;
    }

    /**
     * @return the guestRatingFilter
     */
    public GuestRatingFilter getGuestRatingFilter() {
        return guestRatingFilter;
    }

    /**
     * @param guestRatingFilter
     *            the guestRatingFilter to set
     */
    public void setGuestRatingFilter(GuestRatingFilter guestRatingFilter) {
        this.guestRatingFilter = guestRatingFilter;
    }

    /**
     * @return the hotelName
     */
    public String getHotelName() {
        return hotelName;
    }

    /**
     * @param hotelName
     *            the hotelName to set
     */
    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    /**
     * @return the amenities
     */
    public List<SimpleFilterItem> getAmenities() {
        return amenities;
    }

    /**
     * @param amenities
     *            the amenities to set
     */
    public void setAmenities(List<SimpleFilterItem> amenities) {
        this.amenities = amenities;
    }

    /**
     * @return the themes
     */
    public List<ThemeFilterItem> getThemes() {
        return themes;
    }

    /**
     * @param themes
     *            the themes to set
     */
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

}
