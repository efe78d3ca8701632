/*
 * Filter options returned with search results, on top of the inherited base result. Each kind of
 * filter is held as a list of options, where FilterParams holds the user's selection. The names
 * differ from FilterParams: starsFilter, neighborhoods and accommodations line up with starRating,
 * neighbourhoods and accomodationTypes. Every member is a plain getter or setter, and all fields
 * are null until set.
 */
package com.norbevia.android.logic.api.search.model;




import com.norbevia.common.model.search.LandmarkDistanceFilterItem;
import com.norbevia.common.model.search.HotelSearchBaseResult;
import com.norbevia.common.model.search.GuestRatingFilter;
import java.util.List;

public class HotelSearchResult extends HotelSearchBaseResult {

    private GuestRatingFilter guestRatingFilter;
    private PriceFilter priceFilter;
    private String hotelName;
    private List<Integer> starsFilter;
    /**
     * A list of distance options, while FilterParams.distance holds just one of this type.
     */
    private List<LandmarkDistanceFilterItem> landmarkDistances;
    /**
     * A list of landmark options, while FilterParams.landmark holds a single SimpleFilterItem.
     */
    private List<SimpleFilterItem> landmarks;
    private List<SimpleFilterItem> neighborhoods;
    private List<SimpleFilterItem> accommodations;
    private List<SimpleFilterItem> amenities;
    private List<ThemeFilterItem> themes;

    public GuestRatingFilter getGuestRatingFilter() {
        return guestRatingFilter;
    }

    public void setGuestRatingFilter(GuestRatingFilter guestRatingFilter) {
        this.guestRatingFilter = guestRatingFilter;
    }

    public PriceFilter getPriceFilter() {
        return priceFilter;
    }

    public void setPriceFilter(PriceFilter priceFilter) {
        this.priceFilter = priceFilter;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public List<Integer> getStarsFilter() {
        return starsFilter;
    }

    public void setStarsFilter(List<Integer> starsFilter) {
        this.starsFilter = starsFilter;
    }

    public List<LandmarkDistanceFilterItem> getLandmarkDistances() {
        return landmarkDistances;
    }

    public void setLandmarkDistances(List<LandmarkDistanceFilterItem> landmarkDistances) {
        this.landmarkDistances = landmarkDistances;
    }

    public List<SimpleFilterItem> getLandmarks() {
        return landmarks;
    }

    public void setLandmarks(List<SimpleFilterItem> landmarks) {
        this.landmarks = landmarks;
    }

    public List<SimpleFilterItem> getNeighborhoods() {
        return neighborhoods;
    }

    public void setNeighborhoods(List<SimpleFilterItem> neighborhoods) {
        this.neighborhoods = neighborhoods;
    }

    public List<SimpleFilterItem> getAccommodations() {
        return accommodations;
    }

    public void setAccommodations(List<SimpleFilterItem> accommodations) {
        this.accommodations = accommodations;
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

}
