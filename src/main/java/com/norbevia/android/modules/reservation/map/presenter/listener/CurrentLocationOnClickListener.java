/*
 * Handles the location button. It marks the shared model to show a route, then asks a
 * ReservationMapViewHelper to look up the device location using the clicked view's context. The
 * helper is a separate instance from the activity's, so any state it keeps is not shared.
 */
package com.norbevia.android.modules.reservation.map.presenter.listener;

import android.view.View;

import com.norbevia.android.modules.reservation.map.presenter.util.ReservationMapViewHelper;
import com.norbevia.android.modules.reservation.map.view.UpcomingReservationMapView;
import com.norbevia.common.model.reservation.map.UpcomingReservationMapModel;

public class CurrentLocationOnClickListener implements View.OnClickListener {

    private final UpcomingReservationMapView view;
    private final UpcomingReservationMapModel model;
    private ReservationMapViewHelper viewHelper;

    public CurrentLocationOnClickListener(UpcomingReservationMapView view, UpcomingReservationMapModel model) {
        this.view = view;
        this.model = model;
        setupViewHelper();
    }

    private void setupViewHelper() {
        this.viewHelper = new ReservationMapViewHelper();
    }

    @Override
    public void onClick(View v) {
        // The flag is set before the lookup starts, so the model already requests a route by the
        // time a location is delivered.
        model.setShowRoute(true);
        viewHelper.lookupLocation(v.getContext());
    }

}
