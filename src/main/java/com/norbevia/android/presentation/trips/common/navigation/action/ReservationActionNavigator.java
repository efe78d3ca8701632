package com.norbevia.android.presentation.trips.common.navigation.action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norbevia.android.logic.api.reservation.details.model.remote.ReservationCancelRequestParams;
import com.norbevia.android.util.UrlProvider;

/**
 * Opens the mobile site's pages for what is done with a booking: booking the hotel again, changing
 * the booking, cancelling it (or one segment of it) and asking for a refund. No screen of the app
 * does these; the site's pages are named after the action, with the booking's ids as parameters.
 */
public final class ReservationActionNavigator {

    private ReservationActionNavigator() {
    }

    public static void openRebook(Activity activity, String hotelId, String hotelName) {
        open(activity, Uri.parse(UrlProvider.getBaseUrl() + "/hotel").buildUpon()
                .appendQueryParameter("hotelId", hotelId).appendQueryParameter("hotelName", hotelName).build());
    }

    public static void openChangeReservation(Activity activity, String arrivalDate, String departureDate, String reservationId,
            int roomCount, boolean isSecondaryUser) {
        open(activity, Uri.parse(UrlProvider.getBaseUrl() + "/trips/change").buildUpon()
                .appendQueryParameter("reservationId", reservationId).appendQueryParameter("arrivalDate", arrivalDate)
                .appendQueryParameter("departureDate", departureDate).appendQueryParameter("rooms", String.valueOf(roomCount))
                .appendQueryParameter("secondaryUser", String.valueOf(isSecondaryUser)).build());
    }

    public static void openCancellation(Activity activity, ReservationCancelRequestParams params) {
        Uri.Builder uri = Uri.parse(UrlProvider.getBaseUrl() + "/trips/cancel").buildUpon()
                .appendQueryParameter("itineraryId", params.getItineraryId())
                .appendQueryParameter("confirmationId", params.getConfirmationId());
        if (params.getSegmentNumber() != null) {
            uri.appendQueryParameter("segmentNumber", params.getSegmentNumber());
        }
        open(activity, uri.build());
    }

    public static void openRefund(Activity activity, String itineraryId) {
        open(activity, Uri.parse(UrlProvider.getBaseUrl() + "/trips/refund").buildUpon()
                .appendQueryParameter("itineraryId", itineraryId).build());
    }

    private static void open(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
