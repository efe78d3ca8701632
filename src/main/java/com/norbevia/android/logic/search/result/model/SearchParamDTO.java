package com.norbevia.android.logic.search.result.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.logic.api.merch.model.SaleDetails;
import com.norbevia.android.logic.checkin.LateNightCheckInMethod;
import com.norbevia.android.logic.searchoptions.model.LocationOption;
import com.norbevia.android.logic.searchoptions.model.SearchType;
import com.norbevia.android.logic.search.form.history.SearchFormHistory;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.search.sortandfilter.model.FilterData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parameters carried with a search. The Parcel holds only values, not names, so writeToParcel and
 * CREATOR must keep the same field order and the same encoding.
 */
public final class SearchParamDTO implements Parcelable {
    private  SearchFormHistory searchFormHistory;

    private  SearchModel searchModel;

    private  boolean isCloseBaseActivity;

    private  SearchType searchType;

    private  LateNightCheckInMethod lateNightCheckInMethod;

    private  boolean isFromDeepLink;

    private  LocationOption locationOption;

    private  SaleDetails saleDetails;

    private  boolean isUserAuthenticated;

    private  boolean isFromRecentSearches;

    private  FilterData filterData;

    /**
     * Setter method to set the searchFormHistory
     * @param searchFormHistory searchFormHistory to be set
     */
    public final void setSearchFormHistory(SearchFormHistory searchFormHistory) {
        this.searchFormHistory = searchFormHistory;
    }

    /**
     * Getter method to get the searchFormHistory
     * @return searchFormHistory
     */
    public final SearchFormHistory getSearchFormHistory() {
        return searchFormHistory;
    }

    /**
     * Setter method to set the searchModel
     * @param searchModel searchModel to be set
     */
    public final void setSearchModel(SearchModel searchModel) {
        this.searchModel = searchModel;
    }

    /**
     * Getter method to get the searchModel
     * @return searchModel
     */
    public final SearchModel getSearchModel() {
        return searchModel;
    }

    /**
     * Setter method to set the isCloseBaseActivity
     * @param isCloseBaseActivity isCloseBaseActivity to be set
     */
    public final void setCloseBaseActivity(boolean isCloseBaseActivity) {
        this.isCloseBaseActivity = isCloseBaseActivity;
    }

    /**
     * Getter method to get the isCloseBaseActivity
     * @return isCloseBaseActivity TRUE or FALSE
     */
    public final boolean isCloseBaseActivity() {
        return isCloseBaseActivity;
    }

    /**
     * Setter method to set the searchType
     * @param searchType searchType to be set
     */
    public final void setSearchType(SearchType searchType) {
        this.searchType = searchType;
    }

    /**
     * Getter method to get the searchType
     * @return searchType
     */
    public final SearchType getSearchType() {
        return searchType;
    }

    /**
     * Setter method to set the lateNightCheckInMethod
     * @param lateNightCheckInMethod lateNightCheckInMethod to be set
     */
    public final void setLateNightCheckInMethod(LateNightCheckInMethod lateNightCheckInMethod) {
        this.lateNightCheckInMethod = lateNightCheckInMethod;
    }

    /**
     * Getter method to get the lateNightCheckInMethod
     * @return lateNightCheckInMethod
     */
    public final LateNightCheckInMethod getLateNightCheckInMethod() {
        return lateNightCheckInMethod;
    }

    /**
     * Setter method to set the isFromDeepLink
     * @param isFromDeepLink isFromDeepLink to be set
     */
    public final void setFromDeepLink(boolean isFromDeepLink) {
        this.isFromDeepLink = isFromDeepLink;
    }

    /**
     * Getter method to get the isFromDeepLink
     * @return isFromDeepLink TRUE or FALSE
     */
    public final boolean isFromDeepLink() {
        return isFromDeepLink;
    }

    /**
     * Setter method to set the locationOption
     * @param locationOption locationOption to be set
     */
    public final void setLocationOption(LocationOption locationOption) {
        this.locationOption = locationOption;
    }

    /**
     * Getter method to get the locationOption
     * @return locationOption
     */
    public final LocationOption getLocationOption() {
        return locationOption;
    }

    /**
     * Setter method to set the saleDetails
     * @param saleDetails saleDetails to be set
     */
    public final void setSaleDetails(SaleDetails saleDetails) {
        this.saleDetails = saleDetails;
    }

    /**
     * Getter method to get the saleDetails
     * @return saleDetails
     */
    public final SaleDetails getSaleDetails() {
        return saleDetails;
    }

    /**
     * Setter method to set the isUserAuthenticated
     * @param isUserAuthenticated isUserAuthenticated to be set
     */
    public final void setUserAuthenticated(boolean isUserAuthenticated) {
        this.isUserAuthenticated = isUserAuthenticated;
    }

    /**
     * Getter method to get the isUserAuthenticated
     * @return isUserAuthenticated TRUE or FALSE
     */
    public final boolean isUserAuthenticated() {
        return isUserAuthenticated;
    }

