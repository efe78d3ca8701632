/*
 * Starts a search for local deals from the current position. A click first checks the network,
 * then GPS and the location preference, and shows a dialog for the first check that fails. Once
 * both checks pass, it shows a cancellable progress dialog and asks for a single location update.
 * When the fix arrives, its coordinates and the current date go into the SearchModel, the dialog
 * is hidden and the result list is launched. GPSSettingsOnClickListener and
 * LocationPreferenceOnClickListener call back into this class, and onActivityResult resumes the
 * flow after the user returns from the location settings.
 */
package com.norbevia.android.modules.menu.presenter.listener;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.form.presenter.util.LocationUtils;
import com.norbevia.android.modules.search.form.presenter.util.SingleUpdateLocationListener;
import com.norbevia.android.modules.search.result.presenter.launcher.SearchResultListLauncher;
import com.norbevia.common.model.common.geolocation.Geolocation;

import java.util.Date;

public class FindLocalDealsListener implements View.OnClickListener, LocationListener, DialogInterface.OnCancelListener {

    public static final int CHECK_USE_LOCATION_RESULT_USE = 1;
    public static final int CHECK_USE_LOCATION_RESULT_DONT_USE = 2;
    private final Activity activity;
    private final SearchModel searchModel;
    /**
     * Null whenever no progress dialog is showing, because hideWaitingDialog clears it after
     * dismissing, so repeated hides do nothing.
     */
    private ProgressDialog waitingDialog;
    /**
     * Holds the pending location request so it can be cancelled when the progress dialog is
     * cancelled or a new request replaces it.
     */
    private SingleUpdateLocationListener singleUpdateLocationListener;

    public FindLocalDealsListener(Activity activity) {
        this.activity = activity;
        this.searchModel = new SearchModel();
    }

    public SearchModel getSearchModel() {
        return searchModel;
    }

    @Override
    public void onClick(View v) {
        // Without a network only the network settings dialog appears, and neither location check
        // runs.
        if (NetworkConnectionService.checkNetworkConnection(activity)) {
            if (checkLocationPreferences()) {
                getCurrentLocation();
            }
        } else {
            // error in network
            DialogFactory.showNetworkSettingsAlertDialog(activity);
        }
    }

    void launchGPSOptions() {
        final Intent intent = LocationUtils.createIntentForLocationsSettings();
        // Request code 2 is not read here, because onActivityResult takes no arguments and
        // re-checks GPS itself.
        activity.startActivityForResult(intent, 2);
    }

    void enableLocationPreference() {
        PreferenceService preferences = PreferenceService.getInstance();
        // Saved as true, so the preference check in checkLocationPreferences passes on later
        // clicks.
        preferences.setPreference(PreferenceService.PreferenceKey.LOCATION_USAGE_ALLOWED, true, activity);
    }

    void getCurrentLocation() {
        // The dialog is cancellable and has this object as its OnCancelListener, so cancelling it
        // reaches onCancel and stops the location request.
        waitingDialog = ProgressDialog.show(new ContextThemeWrapper(activity, R.style.default_theme_class_progress_bar), "", activity.getText(R.string.ser_for_p_location_waiting), true, true, this);
        // Any earlier request is cancelled before its reference is overwritten, so it can no
        // longer be reached.
        cancelGetLocation();
        singleUpdateLocationListener = LocationUtils.requestSingleLocationUpdate(activity, this, false);
    }

    public void onActivityResult() {
        boolean gpsEnabled = LocationUtils.isGPSEnabled(activity);

        // If the user comes back with GPS still off, nothing happens and no dialog is shown again.
        if (gpsEnabled) {
            enableLocationPreference();
            getCurrentLocation();
        }
    }

    /**
     * Check device GPS and location usage preferences Please don't change the order of if statements
     * 
     * @return true, if all checks are positive
     */
    private boolean checkLocationPreferences() {

        PreferenceService preferences = PreferenceService.getInstance();
        // Defaults to true when never stored, so only an explicit false blocks the search.
        boolean useLoc = preferences.getBooleanPreference(PreferenceService.PreferenceKey.LOCATION_USAGE_ALLOWED, activity, true);
        boolean gpsEnabled = LocationUtils.isGPSEnabled(activity);

        // GPS is checked first, so at most one dialog appears per click. If both are off, only the
        // GPS dialog shows, and onActivityResult then turns the preference on itself once GPS is
        // enabled.
        if (!gpsEnabled) {
            AlertDialog.Builder b = DialogFactory.createBuilder(activity);
            b.setMessage(R.string.ser_for_p_gps_settings_off);
            b.setPositiveButton(R.string.ser_for_p_gps_settings_turn_on, new GPSSettingsOnClickListener(this));
            b.setNegativeButton(android.R.string.cancel, null);
            b.create().show();
        } else if (!useLoc) {
            AlertDialog.Builder b = DialogFactory.createBuilder(activity);
            b.setMessage(R.string.ser_for_p_location_preference_off);
            b.setPositiveButton(R.string.ser_for_p_location_preference_turn_on, new LocationPreferenceOnClickListener(this));
            b.setNegativeButton(android.R.string.cancel, null);
            b.create().show();
        }

        // For example, GPS on and preference false shows the preference dialog and returns false,
        // so the fetch starts only from that dialog's positive button.
        return gpsEnabled && useLoc;
    }

    private void startSearch() {
        SearchResultListLauncher searchResultListLauncher = new SearchResultListLauncher(searchModel, activity, true);
        searchResultListLauncher.launch();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only latitude and longitude are kept from the fix.
        Geolocation loc = new Geolocation(location.getLatitude(), location.getLongitude());
        searchModel.getDestinationData().setLocation(loc);
        searchModel.setCheckInDate(new Date());
        // The progress dialog is dismissed before the result list launches, so it is not left
        // open.
        hideWaitingDialog();
        startSearch();
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Stops the pending update, so no search starts for this click.
        cancelGetLocation();
    }

    public void cancelGetLocation() {
        // Null until the first location request.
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
