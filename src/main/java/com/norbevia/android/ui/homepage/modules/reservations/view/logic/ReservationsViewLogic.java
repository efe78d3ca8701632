package com.norbevia.android.ui.homepage.modules.reservations.view.logic;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.geo.GeoCoordinates;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.presentation.common.navigation.intent.DirectionsNavigator;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * The reservation modules' view logic, bound to their layouts beside the view model: a card opens
 * its reservation's details, and its directions lead to the hotel (by its position, else its
 * address) in the map app.
 */
public class ReservationsViewLogic {

    static final String RESERVATION_DETAILS = "com.norbevia.android.presentation.reservationdetails.main.router.ReservationDetailsActivity";

    private final Activity activity;

    public ReservationsViewLogic(Activity activity) {
        this.activity = activity;
    }

    public void openReservation(Reservation reservation) {
        activity.startActivity(new Intent().setClassName(activity, RESERVATION_DETAILS)
                .putExtra(IntentExtraKey.PARAMETERS.getKey(), new ReservationDetailsParams(reservation))
                .putExtra(IntentExtraKey.RESERVATION_EXTRA_KEY.getKey(), (Parcelable) reservation));
    }

    public void getDirections(Reservation reservation) {
        GeoCoordinates position = reservation.getCoordinates();
        String directions = position != null && position.getLatitude() != null && position.getLongitude() != null
                ? "geo:" + position.getLatitude() + "," + position.getLongitude()
                : reservation.getAddress1() + ", " + reservation.getCity();
        new DirectionsNavigator().forDirections(activity, directions).navigate();
    }
}
