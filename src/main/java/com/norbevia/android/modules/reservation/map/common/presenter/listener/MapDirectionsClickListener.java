package com.norbevia.android.modules.reservation.map.common.presenter.listener;

import android.app.Activity;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.View;

import com.norbevia.android.common.model.reservation.map.UpcomingReservationMapModel;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.search.form.presenter.util.LocationUtils;
import com.norbevia.android.modules.search.form.presenter.util.SingleUpdateLocationListener;

import java.util.Observer;

/**
 * The map screen's directions button: shows the route from the user's place to the hotel, or hides
 * it again. The first time, it asks the device for the user's place once; the screen (an
 * {@link Observer}) is told the place when it comes, and is told to redraw otherwise.
 */
public class MapDirectionsClickListener implements View.OnClickListener, LocationListener {

    private final UpcomingReservationMapModel model;
    private final Activity activity;
    private SingleUpdateLocationListener locationRequest;

    public MapDirectionsClickListener(UpcomingReservationMapModel model, Activity activity) {
        this.model = model;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        model.setShowRoute(!model.isShowRoute());
        if (model.isShowRoute() && model.getCurrentLocation() == null) {
            if (locationRequest != null) {
                locationRequest.cancelGetLocation();
            }
            locationRequest = LocationUtils.requestSingleLocationUpdate(activity, this, false);
        } else {
            ((Observer) activity).update(null, null);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        ((Observer) activity).update(null, new Geolocation(location.getLatitude(), location.getLongitude()));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
