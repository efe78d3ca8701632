/*
 * Parcelable holder for the inputs of a search-result screen: form history, the SearchModel, the
 * search and location source types, a ChpExperience and two flags. The constructor sets four of
 * these. The rest start as false or null until their setters run. writeToParcel and the Parcel
 * constructor must keep the same field order, because a parcel stores values by position with no
 * names. CREATOR is the hook Android uses to rebuild the object from that stream.
 */
package com.norbevia.android.modules.search.result.presenter.controller;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.modules.chp.model.experience.ChpExperience;
import com.norbevia.android.modules.search.form.common.history.SearchFormHistory;
import com.norbevia.android.modules.search.searchmodel.model.SearchModel;
import com.norbevia.android.modules.search.searchmodel.type.LocationSourceType;
import com.norbevia.android.modules.search.searchmodel.type.SearchSourceType;

public class SearchParamDTO implements Parcelable {

    private SearchFormHistory searchFormHistory;
    private SearchModel searchModel;
    /**
     * Travels through the parcel with the other fields; in this class it has only a setter.
     */
    private boolean showOnMap;
    private SearchSourceType searchType;
    private ChpExperience chpExperience;
    private boolean expanded;
    private LocationSourceType locationOption;

    public SearchParamDTO(SearchFormHistory searchFormHistory, SearchModel searchModel, SearchSourceType searchSource, LocationSourceType locationSource) {
        this.searchFormHistory = searchFormHistory;
        this.searchModel = searchModel;
        this.searchType = searchSource;
        this.locationOption = locationSource;
    }

    public LocationSourceType getLocationOption() {
        return locationOption;
    }

    public void setLocationOption(LocationSourceType locationOption) {
        this.locationOption = locationOption;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public SearchSourceType getSearchType() {
        return searchType;
    }

    public void setSearchFormHistory(SearchFormHistory searchFormHistory) {
        this.searchFormHistory = searchFormHistory;
    }

    public void setSearchModel(SearchModel searchModel) {
        this.searchModel = searchModel;
    }

    public SearchFormHistory getSearchFormHistory() {
        return searchFormHistory;
    }

    public SearchModel getSearchModel() {
        return searchModel;
    }

    public void setShowOnMap(boolean showOnMap) {
        this.showOnMap = showOnMap;
    }

    public ChpExperience getChpExperience() {
        return chpExperience;
    }

    public void setChpExperience(ChpExperience chpExperience) {
        this.chpExperience = chpExperience;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested parcelables are written with flags 0; the reading side passes each class's own
        // class loader to rebuild them.
        dest.writeParcelable(this.searchFormHistory, 0);
        dest.writeParcelable(this.searchModel, 0);
        dest.writeByte(toByte(this.showOnMap));
        // Each enum is stored as its ordinal, with -1 meaning null. Reordering the constants of
        // SearchSourceType, ChpExperience or LocationSourceType therefore changes what an already
        // written parcel decodes to: a stored 2 reads back as whatever values()[2] is when it is
        // read.
        dest.writeInt(this.searchType == null ? -1 : this.searchType.ordinal());
        dest.writeInt(this.chpExperience == null ? -1 : this.chpExperience.ordinal());
        dest.writeByte(toByte(this.expanded));
        dest.writeInt(this.locationOption == null ? -1 : this.locationOption.ordinal());
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; any flag byte other than 0
     * reads as true.
     */
    protected SearchParamDTO(Parcel in) {
        this.searchFormHistory = in.readParcelable(SearchFormHistory.class.getClassLoader());
        this.searchModel = in.readParcelable(SearchModel.class.getClassLoader());
        this.showOnMap = in.readByte() != 0;
        int tmpSearchSource = in.readInt();
        // A stored -1 becomes null; any other int indexes values() directly.
        this.searchType = tmpSearchSource == -1 ? null : SearchSourceType.values()[tmpSearchSource];
        int tmpChpExperience = in.readInt();
        this.chpExperience = tmpChpExperience == -1 ? null : ChpExperience.values()[tmpChpExperience];
        this.expanded = in.readByte() != 0;
        int tmpLocationOption = in.readInt();
        this.locationOption = tmpLocationOption == -1 ? null : LocationSourceType.values()[tmpLocationOption];
    }

    private byte toByte(boolean b) {
        // true becomes 1 and false becomes 0, which matches the != 0 test on read.
        return (byte) (b ? 1 : 0);
    }

    public static final Creator<SearchParamDTO> CREATOR = new Creator<SearchParamDTO>() {
        public SearchParamDTO createFromParcel(Parcel source) {
            return new SearchParamDTO(source);
        }

        public SearchParamDTO[] newArray(int size) {
            return new SearchParamDTO[size];
        }
    };
}
