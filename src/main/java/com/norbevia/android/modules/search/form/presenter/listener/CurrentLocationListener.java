/*
 * Switches the search form to the device's current location once the device GPS setting and the
 * app's location-usage preference both allow it. A click or checkAndSetUseCurrentLocation first
 * runs checkLocationPreferences, which shows a dialog for the first unmet condition. That dialog's
 * buttons lead back into launchGPSOptions, enableLocationPreference or setUseCurrentLocation. A
 * Handler given to checkAndSetUseCurrentLocation is held until an outcome is known and then gets
 * at most one of the two result codes. After the location settings screen returns,
 * onActivityResult re-checks GPS and completes the flow.
 */
package com.norbevia.android.modules.search.form.presenter.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.form.presenter.SearchFormActivity;
import com.norbevia.android.modules.search.form.presenter.util.LocationUtils;
import com.norbevia.android.modules.search.form.presenter.util.SingleUpdateLocationListener;
import com.norbevia.android.modules.search.form.presenter.viewhelper.SearchFormViewHelper;
import com.norbevia.android.modules.search.form.view.SearchFormView;
import com.norbevia.common.model.search.AutoSuggestUsages;

/**
 * Class CurrentLocationListener.
 * 
 */
public class CurrentLocationListener implements View.OnClickListener, LocationListener {

    /**
     * Message codes sent to the Handler given to checkAndSetUseCurrentLocation. USE means current
     * location was applied. DONT_USE means a dialog was cancelled or GPS was still off after the
     * settings screen.
     */
    public static final int CHECK_USE_LOCATION_RESULT_USE = 1;
    public static final int CHECK_USE_LOCATION_RESULT_DONT_USE = 2;

    private final SearchFormActivity context;
    private final SearchFormView view;

    /**
     * Pending result receiver. It is non-null only while a check started by
     * checkAndSetUseCurrentLocation waits on a dialog or the settings screen, and it is cleared
     * once a result is sent.
     */
    private Handler checkUseCurrentLocationCallback;
    private final SearchModel model;
    /**
     * Handle of the last single location request, kept so cancelGetLocation can stop it. It stays
     * null until setUseCurrentLocation first runs.
     */
    private SingleUpdateLocationListener singleUpdateLocationListener;

