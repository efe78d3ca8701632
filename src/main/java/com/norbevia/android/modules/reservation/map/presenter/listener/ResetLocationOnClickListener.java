/*
 * Handles the reset button. It clears the shared model's route flag and then immediately refits
 * the map viewport from the model, using the context captured at construction. The helper is this
 * listener's own instance.
 */
package com.norbevia.android.modules.reservation.map.presenter.listener;

import android.content.Context;
import android.view.View;

import com.norbevia.android.modules.reservation.map.presenter.util.ReservationMapViewHelper;
import com.norbevia.android.modules.reservation.map.view.UpcomingReservationMapView;
import com.norbevia.common.model.reservation.map.UpcomingReservationMapModel;

public class ResetLocationOnClickListener implements View.OnClickListener {
    private Context context;
    private UpcomingReservationMapView view;
    private UpcomingReservationMapModel model;
    private ReservationMapViewHelper viewHelper;

    public ResetLocationOnClickListener(Context context, UpcomingReservationMapView view, UpcomingReservationMapModel model) {
        this.context = context;
        this.view = view;
        this.model = model;
        setupViewHelper();
    }

    private void setupViewHelper() {
        this.viewHelper = new ReservationMapViewHelper();
    }

    @Override
    public void onClick(View v) {
        // The flag is cleared first so that updateViewport works from a model that no longer asks
        // for a route.
        model.setShowRoute(false);
        viewHelper.updateViewport(context, view, model);
    }

}
