/*
 * Holds every hotel search filter: name, guest rating, stars, deals flag, accommodation types,
 * amenities, themes, a landmark with distance, neighbourhoods and a price range. FilterListHelper
 * supplies the list copying, list equality and "nothing checked" checks that the copy constructor,
 * equals and isUnfiltered rely on. isUnfiltered and isPriceRangeDefault decide whether the current
 * values amount to no filtering against a caller-given maximum price. The nested builder starts
 * from the defaults of the no-arg constructor.
 */
package com.norbevia.android.modules.search.model;

import com.norbevia.android.modules.search.util.FilterListHelper;
import com.norbevia.android.common.util.ObjectUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterParams implements Serializable {
    private String hotelName;
    private AutoSuggestUsages autoSuggestUsage = AutoSuggestUsages.NO_AUTOSUGGEST;
    private Integer minGuestRating;
    private List<Integer> starRating;
    private Boolean dealsOnly;
    private List<SimpleFilterItem> accomodationTypes;
    private List<SimpleFilterItem> amenities;
    private List<ThemeFilterItem> themesTypes;
    private SimpleFilterItem landmark;
    private List<SimpleFilterItem> neighbourhoods;
    private LandmarkDistanceFilterItem distance;
    private PriceFilter priceFilter;

    /**
     * Defaults: an empty name, rating 0, no stars, deals off and a fresh PriceFilter; the list
     * filters, landmark and distance stay null.
     */
    public FilterParams() {
        hotelName = "";
        minGuestRating = 0;
        starRating = new ArrayList<Integer>();
        dealsOnly = false;
        priceFilter = new PriceFilter();
    }

    public FilterParams(final FilterParams another) {
        // Set before the null check, so copying null gives dealsOnly false while name, rating,
        // stars and priceFilter stay null, unlike the no-arg constructor.
        this.dealsOnly = false;
        if (another != null) {
            FilterListHelper helper = new FilterListHelper();
            this.hotelName = another.hotelName;
            this.autoSuggestUsage = another.autoSuggestUsage;
            this.minGuestRating = another.minGuestRating;
            // Stars get a new ArrayList and the item lists go through FilterListHelper, while
            // distance and landmark are assigned as is, so the copy shares those two objects with
            // the source.
            this.starRating = another.starRating != null ? new ArrayList<Integer>(another.starRating) : null;
            this.dealsOnly = another.dealsOnly;
            this.distance = another.distance;
            this.landmark = another.landmark;
            this.neighbourhoods = another.neighbourhoods != null ? helper.copySimpleFilterItems(another.neighbourhoods) : null;
            this.accomodationTypes = another.accomodationTypes != null ? helper.copySimpleFilterItems(another.accomodationTypes) : null;
            this.amenities = another.amenities != null ? helper.copySimpleFilterItems(another.amenities) : null;
            this.themesTypes = another.themesTypes != null ? helper.copyThemeFilterItems(another.themesTypes) : null;
            // A null source price filter is replaced by a new empty PriceFilter rather than copied
            // as null.
            this.priceFilter = another.priceFilter != null ? new PriceFilter(another.priceFilter) : new PriceFilter();
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Combines all twelve fields with the usual multiply-by-31 scheme, with null contributing
        // 0.
        result = prime * result + ((accomodationTypes == null) ? 0 : accomodationTypes.hashCode());
        result = prime * result + ((amenities == null) ? 0 : amenities.hashCode());
        result = prime * result + ((autoSuggestUsage == null) ? 0 : autoSuggestUsage.hashCode());
        result = prime * result + ((dealsOnly == null) ? 0 : dealsOnly.hashCode());
        result = prime * result + ((distance == null) ? 0 : distance.hashCode());
        result = prime * result + ((hotelName == null) ? 0 : hotelName.hashCode());
        result = prime * result + ((landmark == null) ? 0 : landmark.hashCode());
        result = prime * result + ((minGuestRating == null) ? 0 : minGuestRating.hashCode());
        result = prime * result + ((neighbourhoods == null) ? 0 : neighbourhoods.hashCode());
        result = prime * result + ((priceFilter == null) ? 0 : priceFilter.hashCode());
        result = prime * result + ((starRating == null) ? 0 : starRating.hashCode());
        result = prime * result + ((themesTypes == null) ? 0 : themesTypes.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // getClass is compared rather than instanceof, so an instance of a subclass never equals a
        // plain FilterParams.
        if (getClass() != obj.getClass())
            return false;
        FilterListHelper helper = new FilterListHelper();
        FilterParams other = (FilterParams) obj;
        // The four item lists are compared through FilterListHelper.listsEqual, while starRating
        // below uses List.equals.
        if (!helper.listsEqual(accomodationTypes, other.accomodationTypes))
            return false;
        if (!helper.listsEqual(amenities, other.amenities))
            return false;
        if (!helper.listsEqual(neighbourhoods, other.neighbourhoods))
            return false;
        if (!helper.listsEqual(themesTypes, other.themesTypes))
            return false;
        if (landmark == null) {
            if (other.landmark != null)
                return false;
        } else if (!landmark.equals(other.landmark))
            return false;
        // Enum constants are singletons, so comparing by reference is enough here.
        if (autoSuggestUsage != other.autoSuggestUsage)
            return false;
        if (dealsOnly == null) {
            if (other.dealsOnly != null)
                return false;
        } else if (!dealsOnly.equals(other.dealsOnly))
            return false;
        if (distance == null) {
            if (other.distance != null)
                return false;
        } else if (!distance.equals(other.distance))
            return false;
        if (hotelName == null) {
            if (other.hotelName != null)
                return false;
        } else if (!hotelName.equals(other.hotelName))
            return false;
        if (minGuestRating == null) {
            if (other.minGuestRating != null)
                return false;
        } else if (!minGuestRating.equals(other.minGuestRating))
            return false;
        if (priceFilter == null) {
            if (other.priceFilter != null)
                return false;
        } else if (!priceFilter.equals(other.priceFilter))
            return false;
        if (starRating == null) {
            if (other.starRating != null)
                return false;
        } else if (!starRating.equals(other.starRating))
            return false;

        return true;
    }

    /**
     * True only when every filter is at its neutral value: empty name, rating null or 0, no stars,
     * deals not TRUE, default price range, landmark empty or unchecked, and no item checked in the
     * neighbourhood, accommodation, amenity and theme lists. Distance and autoSuggestUsage play no
     * part.
     */
    public boolean isUnfiltered(final int maxPrice) {
        FilterListHelper helper = new FilterListHelper();
            return ObjectUtils.isEmpty(hotelName)
                    && (minGuestRating == null || minGuestRating == 0)
                    && ObjectUtils.isEmpty(starRating) && !Boolean.TRUE.equals(dealsOnly)
                    && isPriceRangeDefault(maxPrice)
                    && (ObjectUtils.isEmpty(landmark) || !landmark.getChecked())
                    && helper.isNothingChecked(neighbourhoods) && helper.isNothingChecked(accomodationTypes)
                    && helper.isNothingChecked(amenities) && helper.isNothingChecked(themesTypes);
    }

    /**
     * Checks whether the price filter is unset or covers the default range.
     *
     * @param maxPrice the default maximum price
     * @return true if the current price range is default.
     */
    public boolean isPriceRangeDefault(final int maxPrice) {
        // A null or empty price filter counts as default without looking at its bounds.
        boolean result = priceFilter == null || priceFilter.isEmpty();
        if (!result) {
            // Example: with maxPrice 500, a range of 0 to 500 is default, but 50 to 500 or 0 to
            // 400 is not.
            result = priceFilter.getMaxPrice() == maxPrice && priceFilter.getMinPrice() == 0;
        }
        return result;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(final String hotelName) {
        this.hotelName = hotelName;
    }


    public AutoSuggestUsages getAutoSuggestUsage() {
        return this.autoSuggestUsage;
    }

    public void setAutoSuggestUsage(final AutoSuggestUsages autoSuggestUsage) {
        this.autoSuggestUsage = autoSuggestUsage;
    }

    public Integer getMinGuestRating() {
        return minGuestRating;
    }

    public void setMinGuestRating(final Integer minGuestRating) {
        this.minGuestRating = minGuestRating;
    }

    public List<Integer> getStarRating() {
        return starRating;
    }

    public void setStarRating(final List<Integer> starRating) {
        this.starRating = starRating;
    }

    public Boolean getDealsOnly() {
        return dealsOnly;
    }

    public void setDealsOnly(final Boolean dealsOnly) {
        this.dealsOnly = dealsOnly;
    }

    public List<SimpleFilterItem> getAccomodationTypes() {
        return accomodationTypes;
    }

    public void setAccomodationTypes(final List<SimpleFilterItem> accomodationTypes) {
        this.accomodationTypes = accomodationTypes;
    }

    public List<SimpleFilterItem> getAmenities() {
        return amenities;
    }


    public void setAmenities(final List<SimpleFilterItem> amenities) {
        this.amenities = amenities;
    }

    public List<ThemeFilterItem> getThemesTypes() {
        return themesTypes;
    }

    public void setThemesTypes(final List<ThemeFilterItem> themesTypes) {
        this.themesTypes = themesTypes;
    }

    public SimpleFilterItem getLandmark() {
        return landmark;
    }

    public void setLandmark(final SimpleFilterItem landmark) {
        this.landmark = landmark;
    }

    public List<SimpleFilterItem> getNeighbourhoods() {
        return neighbourhoods;
    }

    public void setNeighbourhoods(final List<SimpleFilterItem> neighbourhoods) {
        this.neighbourhoods = neighbourhoods;
    }

    public LandmarkDistanceFilterItem getDistance() {
        return distance;
    }

    public void setDistance(final LandmarkDistanceFilterItem distance) {
        this.distance = distance;
    }

    public PriceFilter getPriceFilter() {
        return priceFilter;
    }

    public void setPriceFilter(final PriceFilter priceFilter) {
        this.priceFilter = priceFilter;
    }

    /**
     * Builder over one FilterParams built with the default constructor; only the autosuggest
     * source can be set before build.
     */
    public static class FilterParamsBuilder {

        private FilterParams paramConstruct;

        public FilterParamsBuilder() {
            paramConstruct = new FilterParams();
            paramConstruct.setHotelName("");
        }

        public static FilterParamsBuilder newBuilder() {
            return new FilterParamsBuilder();
        }

        public FilterParamsBuilder withAutoSuggestUsage(final AutoSuggestUsages autoSuggestUsage) {
            paramConstruct.setAutoSuggestUsage(autoSuggestUsage);
            return this;
        }

        public FilterParams build() {
            // Returns the single instance created in the constructor, not a copy.
            return paramConstruct;
        }

    }
}
