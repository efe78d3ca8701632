/*
 * Holds a hotel search's filter selections and can pass them between Android components, either by
 * Java serialization or as a Parcel. An instance starts from defaults and is filled through
 * setters or the nested builder. The copy constructor makes a copy whose lists are new, so
 * changing a list on the copy leaves the source's lists as they were. Writing to and reading from
 * a Parcel walk the fields in one fixed order that both sides must keep. Equality compares the
 * item-list filters as sets, and hashCode hashes the same sets, so equal objects get equal hashes.
 */
package com.norbevia.android.logic.api.search.model;


import com.norbevia.common.model.search.LandmarkDistanceFilterItem;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FilterParams implements Serializable, Parcelable {

    private PriceFilter priceFilter;
    private String hotelName;
    /**
     * Set here rather than in a constructor, so it also applies when the copy constructor gets
     * null and leaves every other field null.
     */
    private AutoSuggestUsages autoSuggestUsage = AutoSuggestUsages.NO_AUTOSUGGEST;
    private List<Integer> starRating;
    private LandmarkDistanceFilterItem distance;
    private Integer minGuestRating;
    private SimpleFilterItem landmark;
    private List<ThemeFilterItem> themesTypes;
    private List<SimpleFilterItem> neighbourhoods;
    private List<SimpleFilterItem> accomodationTypes;
    private List<SimpleFilterItem> amenities;
    private List<SimpleFilterItem> accessibilities;

    /**
     * After this constructor only the price filter, hotel name (empty), star list (empty) and
     * guest rating (0) are set, and the item lists, distance and landmark stay null.
     */
    public FilterParams() {
        priceFilter = new PriceFilter();
        hotelName = "";
        starRating = new ArrayList<Integer>();
        minGuestRating = 0;
    }

    /**
     * A null argument gives an object whose fields are all null except autoSuggestUsage, which
     * keeps its field default.
     */
    public FilterParams(FilterParams filters) {
        if (filters != null) {
            hotelName = filters.hotelName;
            autoSuggestUsage = filters.autoSuggestUsage;
            minGuestRating = filters.minGuestRating;
            // A new list, so adding or removing stars on the copy leaves the source list as it
            // was.
            starRating = filters.starRating != null ? new ArrayList<Integer>(filters.starRating) : null;
            // The distance and landmark objects are shared, not copied, so changing their state
            // through the copy also changes the source.
            distance = filters.distance;
            landmark = filters.landmark;
            // The null check keeps a null list null instead of turning it into the empty list the
            // clone helper would return.
            neighbourhoods = filters.neighbourhoods != null ? cloneSimpleFilterItems(filters.neighbourhoods) : null;
            accomodationTypes = filters.accomodationTypes != null ? cloneSimpleFilterItems(filters.accomodationTypes) : null;
            accessibilities = filters.accessibilities != null ? cloneSimpleFilterItems(filters.accessibilities) : null;
            amenities = filters.amenities != null ? cloneSimpleFilterItems(filters.amenities) : null;
            themesTypes = filters.themesTypes != null ? cloneThemeFilterItems(filters.themesTypes) : null;
            // When the source is non-null the copy never has a null price filter, because a
            // missing one is replaced by a fresh PriceFilter.
            priceFilter = filters.priceFilter != null ? new PriceFilter(filters.priceFilter) : new PriceFilter();
        }
    }

    /**
     * Builds a new list holding each element's clone, in the same order. Null or empty input gives
     * an empty list, and a null element throws NullPointerException at clone().
     */
    private List<SimpleFilterItem> cloneSimpleFilterItems(List<? extends SimpleFilterItem> items) {
        List<SimpleFilterItem> clones = new ArrayList<SimpleFilterItem>();

        if (items != null && !items.isEmpty()) {
            for (SimpleFilterItem o : items) {
                clones.add(o.clone());
            }
        }

        return clones;
    }

    /**
     * Same as the helper above but keeps the element type ThemeFilterItem, so the result can go
     * straight into themesTypes.
     */
    private List<ThemeFilterItem> cloneThemeFilterItems(List<ThemeFilterItem> items) {
        List<ThemeFilterItem> clones = new ArrayList<ThemeFilterItem>();

        if (items != null && !items.isEmpty()) {
            for (ThemeFilterItem o : items) {
                clones.add(o.clone());
            }
        }

        return clones;
    }

    public List<ThemeFilterItem> getThemesTypes() {
        return themesTypes;
    }

    /**
     * This and the other list setters store the caller's list itself, so later changes to that
     * list show through this object.
     */
    public void setThemesTypes(List<ThemeFilterItem> themesTypes) {
        this.themesTypes = themesTypes;
    }

    public List<SimpleFilterItem> getNeighbourhoods() {
        return neighbourhoods;
    }

    public void setNeighbourhoods(List<SimpleFilterItem> neighbourhoods) {
        this.neighbourhoods = neighbourhoods;
    }

    public List<SimpleFilterItem> getAccomodationTypes() {
        return accomodationTypes;
    }

    public void setAccomodationTypes(List<SimpleFilterItem> accomodationTypes) {
        this.accomodationTypes = accomodationTypes;
    }

    public List<SimpleFilterItem> getAccessibilities() {
        return accessibilities;
    }

    public void setAccessibilities(List<SimpleFilterItem> accessibilities) {
        this.accessibilities = accessibilities;
    }

    public List<SimpleFilterItem> getAmenities() {
        return amenities;
    }

    public void setAmenities(List<SimpleFilterItem> amenities) {
        this.amenities = amenities;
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

    public void setAutoSuggestUsage(AutoSuggestUsages autoSuggestUsage) {
        this.autoSuggestUsage = autoSuggestUsage;
    }

    public List<Integer> getStarRating() {
        return starRating;
    }

    public void setStarRating(List<Integer> starRating) {
        this.starRating = starRating;
    }

    public LandmarkDistanceFilterItem getDistance() {
        return distance;
    }

    public void setDistance(LandmarkDistanceFilterItem distance) {
        this.distance = distance;
    }

    public Integer getMinGuestRating() {
        return minGuestRating;
    }

    public void setMinGuestRating(Integer minGuestRating) {
        this.minGuestRating = minGuestRating;
    }

    public SimpleFilterItem getLandmark() {
        return landmark;
    }

    public void setLandmark(SimpleFilterItem landmark) {
        this.landmark = landmark;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(hotelName);
        // A null usage is written as -1. Otherwise the ordinal is written, and the reader indexes
        // values() with it, so reordering or inserting constants changes how a value sent earlier
        // decodes.
        out.writeInt(autoSuggestUsage == null ? -1 : autoSuggestUsage.ordinal());
        out.writeValue(minGuestRating);
        out.writeList(starRating);
        // Distance and the price filter go through Java serialization, which the type system
        // requires to be Serializable.
        out.writeSerializable(distance);
        // The landmark is written together with its class, and the reader loads it with
        // SimpleFilterItem's class loader.
        out.writeParcelable(landmark, flags);
        // Typed lists are written without class names, so each must be read back with the CREATOR
        // of its element type, as the constructor does with SimpleFilterItem.CREATOR and
        // ThemeFilterItem.CREATOR.
        out.writeTypedList(neighbourhoods);
        out.writeTypedList(accomodationTypes);
        out.writeTypedList(accessibilities);
        out.writeTypedList(amenities);
        out.writeTypedList(themesTypes);
        out.writeSerializable(priceFilter);

    }

    /**
     * Android needs this static CREATOR to rebuild the object from a Parcel. It hands the Parcel
     * to the protected constructor.
     */
    public static final Creator<FilterParams> CREATOR = new Creator<FilterParams>() {
        public FilterParams createFromParcel(Parcel in) {
            return new FilterParams(in);
        }

        public FilterParams[] newArray(int size) {
            return new FilterParams[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected FilterParams(Parcel in) {
        this.hotelName = in.readString();

        //Set auto suggest usage
        int autoSuggestTmpValue = in.readInt();
        // A stored ordinal outside the current constants makes values() throw
        // ArrayIndexOutOfBoundsException.
        this.autoSuggestUsage = autoSuggestTmpValue == -1 ? null : AutoSuggestUsages.values()[autoSuggestTmpValue];

        //Set guest rating
        this.minGuestRating = (Integer) in.readValue(Integer.class.getClassLoader());
        //Set Star Rating
        this.starRating = new ArrayList<Integer>();
        // readList appends into the list passed in, which is why the list is created on the line
        // before.
        in.readList(this.starRating, Integer.class.getClassLoader());
        //Set Distance
        this.distance = (LandmarkDistanceFilterItem) in.readSerializable();
        //Set landmark
        this.landmark = in.readParcelable(SimpleFilterItem.class.getClassLoader());
        //Set Neighbourhood
        this.neighbourhoods = in.createTypedArrayList(SimpleFilterItem.CREATOR);
        //Set accomodation type
        this.accomodationTypes = in.createTypedArrayList(SimpleFilterItem.CREATOR);
        //Set Accessibilities
        this.accessibilities = in.createTypedArrayList(SimpleFilterItem.CREATOR);
        //Set Amenities
        this.amenities = in.createTypedArrayList(SimpleFilterItem.CREATOR);
        //Set Themes filter
        this.themesTypes = in.createTypedArrayList(ThemeFilterItem.CREATOR);
        this.priceFilter = (PriceFilter) in.readSerializable();
    }

    /**
     * When both lists are present they are compared as HashSets, so order and duplicates are
     * ignored and the items' equals and hashCode decide. For example [a, b] against [b, a, a]
     * counts as the same. When either list is null the reference test returns true unless both are
     * null, so an empty list differs from null.
     */
    private <T extends SimpleFilterItem> boolean hasDifferentItems(List<T> mls,
            List<T> nls) {
        if (mls != null && nls != null) {
            Set<T> ms = new HashSet<T>(mls);
            Set<T> ns = new HashSet<T>(nls);
            return !ms.equals(ns);
        } else {
            return mls != nls;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The exact class check means an instance of a subclass never equals a plain FilterParams.
        if (getClass() != obj.getClass()) {
            return false;
        }
        FilterParams other = (FilterParams) obj;

        // The five item-list filters use the set comparison above, so their order never affects
        // equality.
        if (hasDifferentItems(accomodationTypes, other.accomodationTypes)) {
            return false;
        }
        if (hasDifferentItems(amenities, other.amenities)) {
            return false;
        }
        if (hasDifferentItems(neighbourhoods, other.neighbourhoods)) {
            return false;
        }
        if (hasDifferentItems(themesTypes, other.themesTypes)) {
            return false;
        }

        if (hasDifferentItems(accessibilities, other.accessibilities)) {
            return false;
        }

        if (landmark == null) {
            if (other.landmark != null) {
                return false;
            }
        } else if (!landmark.equals(other.landmark)) {
            return false;
        }

        // The enum is compared by identity, and two nulls match.
        if (autoSuggestUsage != other.autoSuggestUsage) {
            return false;
        }
        if (distance == null) {
            if (other.distance != null) {
                return false;
            }
        } else if (!distance.equals(other.distance)) {
            return false;
        }

        if (hotelName == null) {
            if (other.hotelName != null) {
                return false;
            }
        } else if (!hotelName.equals(other.hotelName)) {
            return false;
        }

        if (minGuestRating == null) {
            if (other.minGuestRating != null) {
                return false;
            }
        } else if (!minGuestRating.equals(other.minGuestRating)) {
            return false;
        }

        if (priceFilter == null) {
            if (other.priceFilter != null) {
                return false;
            }
        } else if (!priceFilter.equals(other.priceFilter)) {
            return false;
        }

        // Star ratings are compared as ordered lists, unlike the set-compared filters, so [3, 4]
        // and [4, 3] are not equal.
        if (starRating == null) {
            if (other.starRating != null) {
                return false;
            }
        } else if (!starRating.equals(other.starRating)) {
            return false;
        }

        return true;
    }

    /**
     * Follows equals: each item list is hashed as a new HashSet, so [a, b] and [b, a] give the
     * same hash, while star ratings use the list hash, which depends on order. The sets are
     * rebuilt on every call.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((accomodationTypes == null) ? 0 : new HashSet<SimpleFilterItem>(accomodationTypes).hashCode());
        result = prime * result + ((amenities == null) ? 0 : new HashSet<SimpleFilterItem>(amenities).hashCode());
        result = prime * result + ((autoSuggestUsage == null) ? 0 : autoSuggestUsage.hashCode());

        result = prime * result + ((distance == null) ? 0 : distance.hashCode());
        result = prime * result + ((hotelName == null) ? 0 : hotelName.hashCode());
        result = prime * result + ((landmark == null) ? 0 : landmark.hashCode());
        result = prime * result + ((minGuestRating == null) ? 0 : minGuestRating.hashCode());
        result = prime * result + ((neighbourhoods == null) ? 0 : new HashSet<SimpleFilterItem>(neighbourhoods).hashCode());
        result = prime * result + ((accessibilities == null) ? 0 : new HashSet<SimpleFilterItem>(accessibilities).hashCode());
        result = prime * result + ((priceFilter == null) ? 0 : priceFilter.hashCode());
        result = prime * result + ((starRating == null) ? 0 : starRating.hashCode());
        result = prime * result + ((themesTypes == null) ? 0 : new HashSet<ThemeFilterItem>(themesTypes).hashCode());
        return result;
    }

    /**
     * Wraps a single FilterParams, and build() returns that same instance each time, so calling a
     * with method after build() also changes the object already returned.
     */
    public static class FilterParamsBuilder {

        private FilterParams paramConstruct = new FilterParams();

        public FilterParamsBuilder() {
            paramConstruct.setHotelName("");
        }

        public static FilterParamsBuilder create() {
            return new FilterParamsBuilder();
        }

        public FilterParams build() {
            return paramConstruct;
        }

        public FilterParamsBuilder withAutoSuggestUsage(AutoSuggestUsages autoSuggestUsage) {
            paramConstruct.setAutoSuggestUsage(autoSuggestUsage);
            return this;
        }
    }
}
