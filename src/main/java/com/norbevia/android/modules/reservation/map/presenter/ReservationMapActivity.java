/*
 * Shows an upcoming reservation on an interactive map. The model takes the hotel location from the
 * intent, and ReservationMapViewHelper builds the map, draws markers and fits the viewport. The
 * location, reset and home buttons get listeners that share this activity's view and model. When a
 * new current location is pushed through update, markers and viewport are redrawn. Sign-in results
 * from start-screen init are handled in asyncTaskFinished.
 */
package com.norbevia.android.modules.reservation.map.presenter;

import android.os.Bundle;
import android.view.Window;

import com.google.android.maps.MapActivity;
import com.norbevia.android.R;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.modules.common.geolocation.GpsUtil;
import com.norbevia.android.modules.common.navigation.listener.GoHomeOnClickListener;
import com.norbevia.android.modules.common.navigation.listener.StartSignInActivityListener;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.init.util.ApplicationInitHandler;
import com.norbevia.android.modules.reservation.map.presenter.listener.CurrentLocationOnClickListener;
import com.norbevia.android.modules.reservation.map.presenter.listener.ResetLocationOnClickListener;
import com.norbevia.android.modules.reservation.map.presenter.util.ReservationMapViewHelper;
import com.norbevia.android.modules.reservation.map.view.UpcomingReservationMapView;
import com.norbevia.common.model.authentication.signin.local.SignInResult;
import com.norbevia.common.model.common.geolocation.Geolocation;
import com.norbevia.common.model.reservation.map.UpcomingReservationMapModel;

import java.util.Observable;
import java.util.Observer;

public class ReservationMapActivity extends MapActivity implements Observer, AsyncTaskObserver<Object> {

    public static final String HOTEL_LOCATION_EXTRA_KEY = "hotelLocation";
    public static final String IS_START_SCREEN_EXTRA_KEY = "isStartScreen";

    private UpcomingReservationMapView view;
    private UpcomingReservationMapModel model;
    private ReservationMapViewHelper viewHelper;

    /**
     * Null output shows a network error dialog. A SignInResult with errors offers sign-in. Any
     * other output is ignored.
     */
    @Override
    public void asyncTaskFinished(Object output) {
        if (output == null) {
            DialogFactory.showNetworkErrorDialog(this);
        } else if (output instanceof SignInResult) {
            SignInResult signInResult = (SignInResult) output;
            if (signInResult.hasErrors()) {
                DialogFactory.showAlertDialog(this, getString(R.string.common_alert_title),
                        getString(R.string.common_auto_signin_dialog_message), new StartSignInActivityListener(this, false));
            }
        }
    }

    @Override
    public void asyncTaskCancelled() {
        // do nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_CUSTOM_TITLE);

        if (getIntent().getBooleanExtra(IS_START_SCREEN_EXTRA_KEY, false)) {
            new ApplicationInitHandler().init(this, this);
        }

        setContentView(R.layout.res_det_p_reservationmap);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_title);

        // The order matters. setupView needs the helper to create the map view, and the listeners
        // capture the model, so the model must exist first. The final viewport and marker calls
        // need both.
        setupViewHelper();
        setupView();
        setupModel();
        setupEventListeners();
        viewHelper.updateViewport(this, view, model);

        viewHelper.setupMarkers(view, model, getResources());

    }

    private void setupViewHelper() {
        viewHelper = new ReservationMapViewHelper();
    }

    private void setupModel() {
        model = new UpcomingReservationMapModel();
        // If the extra is absent, the hotel location is set to null.
        model.setHotelLocation((Geolocation) (getIntent().getSerializableExtra(HOTEL_LOCATION_EXTRA_KEY)));
    }

    private void setupView() {
        view = new UpcomingReservationMapView(viewHelper.createMapView(this), getWindow());
        view.getUpcomingReservationMapView().setBuiltInZoomControls(true);
        viewHelper.setupMapView(this, view);

        // The location button is disabled if GPS is off or the user has refused location use. An
        // unset preference defaults to allowed (true).
        if (!GpsUtil.verifyGPSSettingsEnabled(this)
                || !PreferenceService.getInstance().getBooleanPreference(PreferenceService.PreferenceKey.LOCATION_USAGE_ALLOWED, this, true)) {
            view.getLocationButton().setEnabled(false);
        }

    }

    private void setupEventListeners() {

        view.getLocationButton().setOnClickListener(new CurrentLocationOnClickListener(view, model));

        view.getResetButton().setOnClickListener(new ResetLocationOnClickListener(this, view, model));

        view.getHome().setOnClickListener(new GoHomeOnClickListener());

    }

    /**
     * Called with the new current location, if any.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data != null) {
            model.setCurrentLocation((Geolocation) data);
        }
        viewHelper.setupMarkers(view, model, getResources());
        viewHelper.updateViewport(this, view, model);
    }

    /**
     * MapActivity requires this override; false reports that no route is shown.
     */
    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }

}
