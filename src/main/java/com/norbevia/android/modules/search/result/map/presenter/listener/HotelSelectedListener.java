/*
 * Opens the details screen for a hotel picked on the search result map. It takes the search model
 * and the hotel from the overlay item, then checks the network through the held activity. With a
 * connection it launches HotelDetailsLauncher; without one it shows the network settings dialog.
 */
package com.norbevia.android.modules.search.result.map.presenter.listener;

import android.util.Log;

import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.hotel.tabs.presenter.launcher.HotelDetailsLauncher;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.result.map.presenter.SearchResultMapActivity;
import com.norbevia.android.modules.search.result.map.presenter.popup.HotelInformationPopup;
import com.norbevia.android.modules.search.result.map.presenter.viewhelper.SearchResultOverlayItem;
import com.norbevia.common.model.search.Hotel;
import com.norbevia.common.util.Validation;

/**
 * Performs hotel details load and display
 */
public class HotelSelectedListener implements HotelInformationSelectedListener {

    /**
     * Activity used for the network check, the launcher and the dialog; the constructor sets it,
     * and setContext can replace it.
     */
    private SearchResultMapActivity context;

    /**
     * Constructor
     * @param aContext
     */
    public HotelSelectedListener(SearchResultMapActivity aContext) {
        setContext(aContext);
    }

    @Override
    public void onHotelInformationSelected(SearchResultOverlayItem overlayItem, HotelInformationPopup hotelInformationPopup) {
	    Log.d(HotelSelectedListener.class.getSimpleName(), "onHotelInformationSelected");
        SearchModel searchResultModel = overlayItem.getSearchParams();
        Hotel selectedHotel = overlayItem.getObject();
        // If either value is empty, the selection is dropped silently, with no dialog and no
        // launch.
        if (Validation.notEmpty(searchResultModel) && Validation.notEmpty(selectedHotel)) {

            if (NetworkConnectionService.checkNetworkConnection(context)) {
                // Only the hotel id and the search model reach the launcher; the third argument is
                // passed as null.
                new HotelDetailsLauncher(searchResultModel, selectedHotel.getHotelId(), null, context).launch();
            } else {
                DialogFactory.showNetworkSettingsAlertDialog(context);
            }
        }
    }

    /**
     * Sets map view who holds this click listener.
     * @param aContext {@link SearchResultMapActivity}
     */
    public void setContext(SearchResultMapActivity aContext) {
        this.context = aContext;
    }

    /**
     * returns view which uses this listener
     * @return {@link SearchResultMapActivity}
     */
    public SearchResultMapActivity getContext() {
        return context;
    }
}
