/*
 * Opens a map of the hotel on click, choosing between a live map and a stored map image. The live
 * map needs both a network connection and the UPDATE_NEEDED preference to be unset or false.
 * Otherwise the stored bitmap is shown if one is present; if neither applies, an alert shows the
 * map error text.
 */
package com.norbevia.android.modules.reservation.details.presenter.listener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.reservation.map.presenter.OfflineReservationMapActivity;
import com.norbevia.android.modules.reservation.map.presenter.ReservationMapActivity;
import com.norbevia.common.model.common.geolocation.Geolocation;

public class ViewMapListener implements View.OnClickListener {

    private Geolocation geolocation;
    private Bitmap hotelMapImage;

    public ViewMapListener(Geolocation geolocation, Bitmap hotelMapImage) {
        this.geolocation = geolocation;
        this.hotelMapImage = hotelMapImage;
    }

    /**
     * Lets the bitmap be supplied after construction; it matters only for later clicks that do not
     * take the online branch.
     */
    public void setHotelMapImage(Bitmap hotelMapImage) {
        this.hotelMapImage = hotelMapImage;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // Example: connected but with UPDATE_NEEDED true falls to the offline branch, and with a
        // null image it goes on to the error dialog. The preference defaults to false when unset.
        if (NetworkConnectionService.checkNetworkConnection(context)
                && !PreferenceService
                        .getInstance()
                        .getBooleanPreference(PreferenceService.PreferenceKey.UPDATE_NEEDED, context, false)) {

            startOnlineMap(context);
        } else if (hotelMapImage != null) {
            startOfflineMap(context);
        } else {
            showError(context);
        }
    }

    private void startOnlineMap(Context context) {
        Intent intent = new Intent();
        // Geolocation is passed as an extra, so it must fit one of Intent.putExtra's Serializable
        // or Parcelable overloads.
        intent.putExtra("hotelLocation", geolocation);
        intent.setClass(context.getApplicationContext(), ReservationMapActivity.class);
        context.startActivity(intent);
    }

    private void startOfflineMap(Context context) {
        Intent intent = new Intent();
        // The whole bitmap travels inside the intent extras, so its size counts toward the Binder
        // transaction limit.
        intent.putExtra("hotelMapImage", hotelMapImage);
        intent.setClass(context.getApplicationContext(), OfflineReservationMapActivity.class);
        context.startActivity(intent);
    }

    private void showError(Context context) {
        DialogFactory.showAlertDialog(context, context.getString(R.string.common_alert_title),
                context.getString(R.string.res_det_p_reservationmap_txt_error));
    }
}
