/*
 * Mutable holder grouping the hotel details context, search model, search form history and hotel
 * image result for the property details page. Each field starts null and is stored and returned as
 * given by its own setter and getter, with no checks.
 */
package com.norbevia.android.modules.hotel.details.presenter.model;

import com.norbevia.android.modules.hoteldetails.model.HotelDetailsContext;
import com.norbevia.android.modules.hotelimage.model.HotelImageResult;
import com.norbevia.android.modules.search.form.common.history.SearchFormHistory;
import com.norbevia.android.modules.search.searchmodel.model.SearchModel;

/**
 * Data holder for the property details page.
 */
public class PDPDataModel {
    public PDPDataModel() {
    }

    /**
     * None of these fields are set by the constructor, so a getter returns null until its matching
     * setter has run, and callers must allow for that.
     */
    private HotelDetailsContext hotelDetailsContext;
    private SearchModel searchModel;
    private SearchFormHistory searchFormHistory;
    private HotelImageResult hotelImageResult;

    public HotelDetailsContext getHotelDetailsContext() {
        return hotelDetailsContext;
    }

    public void setHotelDetailsContext(HotelDetailsContext hotelDetailsContext) {
        this.hotelDetailsContext = hotelDetailsContext;
    }

    public SearchModel getSearchModel() {
        return searchModel;
    }

    public void setSearchModel(SearchModel searchModel) {
        this.searchModel = searchModel;
    }

    public SearchFormHistory getSearchFormHistory() {
        return searchFormHistory;
    }

    public void setSearchFormHistory(SearchFormHistory searchFormHistory) {
        this.searchFormHistory = searchFormHistory;
    }

    public HotelImageResult getHotelImageResult() {
        return hotelImageResult;
    }

    public void setHotelImageResult(HotelImageResult hotelImageResult) {
        this.hotelImageResult = hotelImageResult;
    }
}
