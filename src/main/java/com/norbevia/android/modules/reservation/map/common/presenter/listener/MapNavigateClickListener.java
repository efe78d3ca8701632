/*
 * Turns a click into an ACTION_VIEW intent on a google.navigation URI that holds the hotel's
 * latitude and longitude from the map model, and shows a long toast when no installed app handles
 * it.
 */
package com.norbevia.android.modules.reservation.map.common.presenter.listener;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.norbevia.android.R;
import com.norbevia.android.common.model.reservation.map.UpcomingReservationMapModel;
import com.norbevia.android.modules.reservation.map.nativemap.view.NativeReservationMapViews;

/**
 * The map screen's navigate button: hands the hotel's place to the device's turn-by-turn navigation
 * app, or says that there is none.
 */
public class MapNavigateClickListener implements View.OnClickListener {

    private final Activity activity;
    private final UpcomingReservationMapModel model;

    public MapNavigateClickListener(Activity activity, NativeReservationMapViews views, UpcomingReservationMapModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The model's hotel location must be non-null; NativeReservationMapPresenter.updateViews
        // disables the navigate button in that case. A hotel at 48.85, 2.35 gives
        // google.navigation:q=48.85,2.35.
        Uri destination = Uri.parse("google.navigation:q=" + model.getHotelLocation().getLat() + "," + model.getHotelLocation().getLng());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, destination));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.res_det_p_reservationmap_no_navigation, Toast.LENGTH_LONG).show();
        }
    }
}
