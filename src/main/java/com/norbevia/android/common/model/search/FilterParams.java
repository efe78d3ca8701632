/*
 * Holds a hotel search's filter choices as one serializable value: name text, guest and star
 * ratings, a deals flag, four item lists, a landmark, a distance and a price filter. The copy
 * constructor rebuilds starRating and priceFilter, hands the item lists to FilterController copy
 * methods, and shares landmark and distance with the source. equals and hashCode both cover all
 * twelve fields, with item lists handled by FilterController in equals and as sets in hashCode.
 * isUnfiltered and isPriceRangeDefault report whether the choices still sit at their neutral
 * values for a caller-given top price. FilterParamsBuilder fills one instance step by step.
 */
package com.norbevia.android.common.model.search;





import com.norbevia.android.logic.api.search.model.ThemeFilterItem;
import com.norbevia.android.logic.api.search.model.SimpleFilterItem;
import com.norbevia.android.logic.api.search.model.PriceFilter;
import com.norbevia.common.model.search.LandmarkDistanceFilterItem;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.common.model.search.util.FilterController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FilterParams implements Serializable {

    // Filter
    private String hotelName;
    /**
     * Starts as NO_AUTOSUGGEST through this initializer, which also runs before the copy
     * constructor, so a copy made from a null config keeps this value.
     */
    private AutoSuggestUsages autoSuggestUsage = AutoSuggestUsages.NO_AUTOSUGGEST;
    private Integer minGuestRating;
    private List<Integer> starRating;
    /**
     * Boxed, so a setter can store null; isUnfiltered treats null the same as false because it
     * only looks for Boolean.TRUE.
     */
    private Boolean dealsOnly = false;
    private List<SimpleFilterItem> accomodationTypes;
    private List<SimpleFilterItem> amenities;
    private List<ThemeFilterItem> themesTypes;
    private SimpleFilterItem landmark;
    private List<SimpleFilterItem> neighbourhoods;
    private LandmarkDistanceFilterItem distance;
    private PriceFilter priceFilter;

    /**
     * Gives priceFilter, hotelName, starRating and minGuestRating non-null empty or zero values;
     * the other list fields, landmark and distance stay null.
     */
    public FilterParams() {
        priceFilter = new PriceFilter();
        hotelName = "";
        starRating = new ArrayList<Integer>();
        minGuestRating = 0;
    }

    /**
     * With a null config only the field initializers apply, so autoSuggestUsage is NO_AUTOSUGGEST,
     * dealsOnly is false and the other ten fields are null, unlike the no-arg constructor.
     */
    public FilterParams(final FilterParams config) {

        if (config != null) {
            FilterController filterController = new FilterController();

            this.hotelName = config.hotelName;
            this.autoSuggestUsage = config.autoSuggestUsage;
            this.minGuestRating = config.minGuestRating;
            // A new ArrayList, so adding or removing ratings on the copy leaves config's list
            // untouched; the Integer elements themselves are immutable.
            this.starRating = config.starRating != null ? new ArrayList<Integer>(config.starRating) : null;
            this.dealsOnly = config.dealsOnly;
            // distance and landmark are assigned by reference, so the copy and config share these
            // objects and a change made through one is seen through the other.
            this.distance = config.distance;
            this.landmark = config.landmark;
            // Each item list keeps null as null and otherwise goes through FilterController, which
            // has separate copy methods for SimpleFilterItem and ThemeFilterItem lists.
            this.neighbourhoods = (config.neighbourhoods != null) ? filterController
                    .copySimpleFilterItems(config.neighbourhoods) : null;
            this.accomodationTypes = (config.accomodationTypes != null) ? filterController
                    .copySimpleFilterItems(config.accomodationTypes) : null;
            this.amenities = (config.amenities != null) ? filterController.copySimpleFilterItems(config.amenities)
                    : null;
            this.themesTypes = (config.themesTypes != null) ? filterController
                    .copyThemeFilterItems(config.themesTypes) : null;
            // Unlike the other fields, a null priceFilter in config becomes a new PriceFilter
            // here, so a copy from a non-null config never has a null priceFilter.
            this.priceFilter = (config.priceFilter != null) ? new PriceFilter(config.priceFilter) : new PriceFilter();
        }
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(final String hotelName) {
        this.hotelName = hotelName;
    }

    public AutoSuggestUsages getAutoSuggestUsage() {
        return autoSuggestUsage;
    }

    public void setAutoSuggestUsage(final AutoSuggestUsages autoSuggestUsage) {
        this.autoSuggestUsage = autoSuggestUsage;
    }

    // getters and setters
    public Integer getMinGuestRating() {
        return minGuestRating;
    }

    public void setMinGuestRating(final Integer minGuestRating) {
        this.minGuestRating = minGuestRating;
    }

    public List<Integer> getStarRating() {
        return starRating;
    }

    /**
     * Stores the caller's list itself, so later changes to that list change this filter and its
     * hashCode.
     */
    public void setStarRating(final List<Integer> reviewRating) {
        this.starRating = reviewRating;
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

    public PriceFilter getPriceFilter() {
        return priceFilter;
    }

    public void setPriceFilter(final PriceFilter priceFilter) {
        this.priceFilter = priceFilter;
    }

    /**
     * Built with the multiply-by-31 pattern over all twelve fields, null adding 0; the four item
     * lists go through itemSetHash so their order does not change the hash, while starRating uses
     * List.hashCode and is order-sensitive.
     */
    @Override
    public final int hashCode() {

        final int prime = 31;
        int result = 1;
        result = prime * result + itemSetHash(accomodationTypes);
        result = prime * result + itemSetHash(amenities);
        result = prime * result + ((autoSuggestUsage == null) ? 0 : autoSuggestUsage.hashCode());
        result = prime * result + ((dealsOnly == null) ? 0 : dealsOnly.hashCode());
        result = prime * result + ((distance == null) ? 0 : distance.hashCode());
        result = prime * result + ((hotelName == null) ? 0 : hotelName.hashCode());
        result = prime * result + ((landmark == null) ? 0 : landmark.hashCode());
        result = prime * result + ((minGuestRating == null) ? 0 : minGuestRating.hashCode());
        result = prime * result + itemSetHash(neighbourhoods);
        result = prime * result + ((priceFilter == null) ? 0 : priceFilter.hashCode());
        result = prime * result + ((starRating == null) ? 0 : starRating.hashCode());
        result = prime * result + itemSetHash(themesTypes);
        return result;
    }

    /**
     * Hashes a list as a HashSet, so order and repeats are ignored: [a, b, a] and [b, a] both give
     * the sum of the hashes of a and b; a null list gives 0, the same as an empty one.
     */
    private static int itemSetHash(final List<?> items) {
        return (items == null) ? 0 : new HashSet<Object>(items).hashCode();
    }

    /**
     * An exact class match is required, so a subclass instance never equals a FilterParams; the
     * four item lists are compared by FilterController.isSameFilterSet, the other eight fields by
     * null-safe equals or, for the enum, identity.
     */
    @Override
    public final boolean equals(final Object obj) {

        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }

        FilterController filterController = new FilterController();
        FilterParams other = (FilterParams) obj;
        if (!filterController.isSameFilterSet(this.accomodationTypes, other.accomodationTypes)) {
            return false;
        }
        if (!filterController.isSameFilterSet(this.amenities, other.amenities)) {
            return false;
        }
        if (!filterController.isSameFilterSet(this.neighbourhoods, other.neighbourhoods)) {
            return false;
        }
        if (!filterController.isSameFilterSet(this.themesTypes, other.themesTypes)) {
            return false;
        }
        if (this.landmark == null) {
            if (other.landmark != null) {
                return false;
            }
        } else if (!this.landmark.equals(other.landmark)) {
            return false;
        }
        if (autoSuggestUsage != other.autoSuggestUsage) {
            return false;
        }
        if (this.dealsOnly == null) {
            if (other.dealsOnly != null) {
                return false;
            }
        } else if (!this.dealsOnly.equals(other.dealsOnly)) {
            return false;
        }
        if (this.distance == null) {
            if (other.distance != null) {
                return false;
            }
        } else if (!this.distance.equals(other.distance)) {
            return false;
        }
        if (this.hotelName == null) {
            if (other.hotelName != null) {
                return false;
            }
        } else if (!this.hotelName.equals(other.hotelName)) {
            return false;
        }

        if (this.minGuestRating == null) {
            if (other.minGuestRating != null) {
                return false;
            }
        } else if (!this.minGuestRating.equals(other.minGuestRating)) {
            return false;
        }
        if (this.priceFilter == null) {
            if (other.priceFilter != null) {
                return false;
            }
        } else if (!this.priceFilter.equals(other.priceFilter)) {
            return false;
        }
        // List.equals is order-sensitive, so star ratings [3, 4] and [4, 3] make two filters
        // unequal.
        if (this.starRating == null) {
            if (other.starRating != null) {
                return false;
            }
        } else if (!this.starRating.equals(other.starRating)) {
            return false;
        }

        return true;
    }

    /**
     * True when no price limit is set or the range spans zero to the allowed top: with
     * maxPriceAllowed 500, a filter of 0 to 500 gives true, 50 to 500 or 0 to 400 gives false; a
     * null or empty priceFilter gives true without reading its prices.
     */
    public final boolean isPriceRangeDefault(final int maxPriceAllowed) {
        boolean isPriceFilterEmpty = priceFilter == null || priceFilter.isEmpty();
        if (!isPriceFilterEmpty) {
            return priceFilter.getMaxPrice() == maxPriceAllowed && priceFilter.getMinPrice() == 0;
        } else {
            return isPriceFilterEmpty;
        }
    }

    /**
     * Reports whether every checked filter is at its neutral value; maxPriceAllowed is only passed
     * on to isPriceRangeDefault.
     */
    public final boolean isUnfiltered(final int maxPriceAllowed) {
        // check all filter config items
        FilterController filterController = new FilterController();

        // minGuestRating is null-checked before the == 0 test so unboxing cannot throw; dealsOnly
        // must not be TRUE, landmark must be null or not checked, and each item list must pass
        // FilterController.isAllChecked. autoSuggestUsage and distance are not consulted.
        return ObjectUtils.isEmpty(hotelName) && (minGuestRating == null || minGuestRating == 0)
                && ObjectUtils.isEmpty(starRating) && !Boolean.TRUE.equals(dealsOnly)
                && isPriceRangeDefault(maxPriceAllowed) && ((landmark == null) ? true : !landmark.getChecked())
                && filterController.isAllChecked(neighbourhoods) && filterController.isAllChecked(accomodationTypes)
                && filterController.isAllChecked(amenities) && filterController.isAllChecked(themesTypes);
    }

    /**
     * Sets only autoSuggestUsage and dealsOnly; other fields keep the no-arg constructor defaults
     * unless set on the built object.
     */
    public static class FilterParamsBuilder {

        private FilterParams paramConstruct;

        public FilterParamsBuilder() {

            // empty string to check against
            paramConstruct = new FilterParams();
            paramConstruct.setHotelName("");
        }

        public static FilterParamsBuilder create() {

            return new FilterParamsBuilder();
        }

        public final FilterParamsBuilder withAutoSuggestUsage(final AutoSuggestUsages autoSuggestUsage) {
            paramConstruct.setAutoSuggestUsage(autoSuggestUsage);
            return this;
        }

        public final FilterParamsBuilder withDealsOnly(final Boolean dealsOnly) {
            paramConstruct.setDealsOnly(dealsOnly);
            return this;
        }

        /**
         * Returns the one instance held by this builder, not a copy, so a with call after build
         * changes the object already returned, and repeated build calls return the same object.
         */
        public final FilterParams build() {
            return paramConstruct;
        }

    }
}
