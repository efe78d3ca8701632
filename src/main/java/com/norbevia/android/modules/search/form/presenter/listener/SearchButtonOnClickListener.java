/*
 * Handles the search button. After a network check, it either searches at once or, when the model
 * is set to use current location, first waits for one location fix. startSearch picks where to go:
 * the hotel-details screen for a change-details flow or a chosen hotel, otherwise the result list.
 * Before the result list, it records either the destination or the current-location flag. The wait
 * for a fix is shown as a cancelable progress dialog. Cancelling it stops the location request,
 * while a fix stores the coordinates, closes the dialog and calls startSearch.
 */
package com.norbevia.android.modules.search.form.presenter.listener;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.hotel.tabs.presenter.launcher.HotelDetailsLauncher;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.form.presenter.SearchFormActivity;
import com.norbevia.android.modules.search.form.presenter.asynctask.PreviousDestinationPersisterAsyncTask;
import com.norbevia.android.modules.search.form.presenter.error.SearchResultListLaunchErrorHandler;
import com.norbevia.android.modules.search.form.presenter.util.LocationUtils;
import com.norbevia.android.modules.search.form.presenter.util.SingleUpdateLocationListener;
import com.norbevia.android.modules.search.form.view.SearchFormView;
import com.norbevia.android.modules.search.result.presenter.launcher.SearchResultListLauncher;
import com.norbevia.common.model.common.geolocation.Geolocation;
import com.norbevia.android.common.model.search.DestinationParams;
import com.norbevia.common.util.Validation;

/**
 * {@link View.OnClickListener} class for the "Find a hotel" button set up for enabling current location use.
 * *
 */
public class SearchButtonOnClickListener implements View.OnClickListener, LocationListener,
        DialogInterface.OnCancelListener {

    public static final String UPDATED_HOTEL_DETAILS_URL = "updatedHotelDetailsUrl";

    private final SearchFormActivity searchFormActivity;
    /**
     * Progress dialog shown only while waiting for a location fix and null otherwise, so a second
     * hideWaitingDialog call does nothing.
     */
    private ProgressDialog waitingDialog;
    private final SearchModel model;
    private final SearchFormView view;
    /**
     * Hotel id read only when the model is in change-details mode.
     */
    private final Long changeDetailsHotelId;

    /**
     * Handle of the pending one-shot location request, kept so cancelling the dialog can stop it.
     */
    private SingleUpdateLocationListener singleUpdateLocationListener;

    /**
     * Instantiates a new search button on click listener.
     * 
     * @param searchFormActivity
     *            the search form activity
     * @param model
     *            the model
     * @param view
     *            the view
     * @param changeDetailsHotelId
     *            the hotel id used when starting a hotel changedetails flow from search (not result list)
     */
    public SearchButtonOnClickListener(SearchFormActivity searchFormActivity, SearchModel model, SearchFormView view,
            Long changeDetailsHotelId) {
        this.searchFormActivity = searchFormActivity;
        this.model = model;
        this.view = view;
        this.changeDetailsHotelId = changeDetailsHotelId;
    }

    @Override
    public void onClick(View v) {
        // check connectivity before search
        if (NetworkConnectionService.checkNetworkConnection(searchFormActivity)) {
            // Change-details flows search directly even when current location is selected. Only a
            // normal search that uses current location needs a fix first.
            if (model.isFromChangeDetails() || !model.getDestinationData().isUseCurrentLocation()) {
                startSearch();
            } else {
                getCurrentLocation();
            }
        } else {
            DialogFactory.showNetworkSettingsAlertDialog(searchFormActivity);
        }
    }

    private void getCurrentLocation() {

        // The dialog has an empty title, is indeterminate and cancelable, and uses this object as
        // its cancel listener, so backing out of it calls cancelGetLocation.
        waitingDialog = ProgressDialog.show(new ContextThemeWrapper(searchFormActivity,
                R.style.default_theme_class_progress_bar), "",
                searchFormActivity.getText(R.string.ser_for_p_location_waiting), true, true, this);

        searchFormActivity.cancelGetLocation();
        // Registers this object, so the fix arrives in onLocationChanged.
        singleUpdateLocationListener = LocationUtils.requestSingleLocationUpdate(searchFormActivity, this, false);
    }

    private void startSearch() {
        // Branch order matters: change-details wins over a chosen hotel, and both skip the result
        // list and the writes below. The hotel branch needs both a hotel id and non-empty
        // destination text.
        if (model.isFromChangeDetails()) {
            new HotelDetailsLauncher(model, changeDetailsHotelId, null, searchFormActivity).launch();
        } else if (model.getDestinationData().getHotelId() != null
                && Validation.notEmpty(model.getDestinationData().getDestination())) {
            // redirect to hotel details
            new HotelDetailsLauncher(model, model.getDestinationData().getHotelId(), null, searchFormActivity).launch();

        } else {
            // save previous destination name unless location service is used
            if (!model.getDestinationData().isUseCurrentLocation()) {
                // Only typed destinations are saved in the background; current-location searches
                // are never stored as previous destinations.
                PreviousDestinationPersisterAsyncTask persistLastSearch = new PreviousDestinationPersisterAsyncTask(
                        searchFormActivity, null);
                persistLastSearch.execute(new DestinationParams[]{model.getDestinationData()});

                // Records whether the latest result-list search used current location: false here,
                // true in the else branch.
                PreferenceService.getInstance().setPreference(
                        PreferenceService.PreferenceKey.USER_LAST_SEARHED_USING_CURRENT_LOCATION, false,
                        searchFormActivity);
            } else {
                PreferenceService.getInstance().setPreference(
                        PreferenceService.PreferenceKey.USER_LAST_SEARHED_USING_CURRENT_LOCATION, true,
                        searchFormActivity);
            }

            SearchResultListLauncher launcher = new SearchResultListLauncher(model, searchFormActivity);
            // The error handler is registered before launch so that launch failures reach the form
            // view.
            launcher.registerErrorHandler(new SearchResultListLaunchErrorHandler(view, searchFormActivity));

            launcher.launch();
        }
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        // Only latitude and longitude are taken from the fix. The dialog is closed before
        // startSearch opens the next screen.
        Geolocation loc = new Geolocation(newLocation.getLatitude(), newLocation.getLongitude());
        model.getDestinationData().setLocation(loc);
        hideWaitingDialog();

        startSearch();
    }

    @Override
    public void onProviderDisabled(String provider) {
        // not needed

    }

    @Override
    public void onProviderEnabled(String provider) {
        // not needed

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // not needed

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Stops the pending location request; the search is started only from onLocationChanged.
        cancelGetLocation();
    }

    public void cancelGetLocation() {
        if (singleUpdateLocationListener != null) {
            singleUpdateLocationListener.cancelGetLocation();
        }

    }

    public void hideWaitingDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
            waitingDialog = null;
        }
    }
}