    /**
     * Instantiates a new current location listener.
     * 
     * @param context
     *            the context
     * @param view
     *            the view
     * @param model
     *            the model
     */
    public CurrentLocationListener(SearchFormActivity context, SearchFormView view, SearchModel model) {
        this.context = context;
        this.view = view;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // When either condition fails, a dialog is shown instead, and the switch happens later, if
        // at all, from that dialog's buttons.
        if (checkLocationPreferences()) {
            setUseCurrentLocation();
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * android.location.LocationListener#onLocationChanged(android.location.Location)
     */
    /**
     * {@inheritDoc}
     */
    @Override
    public void onLocationChanged(Location location) {
        // not needed
    }

    /*
     * (non-Javadoc)
     * @see
     * android.location.LocationListener#onStatusChanged(java.lang.String,
     * int, android.os.Bundle)
     */
    /**
     * {@inheritDoc}
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // not needed
    }

    /*
     * (non-Javadoc)
     * @see
     * android.location.LocationListener#onProviderEnabled(java.lang.String)
     */
    /**
     * {@inheritDoc}
     */
    @Override
    public void onProviderEnabled(String provider) {
        // not needed
    }

    /*
     * (non-Javadoc)
     * @see
     * android.location.LocationListener#onProviderDisabled(java.lang.String)
     */
    /**
     * {@inheritDoc}
     */
    @Override
    public void onProviderDisabled(String provider) {
        // not needed
    }

    /**
     * Check and set use current location.
     * 
     * @param callback
     *            the callback
     */
    public void checkAndSetUseCurrentLocation(Handler callback) {
        // Stored before the check so that the cancel button of any dialog raised by
        // checkLocationPreferences can report DONT_USE to this Handler.
        checkUseCurrentLocationCallback = callback;

        if (checkLocationPreferences()) {
            // Cleared before sending so the USE result is delivered once, directly here, and not
            // again through sendCheckCallBack.
            checkUseCurrentLocationCallback = null;
            setUseCurrentLocation();
            callback.sendEmptyMessage(CHECK_USE_LOCATION_RESULT_USE);
        }

    }

    /**
     * Sets the use current location.
     */
    void setUseCurrentLocation() {
        // Starts a one-shot location request with this object as the listener. Its
        // LocationListener methods are empty, so the returned handle is kept only for cancelling.
        singleUpdateLocationListener = LocationUtils.requestSingleLocationUpdate(context, this, true);

        // Choosing current location clears the typed destination, its id, any chosen hotel,
        // auto-suggest usage and the landmark and distance filters. With the hotel id gone, a
        // later search does not take the hotel-details branch. The destination view is then
        // redrawn from the updated data.
        model.getDestinationData().setUseCurrentLocation(true);
        model.getDestinationData().setDestination(null);
        model.getDestinationData().setDestinationId(null);
        model.getDestinationData().setHotelId(null);
        model.getDestinationData().setAutoSuggestUsage(AutoSuggestUsages.NO_AUTOSUGGEST);
        model.getFilters().setLandmark(null);
        model.getFilters().setDistance(null);

        SearchFormViewHelper.setDestination(view, model.getDestinationData(), context.getResources());
    }

    /**
     * Check location preferences.
     * 
     * @return true, if the application has location preferences enabled.
     */
    private boolean checkLocationPreferences() {
        PreferenceService preferenceServie = PreferenceService.getInstance();
        // The stored preference defaults to true when never set, so only an explicit opt-out
        // brings up the preference dialog.
        Boolean useLoc = preferenceServie.getBooleanPreference(PreferenceService.PreferenceKey.LOCATION_USAGE_ALLOWED,
                context, true);
        Boolean gpsEnabled = LocationUtils.isGPSEnabled(context);

        // check gps setting in the device
        if (!gpsEnabled) {
            android.app.AlertDialog.Builder builder = DialogFactory.createBuilder(context);
            builder.setMessage(R.string.ser_for_p_gps_settings_off);
            builder.setPositiveButton(R.string.ser_for_p_gps_settings_turn_on, new GPSSettingsOnClickListener(this));
            builder.setNegativeButton(android.R.string.cancel, createCancelListener());

            builder.create().show();
        } else if (!useLoc) {
            AlertDialog.Builder builder = DialogFactory.createBuilder(context);
            builder.setMessage(R.string.ser_for_p_location_preference_off);
            builder.setPositiveButton(R.string.ser_for_p_location_preference_turn_on,
                    new LocationPreferenceOnClickListener(this));
            builder.setNegativeButton(android.R.string.cancel, createCancelListener());

            builder.create().show();
        }

        // True only when both hold. A false result means one dialog is now on screen.
        return gpsEnabled && useLoc;
    }

    private DialogInterface.OnClickListener createCancelListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reports DONT_USE only if a Handler stored by checkAndSetUseCurrentLocation is
                // still pending.
                sendCheckCallBack(CHECK_USE_LOCATION_RESULT_DONT_USE);
            }

        };
    }

    /**
     * Enable location preference.
     */
    void enableLocationPreference() {
        PreferenceService preferenceService = PreferenceService.getInstance();
        preferenceService.setPreference(PreferenceService.PreferenceKey.LOCATION_USAGE_ALLOWED, true, context);
    }

    /**
     * Launch gps options.
     */
    void launchGPSOptions() {
        Intent intent = LocationUtils.createIntentForLocationsSettings();
        // Uses request code 0. The result is not read here, so the flow continues only when
        // onActivityResult is called.
        context.startActivityForResult(intent, 0);
    }

    /**
     * Call after return to application.
     */
    public void onActivityResult() {
        // GPS is read again because the settings screen may have been left without turning it on.
        Boolean gpsEnabled = LocationUtils.isGPSEnabled(context);

        if (gpsEnabled) {
            // Enabling the preference here covers the case where it was also off, since its dialog
            // was skipped in favour of the GPS one.
            enableLocationPreference();
            setUseCurrentLocation();

            sendCheckCallBack(CHECK_USE_LOCATION_RESULT_USE);
        } else {
            sendCheckCallBack(CHECK_USE_LOCATION_RESULT_DONT_USE);
        }
    }

    private void sendCheckCallBack(int code) {
        // Sending and then nulling means each stored Handler receives at most one result,
        // whichever path finishes first.
        if (checkUseCurrentLocationCallback != null) {
            checkUseCurrentLocationCallback.sendEmptyMessage(code);
            checkUseCurrentLocationCallback = null;
        }
    }

    public void cancelGetLocation() {
        // Null-checked because no request exists until setUseCurrentLocation has run.
        if (singleUpdateLocationListener != null) {
            singleUpdateLocationListener.cancelGetLocation();
        }
    }
}