    /**
     * Getter method to get the isFromRecentSearches
     * @return isFromRecentSearches TRUE or FALSE
     */
    public final boolean isFromRecentSearches() {
        // Only the constructors set this field, because it has no setter.
        return isFromRecentSearches;
    }

    /**
     * Setter method to set the filterData
     * @param filterData filterData to be set
     */
    public final void setFilterData(FilterData filterData) {
        this.filterData = filterData;
    }

    /**
     * Getter method to get the filterData
     * @return filterData
     */
    public final FilterData getFilterData() {
        return filterData;
    }

    /**
     * public constructor to initialize the values
     * @param searchFormHistory searchFormHistory
     * @param searchModel searchModel
     * @param isCloseBaseActivity isCloseBaseActivity
     * @param searchType searchType
     * @param lateNightCheckInMethod lateNightCheckInMethod
     * @param isFromDeepLink isFromDeepLink
     * @param locationOption locationOption
     * @param saleDetails saleDetails
     * @param isUserAuthenticated isUserAuthenticated
     * @param isFromRecentSearches isFromRecentSearches
     * @param filterData filterData
     */
    public SearchParamDTO(final SearchFormHistory searchFormHistory, final SearchModel searchModel, final boolean isCloseBaseActivity,
                          final SearchType searchType, final LateNightCheckInMethod lateNightCheckInMethod, final boolean isFromDeepLink,
                          final LocationOption locationOption, final SaleDetails saleDetails, final boolean isUserAuthenticated,
                          final boolean isFromRecentSearches, final FilterData filterData) {
        this.searchFormHistory = searchFormHistory;
        this.searchModel = searchModel;
        this.isCloseBaseActivity = isCloseBaseActivity;
        this.searchType = searchType;
        this.lateNightCheckInMethod = lateNightCheckInMethod;
        this.isFromDeepLink = isFromDeepLink;
        this.locationOption = locationOption;
        this.saleDetails = saleDetails;
        this.isUserAuthenticated = isUserAuthenticated;
        this.isFromRecentSearches = isFromRecentSearches;
        this.filterData = filterData;
    }

    /**
     * Every reference is null and every flag is false.
     */
    public SearchParamDTO() {
        this(null, null, false, null, null, false,
                null, null, false, false, null);
    }

    /**
     * public constructor to initialize the values
     * @param searchFormHistory searchFormHistory
     * @param searchModel searchModel
     * @param searchType searchType
     * @param locationOption locationOption
     */
    public SearchParamDTO(SearchFormHistory searchFormHistory, SearchModel searchModel,
                          SearchType searchType, LocationOption locationOption) {
        // Same as the five-argument form with isFromRecentSearches false.
        this(searchFormHistory, searchModel, searchType, locationOption, false);
    }

    /**
     * public constructor to initialize the values
     * @param searchFormHistory searchFormHistory
     * @param searchModel searchModel
     * @param searchType searchType
     * @param locationOption locationOption
     * @param isFromRecentSearches isFromRecentSearches
     */
    public SearchParamDTO(SearchFormHistory searchFormHistory, SearchModel searchModel,
                          SearchType searchType, LocationOption locationOption,
                          boolean isFromRecentSearches) {
        // Fields not taken here are left false or null.
        this(searchFormHistory, searchModel, false, searchType, null,
                false, locationOption, null, false, isFromRecentSearches, null);
    }

    public static final Creator<SearchParamDTO> CREATOR = new Creator<SearchParamDTO>() {
        @Override
        public SearchParamDTO createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so each presence readInt is consumed before
            // its readString. Reordering these arguments would shift every later read. The class
            // loader lets nested Parcelables be found on unparceling.
            return new SearchParamDTO(
                    (SearchFormHistory) parcel.readParcelable(SearchParamDTO.class.getClassLoader()),
                    (SearchModel) parcel.readParcelable(SearchParamDTO.class.getClassLoader()),
                    parcel.readInt() != 0 ? true : false,
                    parcel.readInt() == 0 ? null : SearchType.valueOf(parcel.readString()),
                    parcel.readInt() == 0 ? null : LateNightCheckInMethod.valueOf(parcel.readString()),
                    parcel.readInt() != 0 ? true : false,
                    parcel.readInt() == 0 ? null : LocationOption.valueOf(parcel.readString()),
                    (SaleDetails) parcel.readSerializable(),
                    parcel.readInt() != 0 ? true : false,
                    parcel.readInt() != 0 ? true : false,
                    parcel.readInt() != 0 ? FilterData.CREATOR.createFromParcel(parcel) : null);
        }

