/*
 * Parcelable error handler for the hotel details screen, carrying the hotel id and search
 * parameters so it can travel with the screen's launch data. handleError shows a generic error
 * dialog for a null result or for most failures; when the failure reports the hotel as
 * unavailable, it instead relaunches search with a refreshed model that marks this hotel
 * unavailable and closes the current activity. A result that did not fail is left alone.
 */
package com.norbevia.android.modules.hotel.tabs.presenter.launcher;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.util.ValidationUtil;
import com.norbevia.android.modules.common.navigation.builder.SearchNavigationBuilder;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.dialog.DialogPresenter;
import com.norbevia.android.modules.hotel.details.common.error.PDPErrorHandler;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsResult;
import com.norbevia.android.modules.search.form.common.history.SearchFormHistory;
import com.norbevia.android.modules.search.form.common.history.SearchPage;
import com.norbevia.android.modules.search.form.common.model.SearchFormInputParams;
import com.norbevia.android.modules.search.result.presenter.controller.SearchParamDTO;
import com.norbevia.android.modules.search.searchmodel.helper.SearchModelRefresher;
import com.norbevia.android.modules.search.searchmodel.model.SearchModel;
import com.norbevia.android.modules.search.searchmodel.model.SearchModelBuilder;

public class HotelDetailsLaunchSimpleErrorHandler implements PDPErrorHandler {

    private final Long hotelId;
    private final SearchParamDTO searchParams;

    public HotelDetailsLaunchSimpleErrorHandler(Long hotelId, SearchParamDTO searchParams) {
        this.hotelId = hotelId;
        this.searchParams = searchParams;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, a long and then the
     * parcelable search parameters; changing one order without the other corrupts the restored
     * handler.
     */
    protected HotelDetailsLaunchSimpleErrorHandler(Parcel in) {
        this.hotelId = in.readLong();
        this.searchParams = in.readParcelable(SearchParamDTO.class.getClassLoader());
    }

    @Override
    public void handleError(HotelDetailsResult result, HcomBaseActivity activity) {

        if (result == null) {
            // just show error dialog
            new DialogPresenter().showErrorDialog(activity);
        }
        else {
            if (result.isFailed()) {
                // The error object is checked for emptiness before isHotelUnavailable is called;
                // any other failure falls back to the generic dialog.
                if (ValidationUtil.isNotEmpty(result.getErrors()) && result.getErrors().isHotelUnavailable()) {
                    launchSearch(activity);
                }
                else {
                    new DialogPresenter().showErrorDialog(activity);
                }
            }
        }

    }

    protected void launchSearch(HcomBaseActivity activity) {

        SearchModelRefresher searchModelRefresher = new SearchModelRefresher();

        // The model is refreshed from the stored search, then rebuilt with the from-hotel-details
        // flag and this handler's hotel id as the unavailable hotel.
        SearchModel searchModelWithUnavailableHotelId = new SearchModelBuilder(
                searchModelRefresher.refresh(searchParams.getSearchModel(), false)).setFromHotelDetails(true)
                .setUnavailableHotelId(this.hotelId).build();

        // Records the hotel details page as the entry point in a fresh search form history.
        SearchFormInputParams params = new SearchFormInputParams.Builder().setEntrancePage(SearchPage.PDP).build();
        SearchFormHistory searchFormHistory = new SearchFormHistory().applyParams(params);

        // The stored search parameters are changed in place, so a later parcel of this handler
        // carries the updated model and history.
        searchParams.setSearchModel(searchModelWithUnavailableHotelId);
        searchParams.setSearchFormHistory(searchFormHistory);

        new SearchNavigationBuilder().create(activity, searchParams).start();
        // Finishing after starting the search removes the failed screen, so going back does not
        // return to it.
        activity.finish();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.hotelId);
        dest.writeParcelable(this.searchParams, flags);
    }

    /**
     * Required by the Parcelable contract; rebuilds handlers through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<HotelDetailsLaunchSimpleErrorHandler> CREATOR = new Parcelable.Creator<HotelDetailsLaunchSimpleErrorHandler>() {

        @Override
        public HotelDetailsLaunchSimpleErrorHandler[] newArray(int size) {
            return new HotelDetailsLaunchSimpleErrorHandler[size];
        }

        @Override
        public HotelDetailsLaunchSimpleErrorHandler createFromParcel(Parcel in) {
            return new HotelDetailsLaunchSimpleErrorHandler(in);
        }
    };

}
