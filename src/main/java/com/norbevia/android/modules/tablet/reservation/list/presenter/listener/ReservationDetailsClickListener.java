/*
 * Decides on each click whether to open the live map screen or the saved map picture, based on the
 * network state at click time. The map picture arrives later through setMapImageResult, so an
 * offline click before that call does nothing, and an online click does nothing when the hotel or
 * its location is missing.
 */
package com.norbevia.android.modules.tablet.reservation.list.presenter.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.common.model.reservation.details.remote.ReservationDetails;
import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.modules.reservation.shared.model.MapImageResult;
import com.norbevia.android.modules.tablet.reservation.list.presenter.TabletReservationMapActivity;
import com.norbevia.android.modules.tablet.reservation.list.presenter.fragment.OfflineReservationMapDialogFragment;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * The hotel action of the reservation details: the hotel on the map. Without a connection the
 * saved map picture is shown instead, once it has been loaded.
 */
public class ReservationDetailsClickListener implements View.OnClickListener {

    private final Activity activity;

    private final ReservationDetails reservationDetails;

    /**
     * Null until setMapImageResult is called; setting it again changes what the next offline click
     * shows.
     */
    private MapImageResult mapImageResult;

    public ReservationDetailsClickListener(Activity activity, ReservationDetails reservationDetails) {
        this.activity = activity;
        this.reservationDetails = reservationDetails;
    }

    public void setMapImageResult(MapImageResult mapImageResult) {
        this.mapImageResult = mapImageResult;
    }

    @Override
    public void onClick(View view) {
        if (NetworkConnectionService.checkNetworkConnection(activity)) {
            // Both the hotel and its location must be present, since the location is the only
            // value handed to the map screen.
            if (reservationDetails.getHotel() != null && reservationDetails.getHotel().getLocation() != null) {
                Intent intent = new Intent(activity, TabletReservationMapActivity.class);
                intent.putExtra(IntentExtraKey.TABLET_RESERVATION_MAP_GEOLOCATION.getKey(), reservationDetails.getHotel().getLocation());
                activity.startActivity(intent);
            }
        } else if (mapImageResult != null) {
            // The dialog is tagged in the activity's fragment manager with its class's simple
            // name.
            new OfflineReservationMapDialogFragment(mapImageResult).show(activity.getFragmentManager(), OfflineReservationMapDialogFragment.class.getSimpleName());
        }
    }
}
