package com.norbevia.android.modules.reservation.details.presenter.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.common.model.reservation.details.remote.HotelDetails;
import com.norbevia.android.common.network.ConnectivityUtils;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.reservation.map.presenter.ReservationMapActivity;

/**
 * Shows the hotel of a reservation on the live map, which needs a connection (and no pending
 * update); otherwise the map cannot be shown, and the user is told so.
 */
public class MapClickListener implements View.OnClickListener {

    private final Activity activity;

    private final Geolocation geolocation;

    /**
     * The live map needs the hotel's position alone (the details' own location).
     */
    public MapClickListener(Activity activity, Geolocation geolocation, HotelDetails hotelDetails) {
        this.activity = activity;
        this.geolocation = geolocation;
    }

    @Override
    public void onClick(View view) {
        ConnectivityUtils.getInstance();
        if (ConnectivityUtils.isOnline(activity)
                && !PreferenceService.getInstance().getBooleanPreference(PreferenceService.PreferenceKey.UPDATE_NEEDED, activity, false)) {
            Intent intent = new Intent(activity, ReservationMapActivity.class);
            if (geolocation != null) {
                // The live map reads the hotel's position as the older geolocation model.
                intent.putExtra(ReservationMapActivity.HOTEL_LOCATION_EXTRA_KEY,
                        new com.norbevia.common.model.common.geolocation.Geolocation(geolocation.getLat(), geolocation.getLng()));
            }
            activity.startActivity(intent);
        } else {
            DialogFactory.showAlertDialog(activity, activity.getString(R.string.common_alert_title),
                    activity.getString(R.string.res_det_p_reservationmap_txt_error));
        }
    }
}
