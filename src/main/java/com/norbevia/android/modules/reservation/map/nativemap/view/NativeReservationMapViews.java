package com.norbevia.android.modules.reservation.map.nativemap.view;

import android.app.Activity;
import android.widget.Button;

import com.google.android.gms.maps.MapFragment;
import com.norbevia.android.R;

/**
 * Views of the reservation's map screen: the map (none where the layout holds no map), the
 * directions button (the route from the user's place to the hotel) and the navigate button.
 */
public class NativeReservationMapViews {

    public final MapFragment map;
    public final Button directionsButton;
    public final Button navigateButton;

    public NativeReservationMapViews(Activity activity) {
        map = (MapFragment) activity.getFragmentManager().findFragmentById(R.id.res_det_p_reservationmap_map);
        directionsButton = (Button) activity.findViewById(R.id.res_det_p_reservationmap_btn_directions);
        navigateButton = (Button) activity.findViewById(R.id.res_det_p_reservationmap_btn_navigate);
    }
}