        @Override
        public SearchParamDTO[] newArray(int size) {
            return new SearchParamDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // instanceof is enough here because the class is final, so no subclass can break symmetry.
        if (!(other instanceof SearchParamDTO)) {
            return false;
        }

        SearchParamDTO copy = (SearchParamDTO) other;

        // Intrinsics.areEqual is an equals that treats two nulls as equal.
        if (!Intrinsics.areEqual(searchFormHistory, copy.searchFormHistory)) {
            return false;
        }

        if (!Intrinsics.areEqual(searchModel, copy.searchModel)) {
            return false;
        }

        if (isCloseBaseActivity != copy.isCloseBaseActivity) {
            return false;
        }

        // Enum constants are singletons, so identity comparison is correct.
        if (searchType != copy.searchType) {
            return false;
        }

        if (lateNightCheckInMethod != copy.lateNightCheckInMethod) {
            return false;
        }

        if (isFromDeepLink != copy.isFromDeepLink) {
            return false;
        }

        if (locationOption != copy.locationOption) {
            return false;
        }

        if (!Intrinsics.areEqual(saleDetails, copy.saleDetails)) {
            return false;
        }

        if (isUserAuthenticated != copy.isUserAuthenticated) {
            return false;
        }

        if (isFromRecentSearches != copy.isFromRecentSearches) {
            return false;
        }

        if (!Intrinsics.areEqual(filterData, copy.filterData)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields equals compares, so equal objects get equal hashes. Each step
        // adds a field and multiplies by 31, except the last, which is only added. For example,
        // with only isFromRecentSearches true and everything else null or false, 31 * (0 + 1) = 31
        // and filterData adds 0, giving 31. Larger values wrap silently on int overflow.
        int searchParamDTOhashCode = 0;

        searchParamDTOhashCode = 31 * ((searchFormHistory == null) ? 0 : searchFormHistory.hashCode());
        searchParamDTOhashCode = 31 * (searchParamDTOhashCode + ((searchModel == null) ? 0 : searchModel.hashCode()));
        searchParamDTOhashCode = 31 * (searchParamDTOhashCode + (isCloseBaseActivity ? 1 : 0));
        searchParamDTOhashCode = 31 * (searchParamDTOhashCode + ((searchType == null) ? 0 : searchType.hashCode()));
        searchParamDTOhashCode = 31 * (searchParamDTOhashCode + ((lateNightCheckInMethod == null) ? 0 : lateNightCheckInMethod.hashCode()));
        searchParamDTOhashCode = 31 * (searchParamDTOhashCode + (isFromDeepLink ? 1 : 0));
        searchParamDTOhashCode = 31 * (searchParamDTOhashCode + ((locationOption == null) ? 0 : locationOption.hashCode()));
        searchParamDTOhashCode = 31 * (searchParamDTOhashCode + ((saleDetails == null) ? 0 : saleDetails.hashCode()));
        searchParamDTOhashCode = 31 * (searchParamDTOhashCode + (isUserAuthenticated ? 1 : 0));
        searchParamDTOhashCode = 31 * (searchParamDTOhashCode + (isFromRecentSearches ? 1 : 0));
        searchParamDTOhashCode = searchParamDTOhashCode + ((filterData == null) ? 0 : filterData.hashCode());

        return searchParamDTOhashCode;
    }

    @Override
    public String toString() {
        // Prints every field. Nested objects appear through their own toString.
        return "SearchParamDTO(searchFormHistory=" + searchFormHistory + ", searchModel=" + searchModel + ", isCloseBaseActivity=" + isCloseBaseActivity + ", searchType=" +
                searchType + ", lateNightCheckInMethod=" + lateNightCheckInMethod + ", isFromDeepLink=" + isFromDeepLink + ", locationOption=" + locationOption + ", " +
                "saleDetails=" + saleDetails + ", isUserAuthenticated=" + isUserAuthenticated + ", isFromRecentSearches=" + isFromRecentSearches + ", filterData=" + filterData +
                ")";
    }

    /**
     * Booleans are written as 1 or 0 ints. Enums are written as a 1 or 0 presence flag, followed
     * by their name only when present.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(searchFormHistory, flags);
        out.writeParcelable(searchModel, flags);
        out.writeInt(isCloseBaseActivity ? 1 : 0);

        if (searchType == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // Read back with valueOf by name, so renaming a constant makes valueOf throw for a
            // name written before the rename.
            out.writeString(searchType.name());
        }

        if (lateNightCheckInMethod == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(lateNightCheckInMethod.name());
        }

        out.writeInt(isFromDeepLink ? 1 : 0);

        if (locationOption == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(locationOption.name());
        }

        // SaleDetails goes through Java serialization, and CREATOR casts it back with
        // readSerializable.
        out.writeSerializable(saleDetails);
        out.writeInt(isUserAuthenticated ? 1 : 0);
        out.writeInt(isFromRecentSearches ? 1 : 0);

        // FilterData's own fields follow the flag inline, with no class name written. CREATOR
        // reads them with FilterData.CREATOR directly.
        if (filterData == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            filterData.writeToParcel(out, flags);
        }
    }
}
